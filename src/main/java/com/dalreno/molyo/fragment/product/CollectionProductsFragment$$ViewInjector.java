/*
 * Binds the collection fragment's swipe-refresh container and list view from the inflated layout
 * into its fields, and clears those fields again on reset.
 */
package com.dalreno.molyo.fragment.product;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class CollectionProductsFragment$$ViewInjector<T extends com.dalreno.molyo.fragment.product.CollectionProductsFragment> implements ButterKnife.Injector<T> {
  /**
   * Each id must resolve to a view of the cast type, or the finder fails and reports the quoted
   * field description.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swip_refresh_view, "field 'swip_refresh_view'");
    target.swip_refresh_view = (SwipeRefreshLayout) finder.castView(view, R.id.swip_refresh_view, "field 'swip_refresh_view'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Nulls both fields so the fragment stops referencing the old views.
   */
  @Override public void reset(T target) {
    target.swip_refresh_view = null;
    target.listview = null;
  }
}
