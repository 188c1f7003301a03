/*
 * Binds ProductOrderDetailActivity's required more_click_view with no cast, since the field is a
 * plain View, and reset sets it back to null.
 */
package com.dalreno.molyo.activity.product;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class ProductOrderDetailActivity$$ViewInjector<T extends ProductOrderDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.more_click_view, "field 'more_click_view'");
    target.more_click_view = view;
  }

  @Override public void reset(T target) {
    target.more_click_view = null;
  }
}
