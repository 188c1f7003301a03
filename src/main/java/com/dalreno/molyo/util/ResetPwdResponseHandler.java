/*
 * Handles a password reset reply. On success, body.emailUrl goes to callback.onSuccess, or null
 * when there is no body. A failed envelope toasts the envelope's error text and calls onFinish. A
 * transport failure logs, shows AppHelper's network error and calls onFinish.
 */
package com.dalreno.molyo.util;

import android.content.Context;

import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Other;

import org.apache.http.Header;

final class ResetPwdResponseHandler extends ApiClient.JsonResponseHandler {
    final Context context;
    final AppHelper.Callback callback;

    ResetPwdResponseHandler(Context context, AppHelper.Callback callback) {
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
        MolyoResult<Other.ResetPwdResult> status = ApiClient.gson.fromJson(json, new ResetPwdResultType(this).getType());
        if (status != null) {
            if (status.isSuccess()) {
                // The body check lets a success reply without a body still reach onSuccess,
                // passing null.
                String result = status.body == null ? null : status.body.emailUrl;
                if (callback != null) {
                    callback.onSuccess(result);
                }
            } else {

                ToastUtils.showToast(context, status.getOtherErrorString());
                if (callback != null) {
                    callback.onFinish();
                }
            }
        }
    }
}
