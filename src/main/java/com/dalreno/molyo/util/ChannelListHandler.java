package com.dalreno.molyo.util;

import android.content.Context;

import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Other;

import org.apache.http.Header;

import java.lang.reflect.Type;

/**
 * Handles the channel category response and hands only the channel list to the callback.
 */
final class ChannelListHandler extends ApiClient.JsonResponseHandler {
    final Context context;
    final AppHelper.Callback callback;

    ChannelListHandler(Context context, AppHelper.Callback callback) {
	this.context = context;
	this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
	Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
	// On failure a network error is shown, and the callback is finished.
	AppHelper.showNetworkError(context, statusCode, headers, responseString, throwable);
	if (callback != null) {
	    callback.onFinish();
	}
    }

    @Override
    public void handleJson(String json) {
	Type type = new ChannelListTypeToken(this).getType();
	MolyoResult<Other.ListChannelResult<CategoryScene.SearchChannel>> result = ApiClient.gson.fromJson(json, type);
	// Like the city list handler, a failed or unparsable result finishes the callback.
	if (result != null && result.isSuccess() && result.body != null && callback != null) {
	    // result.body is checked for null before .channel is read.
	    callback.onSuccess(result.body.channel);
	} else if (callback != null) {
	    callback.onFinish();
	}
    }
}
