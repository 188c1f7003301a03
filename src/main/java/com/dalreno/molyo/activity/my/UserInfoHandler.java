/*
 * Refreshes the stored logged-in user from the server's latest user data, then shows that data on
 * the edit-profile screen. Transport failures are only logged and reported.
 */
package com.dalreno.molyo.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.User;
import com.dalreno.molyo.bean.UserLoggedIn;

import org.apache.http.Header;

class UserInfoHandler extends ApiClient.JsonResponseHandler {

	final MyEditProfileActivity activity;

	UserInfoHandler(MyEditProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
		AppHelper.showNetworkError(activity.getContext(), statusCode, headers, responseString, throwable);
	}

	@Override
	public void handleJson(String json) {
		Logger.debug("getNewestInfoOfCurrentUser json=" + json);
		TypeToken<MolyoResult<User>> typeToken = new UserInfoTypeToken(this);
		MolyoResult<User> result = ApiClient.gson.fromJson(json, typeToken.getType());
		// Only a null result or a null body is skipped. isSuccess is not checked, so any reply
		// that carries a body replaces the stored user info.
		if (result != null && result.body != null) {
			User user = result.body;
			// 更新保存的用户信息
			UserLoggedIn loggedInUser = AppHelper.getLoggedInUser(activity.getContext());
			// The whole userInfo object is replaced, not merged, and it is saved before it is
			// displayed.
			loggedInUser.userInfo = user;
			AppHelper.saveLoggedInUser(activity.getContext(), loggedInUser);
			// 显示
			activity.showUserInfo(user);
		}
	}
}
