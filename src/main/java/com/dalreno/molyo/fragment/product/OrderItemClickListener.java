/*
 * Item clicks on the product order list open ProductOrderDetailActivity with the tapped order's
 * id; rows whose item is not an Other.ProductOrderDetail do nothing.
 */
package com.dalreno.molyo.fragment.product;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.activity.product.ProductOrderDetailActivity;
import com.dalreno.molyo.bean.Other;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final ProductOrderListFragment fragment;

    OrderItemClickListener(ProductOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // The order list's pages hold ProductOrderDetail objects (see OrderPageLoader), which is
        // the type this check expects.
        if (item instanceof Other.ProductOrderDetail) {
            fragment.startActivity(ProductOrderDetailActivity.createIntent(fragment.getActivity(), ((Other.ProductOrderDetail) item).id));
        }
    }
}
