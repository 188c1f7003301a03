/*
 * Turns a yes/no server reply into AppHelper.Callback calls. A parsed envelope gives
 * onSuccess(true) or onSuccess(false) according to its success flag. A transport failure logs the
 * error, shows AppHelper's network error and calls onFinish.
 */
package com.dalreno.molyo.util;

import android.content.Context;

import com.dalreno.molyo.bean.MolyoResult;

import org.apache.http.Header;

final class BooleanResponseHandler extends ApiClient.JsonResponseHandler {

    final Context context;
    final AppHelper.Callback callback;

    BooleanResponseHandler(Context context, AppHelper.Callback callback) {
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
        // Parsed as a raw MolyoResult because only the success flag is read; when gson returns
        // null, as for an empty body, neither callback method runs.
        MolyoResult status = ApiClient.gson.fromJson(json, new BooleanResultType(this).getType());
        if (status != null) {
            if (status.isSuccess()) {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            } else {
                if (callback != null) {
                    callback.onSuccess(false);
                }
            }
        }
    }
}
