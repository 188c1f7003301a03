/*
 * Handles the HTTP response to an avatar upload started from MyEditProfileActivity. Either outcome
 * closes the progress indicator. A failure is logged and reported as a network error. A successful
 * result writes the returned image into the stored logged-in user and broadcasts that user info
 * changed.
 */
package com.dalreno.molyo.activity.my;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.UserLoggedIn;

import org.apache.http.Header;

class AvatarUploadHandler extends TextHttpResponseHandler {

	/**
	 * Screen that started the upload; both callbacks use its progress indicator and its context.
	 */
	final MyEditProfileActivity activity;

	AvatarUploadHandler(MyEditProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
		activity.dismissProgress();
		AppHelper.showNetworkError(activity.getContext(), statusCode, headers, responseString, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		// Progress is closed before parsing, so it goes away even when the body is unparsable or
		// reports failure; neither of those cases shows any message.
		activity.dismissProgress();
		TypeToken<MolyoResult<UserLoggedIn.UploadAvatarResult>> typeToken = new AvatarUploadTypeToken(this);
		MolyoResult<UserLoggedIn.UploadAvatarResult> result = ApiClient.gson.fromJson(responseString, typeToken.getType());
		if (result != null && result.isSuccess()) {
			UserLoggedIn userLoggedIn = AppHelper.getLoggedInUser(activity.getContext());
			userLoggedIn.userInfo.img = result.body.img;
			// The user is saved before the broadcast, so the stored copy already holds the new
			// image when the broadcast goes out.
			AppHelper.saveLoggedInUser(activity.getContext(), userLoggedIn);
			AppHelper.broadcastUserInfoEdited(activity.getContext());
		}
	}
}
