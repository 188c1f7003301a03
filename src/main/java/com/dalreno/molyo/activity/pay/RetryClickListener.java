/*
 * Retries loading the shop-payment result. A tap shows the loading view and requests the order
 * again with this object as the result callback, so one instance both starts the request and
 * receives the answer.
 */
package com.dalreno.molyo.activity.pay;

import android.view.View;

import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.DisplayUtils;

/**
 * Asks the server for the order's result again and shows what it answers.
 */
class RetryClickListener implements View.OnClickListener, DisplayUtils.ResultCallback<Other.PayOrderDetail> {
    final ShopPayResultActivity activity;

    RetryClickListener(ShopPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showOnePayStateView(activity.loading_view);
        // This needs activity.payOrderDetail to be set already, because its id is read here.
        ShopPayResultActivity.requestDetail(activity, activity.payOrderDetail.id, this);
    }

    @Override
    public void onSuccess(Other.PayOrderDetail result) {
        // The new result replaces the stored detail before it is shown.
        activity.payOrderDetail = result;
        activity.showResult(result);
    }

    @Override
    public void onFailure(String message) {
        activity.showOnePayStateView(activity.server_error_view);
    }
}
