/*
 * Wires the nine views of a product row into a ProductListAdapter.ViewHolder and clears them all
 * in reset. inject looks up each id in the source in field order. Fields typed as a plain View are
 * assigned directly. The rest go through castView so the found view takes the field's type,
 * including the custom image view.
 */
package com.dalreno.molyo.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class ProductListAdapter$ViewHolder$$ViewInjector<T extends ProductListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids makes inject fail, and the
    // quoted text names the field in the error.
    view = finder.findRequiredView(source, R.id.sold_out_view, "field 'sold_out_view'");
    target.sold_out_view = view;
    view = finder.findRequiredView(source, R.id.price_view, "field 'price_view'");
    target.price_view = view;
    view = finder.findRequiredView(source, R.id.original_price_txtv, "field 'original_price_txtv'");
    target.original_price_txtv = finder.castView(view, R.id.original_price_txtv, "field 'original_price_txtv'");
    view = finder.findRequiredView(source, R.id.price_txtv, "field 'price_txtv'");
    target.price_txtv = finder.castView(view, R.id.price_txtv, "field 'price_txtv'");
    view = finder.findRequiredView(source, R.id.productAreaTxtv, "field 'productAreaTxtv'");
    target.productAreaTxtv = finder.castView(view, R.id.productAreaTxtv, "field 'productAreaTxtv'");
    view = finder.findRequiredView(source, R.id.product_title_txtv, "field 'productTitleTxtv'");
    target.productTitleTxtv = finder.castView(view, R.id.product_title_txtv, "field 'productTitleTxtv'");
    view = finder.findRequiredView(source, R.id.product_tag_container, "field 'product_tag_container'");
    target.product_tag_container = view;
    view = finder.findRequiredView(source, R.id.product_tag_txtv, "field 'product_tag_txtv'");
    target.product_tag_txtv = finder.castView(view, R.id.product_tag_txtv, "field 'product_tag_txtv'");
    // castView gives the field its CustomizedImageView type; a view of another class at this id
    // makes the cast fail.
    view = finder.findRequiredView(source, R.id.imgv, "field 'imgv'");
    target.imgv = finder.castView(view, R.id.imgv, "field 'imgv'");
  }

  @Override public void reset(T target) {
    target.sold_out_view = null;
    target.price_view = null;
    target.original_price_txtv = null;
    target.price_txtv = null;
    target.productAreaTxtv = null;
    target.productTitleTxtv = null;
    target.product_tag_container = null;
    target.product_tag_txtv = null;
    target.imgv = null;
  }
}
