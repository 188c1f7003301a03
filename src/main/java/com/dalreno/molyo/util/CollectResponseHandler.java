/*
 * Handles the reply to a collect/uncollect request. On a successful envelope with a body, it
 * broadcasts the change, toasts the new state and passes the boolean to callback.onSuccess. Any
 * other reply calls onFinish. A transport failure also shows AppHelper's network error before
 * calling onFinish.
 */
package com.dalreno.molyo.util;

import android.content.Context;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.BooleanResponse;
import com.dalreno.molyo.bean.MolyoResult;

import org.apache.http.Header;

final class CollectResponseHandler extends ApiClient.JsonResponseHandler {
    final Context context;
    final AppHelper.Callback callback;

    CollectResponseHandler(Context context, AppHelper.Callback callback) {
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
        Logger.log("collectsth json=" + json);
        // The body is a BooleanResponse whose isTrue() gives the new collected state used for both
        // the toast and the callback.
        MolyoResult<BooleanResponse> status = ApiClient.gson.fromJson(json, new CollectResultType(this).getType());
        if (status != null && status.isSuccess() && status.body != null) {
            // The broadcast and toast sit inside this check, so with a null callback a successful
            // reply shows and sends nothing.
            if (callback != null) {
                AppHelper.broadcastCollectChanged(context);
                ToastUtils.showToastRes(context, status.body.isTrue() ? R.string.toast_collected : R.string.toast_uncollected);
                callback.onSuccess(status.body.isTrue());
            }
        } else {
            if (callback != null) {
                callback.onFinish();
            }
        }
    }
}
