/*
 * Parses the coupon activity reply into Other.CouponActiveInfo and passes the body to
 * showActiveInfo. The activity.super() call binds this inner ResultCallback to its enclosing
 * BaseNetWorkActivity.
 */
package com.dalreno.molyo.activity.coupon;

import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.ApiClient;
import com.google.gson.reflect.TypeToken;

class UrlLoadCallback extends BaseNetWorkActivity.ResultCallback<Other.CouponActiveInfo> {
    final CouponActiveDetailActivity activity;

    UrlLoadCallback(CouponActiveDetailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public MolyoResult<Other.CouponActiveInfo> request(String json) {
        // The anonymous TypeToken subclass keeps MolyoResult's type argument at runtime, so Gson
        // can build the body type.
        return ApiClient.gson.fromJson(json, new TypeToken<MolyoResult<Other.CouponActiveInfo>>() {
        }.getType());
    }

    @Override
    public void onResult(MolyoResult<Other.CouponActiveInfo> result) {
        activity.showActiveInfo(result.body);
    }
}
