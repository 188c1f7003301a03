/*
 * Parses the nickname-check response and routes it to an optional callback. An available name
 * calls onSuccess and a taken name calls onFailure. Transport errors are logged and shown as
 * network errors, and the callback is not called.
 */
package com.dalreno.molyo.activity.my;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.UserLoggedIn;

import org.apache.http.Header;

final class NicknameCheckHandler extends ApiClient.JsonResponseHandler {

	final Context context;
	final MyEditProfileActivity.CityRequestCallback callback;

	NicknameCheckHandler(Context context, MyEditProfileActivity.CityRequestCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
		AppHelper.showNetworkError(context, statusCode, headers, responseString, throwable);
	}

	@Override
	public void handleJson(String json) {
		TypeToken<MolyoResult<UserLoggedIn.CheckNicknameResult>> typeToken = new NicknameCheckTypeToken(this);
		MolyoResult<UserLoggedIn.CheckNicknameResult> result = ApiClient.gson.fromJson(json, typeToken.getType());
		// A null or unsuccessful result calls neither callback method, so the caller gets no
		// signal in that case.
		if (result != null && result.isSuccess()) {
			if (result.body.canUse()) {
				// The callback may be null; the check then ends with no follow-up.
				if (callback != null) {
					callback.onSuccess();
				}
			} else {
				if (callback != null) {
					callback.onFailure();
				}
			}
		}
	}
}
