/*
 * Handles the reply to a random-code request. On success, the body's randomCode string goes to
 * callback.onSuccess. On a failed envelope, the envelope's error text is toasted and onFinish
 * runs. A transport failure logs, shows AppHelper's network error and calls onFinish.
 */
package com.dalreno.molyo.util;

import android.content.Context;

import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Other;

import org.apache.http.Header;

final class RandomCodeResponseHandler extends ApiClient.JsonResponseHandler {
    final Context context;
    final AppHelper.Callback callback;

    RandomCodeResponseHandler(Context context, AppHelper.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.logError("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
        AppHelper.showNetworkError(context, statusCode, headers, responseString, throwable);
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void handleJson(String json) {
        Logger.log("json=" + json);
        MolyoResult<Other.RandomCode> status = ApiClient.gson.fromJson(json, new RandomCodeResultType(this).getType());
        // A null parse, as for an empty body, reaches neither callback method.
        if (status != null) {
            if (status.isSuccess()) {
                String result = status.body.randomCode;
                if (callback != null) {
                    callback.onSuccess(result);
                }
            } else {

                // The toast text comes from the parsed envelope through getOtherErrorString, not
                // from a fixed resource.
                ToastUtils.showToast(context, status.getOtherErrorString());
                if (callback != null) {
                    callback.onFinish();
                }
            }
        }
    }
}
