/*
 * Binds the eight view fields of a FilterSearchShopAdapter row holder to child views of a row, and
 * clears them again. inject looks up each id in source through the Finder and casts the result to
 * the field's declared type. reset sets every field back to null, so the holder stops referencing
 * those views.
 */
package com.dalreno.molyo.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class FilterSearchShopAdapter$ViewHolder$$ViewInjector<T extends FilterSearchShopAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent from source, and castView fails when the found
   * view is not of the field's class. The row layout must therefore contain every id below with
   * matching widget types. The quoted string only names the field in that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.distance_txtv, "field 'distance_txtv'");
    target.distance_txtv = finder.castView(view, R.id.distance_txtv, "field 'distance_txtv'");
    view = finder.findRequiredView(source, R.id.imgv, "field 'imgv'");
    target.imgv = finder.castView(view, R.id.imgv, "field 'imgv'");
    view = finder.findRequiredView(source, R.id.desc_txtv, "field 'descTxtv'");
    target.descTxtv = finder.castView(view, R.id.desc_txtv, "field 'descTxtv'");
    view = finder.findRequiredView(source, R.id.shopname_txtv, "field 'shopnameTxtv'");
    target.shopnameTxtv = finder.castView(view, R.id.shopname_txtv, "field 'shopnameTxtv'");
    view = finder.findRequiredView(source, R.id.area_txtv, "field 'area_txtv'");
    target.area_txtv = finder.castView(view, R.id.area_txtv, "field 'area_txtv'");
    // comma_view is declared as a plain View, so the found view is stored without a castView step.
    view = finder.findRequiredView(source, R.id.comma_view, "field 'comma_view'");
    target.comma_view = view;
    view = finder.findRequiredView(source, R.id.network_imgv_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.network_imgv_progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.shop_services_container, "field 'shop_services_container'");
    target.shop_services_container = finder.castView(view, R.id.shop_services_container, "field 'shop_services_container'");
  }

  @Override public void reset(T target) {
    target.distance_txtv = null;
    target.imgv = null;
    target.descTxtv = null;
    target.shopnameTxtv = null;
    target.area_txtv = null;
    target.comma_view = null;
    target.progressBar = null;
    target.shop_services_container = null;
  }
}
