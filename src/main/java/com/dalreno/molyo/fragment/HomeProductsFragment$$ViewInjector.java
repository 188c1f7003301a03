/*
 * Binds the product fragment's list view and swipe-refresh layout onto the target's fields by view
 * id, and sets both fields back to null in reset.
 */
package com.dalreno.molyo.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class HomeProductsFragment$$ViewInjector<T extends com.dalreno.molyo.fragment.HomeProductsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so both views must exist there.
    view = finder.findRequiredView(source, R.id.all_products_listview, "field 'all_products_listview'");
    target.all_products_listview = (ListView) finder.castView(view, R.id.all_products_listview, "field 'all_products_listview'");
    view = finder.findRequiredView(source, R.id.swip_refresh_view, "field 'refreshView'");
    target.refreshView = (SwipeRefreshLayout) finder.castView(view, R.id.swip_refresh_view, "field 'refreshView'");
  }

  /**
   * Clearing both fields drops the fragment's references to views of a torn-down layout.
   */
  @Override public void reset(T target) {
    target.all_products_listview = null;
    target.refreshView = null;
  }
}
