/*
 * Binds the six views of a subject shop row into a SubjectShopListAdapter.ViewHolder and clears
 * them in reset. Each id is looked up as required in the source; a missing one makes inject fail
 * with the quoted field name.
 */
package com.dalreno.molyo.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class SubjectShopListAdapter$ViewHolder$$ViewInjector<T extends SubjectShopListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txtv, "field 'titleTxtv'");
    target.titleTxtv = finder.castView(view, R.id.title_txtv, "field 'titleTxtv'");
    view = finder.findRequiredView(source, R.id.imgv, "field 'imgv'");
    target.imgv = finder.castView(view, R.id.imgv, "field 'imgv'");
    view = finder.findRequiredView(source, R.id.desc_txtv, "field 'descTxtv'");
    target.descTxtv = finder.castView(view, R.id.desc_txtv, "field 'descTxtv'");
    // The progressBar field is filled from the network_imgv_progressbar id, so the field and id
    // names differ.
    view = finder.findRequiredView(source, R.id.network_imgv_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.network_imgv_progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.shop_services_container, "field 'shop_services_container'");
    target.shop_services_container = finder.castView(view, R.id.shop_services_container, "field 'shop_services_container'");
    view = finder.findRequiredView(source, R.id.detail_btn, "field 'detail_btn'");
    // detail_btn is kept as a plain View, so it needs no cast; the adapter attaches its click
    // listener to it.
    target.detail_btn = view;
  }

  @Override public void reset(T target) {
    target.titleTxtv = null;
    target.imgv = null;
    target.descTxtv = null;
    target.progressBar = null;
    target.shop_services_container = null;
    target.detail_btn = null;
  }
}
