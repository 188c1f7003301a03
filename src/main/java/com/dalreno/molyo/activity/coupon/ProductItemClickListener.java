/*
 * Opens ProductPayActivity for the tapped product on the coupon subject page.
 */
package com.dalreno.molyo.activity.coupon;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.activity.product.ProductPayActivity;
import com.dalreno.molyo.bean.Other;

/**
 * Opens the buy page of the product (the product detail screen is not in this tree).
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final CouponSubjectDetailActivity activity;

    ProductItemClickListener(CouponSubjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast is unchecked. Any other object type throws ClassCastException, while a null
        // item is passed straight to newIntent.
        activity.startActivity(ProductPayActivity.newIntent(activity, (Other.ProductItem) parent.getItemAtPosition(position)));
    }
}
