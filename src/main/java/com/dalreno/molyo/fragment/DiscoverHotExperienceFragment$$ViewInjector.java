/*
 * Binds the three entry views in the hot-experience header to the fragment's fields, and clears
 * them on reset. findRequiredView fails with the quoted field name if an id is not in source. The
 * fragment passes its inflated header view as source, not the fragment root.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class DiscoverHotExperienceFragment$$ViewInjector<T extends DiscoverHotExperienceFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.discover_samecity_click_view, "field 'discover_samecity_click_view'");
    target.discover_samecity_click_view = view;
    view = finder.findRequiredView(source, R.id.discover_friendtrends_click_view, "field 'discover_friendtrends_click_view'");
    target.discover_friendtrends_click_view = view;
    view = finder.findRequiredView(source, R.id.discover_actives_click_view, "field 'discover_actives_click_view'");
    target.discover_actives_click_view = view;
  }

  /**
   * Sets all three fields back to null so they no longer hold the old views.
   */
  @Override public void reset(T target) {
    target.discover_samecity_click_view = null;
    target.discover_friendtrends_click_view = null;
    target.discover_actives_click_view = null;
  }
}
