/*
 * Handles the reply to a mobile verification code check. A successful envelope calls
 * callback.onSuccess(null). A failed one toasts the code-incorrect message and calls onFinish. A
 * transport failure logs, shows AppHelper's network error and calls onFinish.
 */
package com.dalreno.molyo.util;

import android.content.Context;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.MolyoResult;

import org.apache.http.Header;

final class MobileCodeResponseHandler extends ApiClient.JsonResponseHandler {
    final Context context;
    final AppHelper.Callback callback;

    MobileCodeResponseHandler(Context context, AppHelper.Callback callback) {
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
        MolyoResult status = ApiClient.gson.fromJson(json, new MobileCodeResultType(this).getType());
        if (status != null) {
            if (status.isSuccess()) {

                if (callback != null) {
                    // Null is passed because success itself is the result; the body is never read.
                    callback.onSuccess(null);
                }
            } else {

                // Every unsuccessful envelope is reported as a wrong code; the server's own
                // message text is not shown.
                ToastUtils.showToastRes(context, R.string.mobile_code_not_correct);
                if (callback != null) {
                    callback.onFinish();
                }
            }
        }
    }
}
