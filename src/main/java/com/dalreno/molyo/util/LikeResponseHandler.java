/*
 * Handles a like request's reply. The listener's onSuccessOrFail runs on every reply and every
 * transport failure. onGetLikeResult then receives the new liked state when the envelope succeeds
 * with a body. Transport failures also log and show AppHelper's network error.
 */
package com.dalreno.molyo.util;

import android.content.Context;

import com.dalreno.molyo.bean.BooleanResponse;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.bean.MolyoResult;

import org.apache.http.Header;

final class LikeResponseHandler extends ApiClient.JsonResponseHandler {
    final Context context;
    final Experience.LikeResultListener listener;

    LikeResponseHandler(Context context, Experience.LikeResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.logError("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
        AppHelper.showNetworkError(context, statusCode, headers, responseString, throwable);
        listener.onSuccessOrFail();
    }

    @Override
    public void handleJson(String json) {
        // Called before parsing, so it has already run even when the reply reports failure or gson
        // throws.
        listener.onSuccessOrFail();
        MolyoResult<BooleanResponse> status = ApiClient.gson.fromJson(json, new LikeResultType(this).getType());
        if (status != null && status.isSuccess() && status.body != null) {
            if (listener != null) {
                listener.onGetLikeResult(status.body.isTrue());
            }
        }
    }
}
