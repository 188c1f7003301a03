/*
 * Binds the four views of a collection product row into a CollectionProductsAdapter.ViewHolder and
 * clears them again. inject looks up each id in the source and casts it to the field's type, and
 * reset sets the same four fields back to null.
 */
package com.dalreno.molyo.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class CollectionProductsAdapter$ViewHolder$$ViewInjector<T extends CollectionProductsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks one of these ids makes inject fail, and the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.saleStateTxtv, "field 'saleStateTxtv'");
    target.saleStateTxtv = finder.castView(view, R.id.saleStateTxtv, "field 'saleStateTxtv'");
    view = finder.findRequiredView(source, R.id.price_txtv, "field 'priceTxtv'");
    target.priceTxtv = finder.castView(view, R.id.price_txtv, "field 'priceTxtv'");
    view = finder.findRequiredView(source, R.id.product_title_txtv, "field 'productTitleTxtv'");
    target.productTitleTxtv = finder.castView(view, R.id.product_title_txtv, "field 'productTitleTxtv'");
    view = finder.findRequiredView(source, R.id.product_imgv, "field 'product_imgv'");
    target.product_imgv = finder.castView(view, R.id.product_imgv, "field 'product_imgv'");
  }

  @Override public void reset(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.saleStateTxtv = null;
    target.priceTxtv = null;
    target.productTitleTxtv = null;
    target.product_imgv = null;
  }
}
