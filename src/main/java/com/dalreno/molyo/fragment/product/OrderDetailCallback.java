/*
 * Response listener for a product order detail request. On success it switches the fragment to its
 * content state and shows the order; on an error hint it shows the server error.
 */
package com.dalreno.molyo.fragment.product;

import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.ApiClient;

class OrderDetailCallback extends ApiClient.SimpleJsonResponseListener<Other.ProductOrderDetail> {
    final ProductOrderDetailFragment fragment;

    OrderDetailCallback(ProductOrderDetailFragment fragment) {
        super(false);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Other.ProductOrderDetail order) {
        // The reply can arrive after the fragment is detached; in that case the order is not
        // shown.
        if (fragment.isAdded()) {
            fragment.showSuccess();
            fragment.showOrder(order);
        }
    }

    @Override
    public void onErrorHint(String hint) {
        fragment.showServerError(hint);
    }
}
