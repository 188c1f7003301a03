/*
 * Requests and shows one shop-payment order: request parses the server JSON into a MolyoResult,
 * and onResult hands its body to PayOrderDetailActivity.showDetail.
 */
package com.dalreno.molyo.activity.pay;

import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.ApiClient;
import com.google.gson.reflect.TypeToken;

/**
 * Loads a shop-payment order and shows it on the detail screen.
 */
class OrderDetailCallback extends BaseNetWorkActivity.ResultCallback<Other.PayOrderDetail> {
    final PayOrderDetailActivity activity;
    final String orderId;

    OrderDetailCallback(PayOrderDetailActivity activity, String orderId) {
        // ResultCallback is an inner class of BaseNetWorkActivity, and this call binds the
        // activity as its enclosing instance.
        activity.super();
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onResult(MolyoResult<Other.PayOrderDetail> result) {
        activity.showDetail(result.body);
    }

    @Override
    public MolyoResult<Other.PayOrderDetail> request(String json) {
        // The TypeToken keeps the full generic type, which erasure would otherwise hide from Gson.
        return ApiClient.gson.fromJson(json, new TypeToken<MolyoResult<Other.PayOrderDetail>>() {
        }.getType());
    }
}
