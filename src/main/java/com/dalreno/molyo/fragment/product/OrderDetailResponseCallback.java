/*
 * Adapts an ApiClient response listener to a DisplayUtils.ResultCallback. A parsed
 * Other.ProductOrderDetail goes to callback.onSuccess and the server's error hint goes to
 * callback.onFailure, so callers such as RefundRefreshCallback see only the ResultCallback
 * interface.
 */
package com.dalreno.molyo.fragment.product;

import android.content.Context;

import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.DisplayUtils;

class OrderDetailResponseCallback extends ApiClient.SimpleJsonResponseListener<Other.ProductOrderDetail> {
    final DisplayUtils.ResultCallback<Other.ProductOrderDetail> callback;
    final Context context;

    OrderDetailResponseCallback(DisplayUtils.ResultCallback<Other.ProductOrderDetail> callback, Context context) {
        super(false);
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(Other.ProductOrderDetail order) {
        callback.onSuccess(order);
    }

    @Override
    public void onErrorHint(String hint) {
        callback.onFailure(hint);
    }
}
