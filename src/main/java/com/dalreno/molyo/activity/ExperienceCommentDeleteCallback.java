/*
 * Response handler for a delete request made from ExperienceDetailActivity. On failure it logs the
 * details and reports them through AppHelper.showNetworkError. A JSON reply is parsed into a raw
 * MolyoResult: a non-null, successful result shows a success toast and calls
 * afterExperienceDeleted, and anything else shows a failure toast.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastHelper;

import org.apache.http.Header;

class ExperienceCommentDeleteCallback extends ApiClient.JsonResponseHandler {

	final ExperienceDetailActivity activity;
	
	ExperienceCommentDeleteCallback(ExperienceDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		Logger.error("statusCode=" + statusCode + ",responseString="
				+ responseString + ",throwable=" + throwable.toString());
		// The progress indicator is dismissed both here and at the start of handleJson, so it
		// closes on either path.
		this.activity.dismissProgress();
		AppHelper.showNetworkError(this.activity
				.getContext(), statusCode,headers , responseString, throwable);
	}

	@Override
	public void handleJson(String json) {
		this.activity.dismissProgress();
		MolyoResult result = ApiClient.gson.fromJson(json,
				new ExperienceCommentDeleteResultTypeToken(this).getType());
		// A reply that Gson parses to null, such as an empty body, is treated as a failure.
		if (result != null && result.isSuccess()) {
			ToastHelper.showToast(this.activity.getContext(), "删除成功");
			this.activity.afterExperienceDeleted();
		} else {
			ToastHelper.showToast(activity.getContext(), "删除失败");
		}
	}

}
