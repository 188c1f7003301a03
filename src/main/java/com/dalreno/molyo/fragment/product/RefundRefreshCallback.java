/*
 * ResultCallback that receives a freshly fetched order after a refund. It redraws the order
 * through showOrder, but only while the fragment is added.
 */
package com.dalreno.molyo.fragment.product;

import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.DisplayUtils;

/**
 * Shows the order again after a refund of it.
 */
class RefundRefreshCallback implements DisplayUtils.ResultCallback<Other.ProductOrderDetail> {
    final ProductOrderDetailFragment fragment;

    RefundRefreshCallback(ProductOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Other.ProductOrderDetail order) {
        // The fetch can finish after the fragment has left its activity; the order is not drawn
        // then.
        if (fragment.isAdded()) {
            fragment.showOrder(order);
        }
    }

    @Override
    public void onFailure(String message) {
    }
}
