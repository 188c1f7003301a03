/*
 * Fills the five view fields of an order list row holder from its inflated row, so the adapter can
 * bind order data into them. reset sets all five back to null.
 */
package com.dalreno.molyo.fragment.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class ProductOrderListFragment$PayedProductsAdapter$ViewHolder$$ViewInjector<T extends ProductOrderListFragment.PayedProductsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each view is looked up as required and then cast to the field's declared type. The quoted
     * text names the field, not the id, so a failure for R.id.product_title_txtv reports
     * productTitleTxtv.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.useStateTxtv, "field 'useStateTxtv'");
        target.useStateTxtv = finder.castView(view, R.id.useStateTxtv, "field 'useStateTxtv'");
        view = finder.findRequiredView(source, R.id.payedCountTxtv, "field 'payedCountTxtv'");
        target.payedCountTxtv = finder.castView(view, R.id.payedCountTxtv, "field 'payedCountTxtv'");
        view = finder.findRequiredView(source, R.id.price_txtv, "field 'price_txtv'");
        target.price_txtv = finder.castView(view, R.id.price_txtv, "field 'price_txtv'");
        view = finder.findRequiredView(source, R.id.product_title_txtv, "field 'productTitleTxtv'");
        target.productTitleTxtv = finder.castView(view, R.id.product_title_txtv, "field 'productTitleTxtv'");
        view = finder.findRequiredView(source, R.id.product_imgv, "field 'product_imgv'");
        target.product_imgv = finder.castView(view, R.id.product_imgv, "field 'product_imgv'");
    }

    @Override public void reset(T target) {
        target.useStateTxtv = null;
        target.payedCountTxtv = null;
        target.price_txtv = null;
        target.productTitleTxtv = null;
        target.product_imgv = null;
    }
}
