/*
 * Fetch callback for the active shown on the detail screen. request turns the string it gets into
 * a MolyoResult<Active> through fromJson, isInvalid rejects null, failed or bodyless results, and
 * onResult hands the body to bindActive.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.util.ApiClient;

class ActiveDetailLoader extends BaseNetWorkActivity.ResultCallback<Active> {

    final ActiveDetailActivity activity;

    ActiveDetailLoader(ActiveDetailActivity activity) {
        // ResultCallback is an inner class of BaseNetWorkActivity, so its constructor needs an
        // enclosing instance, which the detail activity supplies.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onResult(MolyoResult<Active> result) {
        activity.bindActive(result.body);
    }

    @Override
    public MolyoResult<Active> request(String url) {
        return ApiClient.JsonResponseHandler.fromJson(url,
                new ActiveTypeToken(this).getType());
    }

    @Override
    public boolean isInvalid(MolyoResult<Active> result) {
        return (result == null || !result.isSuccess() || result.body == null);
    }
}
