/*
 * Handles the server reply to a feedback post. A network failure is logged and shown as a network
 * error. A JSON reply is parsed into a MolyoResult whose success flag decides the outcome: success
 * closes the feedback screen with a toast, and anything else leaves it open with an unknown-error
 * toast.
 */
package com.dalreno.molyo.activity.other;

import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;

import org.apache.http.Header;

class FeedbackCallback extends ApiClient.JsonResponseHandler {
	final FeedBackActivity activity;

	FeedbackCallback(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
		AppHelper.showNetworkError(activity.getContext(), statusCode, headers, responseString, throwable);
	}

	@Override
	public void handleJson(String json) {
		MolyoResult result = ApiClient.gson.fromJson(json, new FeedbackResultType(this).getType());
		if (result.isSuccess()) {
			activity.closeActivity();
			ToastUtils.showToast(activity.getContext(), "发送成功");
		} else {
			ToastUtils.showToast(activity.getContext(), "未知错误");
		}
	}
}
