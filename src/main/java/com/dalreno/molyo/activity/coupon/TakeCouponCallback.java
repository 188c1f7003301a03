/*
 * Adapts the take-coupon reply to a DisplayUtils.ResultCallback. Any success, whatever its data,
 * becomes onSuccess(true), and an error hint becomes onFailure with that same hint.
 */
package com.dalreno.molyo.activity.coupon;

import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.DisplayUtils;

class TakeCouponCallback extends ApiClient.SimpleJsonResponseListener<Object> {
    final CouponSubjectDetailActivity activity;
    final DisplayUtils.ResultCallback<Boolean> callback;

    TakeCouponCallback(CouponSubjectDetailActivity activity, DisplayUtils.ResultCallback<Boolean> callback) {
        super(false);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        callback.onSuccess(true);
    }

    @Override
    public void onErrorHint(String hint) {
        callback.onFailure(hint);
    }
}
