/*
 * Binds the six views of a grid cell holder from a root view by resource id, and clears them
 * again. inject must run before the holder's fields are read, and reset lets the holder drop the
 * view references afterwards.
 */
package com.dalreno.molyo.activity.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class MultiImgWithCameraChooserActivity$ImgGridCursorAdapter$ViewHolder$$ViewInjector<T extends MultiImgWithCameraChooserActivity.ImgGridCursorAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the id is absent from source. The ImageView fields also pass through castView, so a view of
   * the wrong type is reported with the same description.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.normal_img_container = (View) finder.findRequiredView(source, R.id.normal_img_container, "field 'normal_img_container'");
    target.imgv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgv, "field 'imgv'"), R.id.imgv, "field 'imgv'");
    target.imgv_shadow_layer_view = (View) finder.findRequiredView(source, R.id.imgv_shadow_layer_view, "field 'imgv_shadow_layer_view'");
    target.checked_tag_imgv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.checked_tag_imgv, "field 'checked_tag_imgv'"), R.id.checked_tag_imgv, "field 'checked_tag_imgv'");
    target.camera_imgv_container = (View) finder.findRequiredView(source, R.id.camera_imgv_container, "field 'camera_imgv_container'");
    target.camera_imgv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.camera_imgv, "field 'camera_imgv'"), R.id.camera_imgv, "field 'camera_imgv'");
  }

  /**
   * Sets every field that inject filled back to null, so the holder no longer keeps the cell's
   * views.
   */
  @Override public void reset(T target) {
    target.normal_img_container = null;
    target.imgv = null;
    target.imgv_shadow_layer_view = null;
    target.checked_tag_imgv = null;
    target.camera_imgv_container = null;
    target.camera_imgv = null;
  }
}
