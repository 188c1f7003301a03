/*
 * Gives the rows of an order detail the same styling as DetailItemsCallback, with
 * PayOrderDetailActivity supplying the colour's resources.
 */
package com.dalreno.molyo.activity.pay;

import android.util.Pair;

import java.util.List;

/**
 * The detail rows of a shop-payment order, as on the payment result.
 */
class OrderDetailItemsCallback extends DetailItemsCallback {

    OrderDetailItemsCallback(PayOrderDetailActivity activity, List<Pair<String, String>> items) {
        super(activity, items);
    }
}
