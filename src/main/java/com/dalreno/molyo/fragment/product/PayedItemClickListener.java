/*
 * Click listener bound to one paid item identifier. A click hands that item to the fragment's
 * openQrCodeDetail, so each row needs its own instance.
 */
package com.dalreno.molyo.fragment.product;

import android.view.View;

import com.dalreno.molyo.bean.Other;

class PayedItemClickListener implements View.OnClickListener {
    final ProductOrderDetailFragment fragment;
    final Other.PayedProductIdentify item;

    PayedItemClickListener(ProductOrderDetailFragment fragment, Other.PayedProductIdentify item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.openQrCodeDetail(item);
    }
}
