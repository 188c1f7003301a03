/*
 * Binds ProductOrderQrcodeValidateResultActivity's required menus_container_view, casting it into
 * the target's LinearLayout field, and reset sets that field back to null so the activity no
 * longer holds the view.
 */
package com.dalreno.molyo.activity.product;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class ProductOrderQrcodeValidateResultActivity$$ViewInjector<T extends ProductOrderQrcodeValidateResultActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menus_container_view, "field 'menus_container_view'");
    target.menus_container_view = finder.castView(view, R.id.menus_container_view, "field 'menus_container_view'");
  }

  @Override public void reset(T target) {
    target.menus_container_view = null;
  }
}
