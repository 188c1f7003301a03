/*
 * Handles the reply to a channel-list request and forwards it to an AppHelper.Callback. A
 * transport failure is logged, shown through AppHelper.showNetworkError and ends with onFinish. A
 * reply is parsed with Gson, and either its channel list goes to onSuccess or onFinish is called.
 */
package com.dalreno.molyo.util;

import android.content.Context;

import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.bean.ListResult;
import com.dalreno.molyo.bean.MolyoResult;

import org.apache.http.Header;

final class ChannelListCallback extends ApiClient.JsonResponseHandler {
    final Context context;
    /**
     * Raw-typed and possibly null callback; when it is null, replies are parsed and errors shown,
     * but nothing is forwarded.
     */
    final AppHelper.Callback callback;

    ChannelListCallback(Context context,
                        AppHelper.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" +
                 throwable.toString());

        AppHelper.showNetworkError(context, statusCode, headers, responseString, throwable);
        if (callback != null) {
            callback.onFinish();
        }
    }


    @Override
    public void handleJson(String json) {
        // Gson's target type comes from ChannelListResultType, which is built with this handler.
        MolyoResult<ListResult<CategoryScene.SearchChannel>> result = ApiClient.gson.fromJson(
            json, new ChannelListResultType(this).getType());
        // An unsuccessful or null result, or one without a body, finishes the callback without success.
        if (result != null && result.isSuccess() && result.body != null && callback != null) {
            // The list inside the body is passed without a null check.
            callback.onSuccess(result.body.list);
        } else if (callback != null) {
            callback.onFinish();
        }
    }
}
