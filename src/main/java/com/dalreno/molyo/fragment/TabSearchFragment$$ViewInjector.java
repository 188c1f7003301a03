/*
 * Binds four views of TabSearchFragment by id. inject looks up each required view from the source
 * through the finder, casts the three grid views to their field type, and stores them on the
 * target. reset sets all four fields back to null.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

import com.dalreno.molyo.R;
import com.dalreno.molyo.view.ExpandableHeightGridView;

public class TabSearchFragment$$ViewInjector<T extends com.dalreno.molyo.fragment.TabSearchFragment>
    implements butterknife.ButterKnife.Injector<T> {

  @Override
  public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids fails during inject. The
    // quoted field name is used in that error message. The ids do not always match the field
    // names, as category_gridview maps to channel_gridview.
    view = finder.findRequiredView(source, R.id.category_gridview, "field 'channel_gridview'");

    target.channel_gridview = finder.castView(view, R.id.category_gridview, "field " +
        "'channel_gridview'");
    view = finder.findRequiredView(source, R.id.hot_business_district_view,
        "field 'hot_business_district_view'");
    target.hot_business_district_view = view;
    view = finder.findRequiredView(source, R.id.scene_gridview, "field 'recommed_scene_gridview'");

    target.recommed_scene_gridview = finder.castView(view, R.id.scene_gridview, "field " +
        "'recommed_scene_gridview'");
    view = finder.findRequiredView(source, R.id.hot_business_district_gridview,
        "field 'hot_business_district_gridview'");

    target.hot_business_district_gridview = finder.castView(view, R.id
            .hot_business_district_gridview,
        "field 'hot_business_district_gridview'");
  }

  @Override
  public void reset(T target) {
    target.channel_gridview = null;
    target.hot_business_district_view = null;
    target.recommed_scene_gridview = null;
    target.hot_business_district_gridview = null;
  }
}
