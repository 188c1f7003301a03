/*
 * Handles the reply to a profile change made from MyEditProfileActivity. A parsed response closes
 * the optional dialog and shows a success or failure toast. Only success also broadcasts that user
 * info was edited.
 */
package com.dalreno.molyo.activity.my;

import android.content.DialogInterface;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.bean.MolyoResult;

import org.apache.http.Header;

class ProfileUpdateHandler extends ApiClient.JsonResponseHandler {

	final MyEditProfileActivity activity;
	final DialogInterface dialog;

	ProfileUpdateHandler(MyEditProfileActivity activity, DialogInterface dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// Transport failures only log and report the error; the dialog stays open on this path.
		Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
		AppHelper.showNetworkError(activity.getContext(), statusCode, headers, responseString, throwable);
	}

	@Override
	public void handleJson(String json) {
		Logger.debug("doChangeUserProfile json=" + json);
		TypeToken<MolyoResult> typeToken = new ProfileUpdateTypeToken(this);
		MolyoResult result = ApiClient.gson.fromJson(json, typeToken.getType());
		// An unparsable (null) response takes the same branch as a server-reported failure.
		if (result != null && result.isSuccess()) {
			// 更新成功...
			if (dialog != null) {
				dialog.dismiss();
			}
			ToastUtils.showToast(activity.getContext(), "修改成功");
			AppHelper.broadcastUserInfoEdited(activity.getContext()); // 通知广播
		} else {
			// 失败
			if (dialog != null) {
				dialog.dismiss();
			}
			ToastUtils.showToast(activity.getContext(), "修改失败");
		}
	}
}
