/*
 * Fills a shop-list view holder's fields from its row view when ButterKnife injects it, and nulls
 * them all on reset. Every lookup uses findRequiredView, so a row layout missing any of the seven
 * ids fails at bind time instead of leaving a field null. Each found view except comma_view is
 * cast to its field's type.
 */
package com.dalreno.molyo.activity.search;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class FilterSearchShopAdapter$ViewHolder$$ViewInjector<T extends FilterSearchShopAdapter.ViewHolder> implements ButterKnife.Injector<T> {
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
    view = finder.findRequiredView(source, R.id.comma_view, "field 'comma_view'");
    // comma_view needs no cast because its field is declared as a plain View.
    target.comma_view = view;
    view = finder.findRequiredView(source, R.id.network_imgv_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.network_imgv_progressbar, "field 'progressBar'");
  }

  /**
   * Reset clears every field, so the holder holds no view references after unbinding.
   */
  @Override public void reset(T target) {
    target.distance_txtv = null;
    target.imgv = null;
    target.descTxtv = null;
    target.shopnameTxtv = null;
    target.area_txtv = null;
    target.comma_view = null;
    target.progressBar = null;
  }
}
