/*
 * Parses the coupon subject reply and hands its body to the detail activity's bindSubject.
 * ResultCallback is an inner class of BaseNetWorkActivity, so it needs an enclosing activity
 * instance, which the qualified activity.super() call supplies.
 */
package com.dalreno.molyo.activity.coupon;

import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.ApiClient;
import com.google.gson.reflect.TypeToken;

class SubjectCallback extends BaseNetWorkActivity.ResultCallback<Other.CouponSubject> {
    final CouponSubjectDetailActivity activity;
    final String subjectId;

    SubjectCallback(CouponSubjectDetailActivity activity, String subjectId) {
        activity.super();
        this.activity = activity;
        this.subjectId = subjectId;
    }

    @Override
    public MolyoResult<Other.CouponSubject> request(String json) {
        // An anonymous TypeToken subclass keeps the full generic type at runtime, so Gson builds
        // an Other.CouponSubject body.
        return ApiClient.gson.fromJson(json, new TypeToken<MolyoResult<Other.CouponSubject>>() {
        }.getType());
    }

    @Override
    public void onResult(MolyoResult<Other.CouponSubject> result) {
        activity.bindSubject(result.body);
    }
}
