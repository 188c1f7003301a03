/*
 * Click listener that opens ProductPayActivity with the order's packages. The packages are read
 * from orderDetail when the click happens, so the order given at construction decides what is
 * bought.
 */
package com.dalreno.molyo.fragment.product;

import android.view.View;

import com.dalreno.molyo.activity.product.ProductPayActivity;
import com.dalreno.molyo.bean.Other;

/**
 * Opens the buy page of the order's product (the product detail screen is not in this tree).
 */
class ProductClickListener implements View.OnClickListener {
    final ProductOrderDetailFragment fragment;
    final Other.ProductOrderDetail orderDetail;

    ProductClickListener(ProductOrderDetailFragment fragment, Other.ProductOrderDetail orderDetail) {
        this.fragment = fragment;
        this.orderDetail = orderDetail;
    }

    @Override
    public void onClick(View v) {
        // newIntent is given orderDetail.packages here, not a ProductItem.
        fragment.startActivity(ProductPayActivity.newIntent(fragment.getActivity(), orderDetail.packages));
    }
}
