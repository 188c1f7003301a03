/*
 * Turns the password-change response into feedback for ChangePwdActivity. Transport failures are
 * logged and shown as network errors. A parsed result shows a toast, and only a successful one
 * also closes the screen.
 */
package com.dalreno.molyo.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.bean.MolyoResult;

import org.apache.http.Header;

class ChangePwdHandler extends ApiClient.JsonResponseHandler {

	final ChangePwdActivity activity;

	ChangePwdHandler(ChangePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
		AppHelper.showNetworkError(activity.getContext(), statusCode, headers, responseString, throwable);
	}

	@Override
	public void handleJson(String json) {
		Logger.debug("json=" + json);
		TypeToken<MolyoResult> typeToken = new ChangePwdTypeToken(this);
		MolyoResult result = ApiClient.gson.fromJson(json, typeToken.getType());
		// A null parse result, or one that is neither success, not-logged-in nor wrong-password,
		// leaves the screen open and shows no message.
		if (result != null) {
			if (result.isSuccess()) {
				ToastUtils.showToast(activity.getContext(), "密码修改成功");
				// Only the success branch closes the screen; the two error branches show a toast
				// and keep it open.
				activity.finishActivity();
			} else if (result.notLogin()) {
				ToastUtils.showToast(activity.getContext(), "登录过期,修改失败");
			} else if (result.wrongPwd()) {
				ToastUtils.showToast(activity.getContext(), "旧密码错误");
			}
		}
	}
}
