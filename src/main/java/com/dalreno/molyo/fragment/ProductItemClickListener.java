/*
 * Starts ProductPayActivity for the tapped product, building the intent with
 * ProductPayActivity.newIntent from the fragment's host activity and the item.
 */
package com.dalreno.molyo.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.activity.product.ProductPayActivity;
import com.dalreno.molyo.bean.Other;

/**
 * Opens the buy page of the product (the product detail screen is not in this tree).
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final HomeProductsFragment fragment;

    ProductItemClickListener(HomeProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Items that are not Other.ProductItem, null included, are ignored.
        if (item instanceof Other.ProductItem) {
            fragment.startActivity(ProductPayActivity.newIntent(fragment.getActivity(), (Other.ProductItem) item));
        }
    }
}
