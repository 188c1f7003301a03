/*
 * Wires ProductMenuImagesActivity's pager and position label: inject looks up each id in the
 * source through the finder, which treats both views as required, then casts it into the target's
 * field, and reset sets both fields back to null.
 */
package com.dalreno.molyo.activity.product;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class ProductMenuImagesActivity$$ViewInjector<T extends ProductMenuImagesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgs_viewpager, "field 'imgsViewpager'");
    target.imgsViewpager = finder.castView(view, R.id.imgs_viewpager, "field 'imgsViewpager'");
    view = finder.findRequiredView(source, R.id.position_txtv, "field 'positionTxtv'");
    target.positionTxtv = finder.castView(view, R.id.position_txtv, "field 'positionTxtv'");
  }

  /**
   * Clears the same two fields that inject filled.
   */
  @Override public void reset(T target) {
    target.imgsViewpager = null;
    target.positionTxtv = null;
  }
}
