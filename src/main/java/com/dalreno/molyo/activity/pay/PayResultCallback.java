/*
 * Adapts ApiClient's JSON listener to a DisplayUtils.ResultCallback: a parsed order goes to
 * onSuccess, and an error hint goes to onFailure as its message.
 */
package com.dalreno.molyo.activity.pay;

import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.DisplayUtils;

/**
 * Hands the parsed payment result, or the reason there is none, to the caller's callback.
 */
class PayResultCallback extends ApiClient.SimpleJsonResponseListener<Other.PayOrderDetail> {
    final DisplayUtils.ResultCallback<Other.PayOrderDetail> callback;

    PayResultCallback(DisplayUtils.ResultCallback<Other.PayOrderDetail> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Other.PayOrderDetail data) {
        callback.onSuccess(data);
    }

    @Override
    public void onErrorHint(String hint) {
        // The hint text is passed on unchanged.
        callback.onFailure(hint);
    }
}
