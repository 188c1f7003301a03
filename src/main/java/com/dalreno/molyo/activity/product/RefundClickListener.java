/*
 * Forwards a tap to ProductOrderDetailActivity.onRefundClick and ignores which view was clicked.
 */
package com.dalreno.molyo.activity.product;

import android.view.View;

class RefundClickListener implements View.OnClickListener {
    final ProductOrderDetailActivity activity;

    RefundClickListener(ProductOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRefundClick();
    }
}
