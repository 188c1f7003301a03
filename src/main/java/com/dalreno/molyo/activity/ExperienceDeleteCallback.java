/*
 * Response handler for deleting one comment at a known list position in ExperienceDetailActivity.
 * On failure it logs the details, closes the progress indicator and shows a network error. On a
 * JSON reply it closes the progress indicator and parses a raw MolyoResult; on success it shows a
 * toast and removes the row at that position, and otherwise it shows a failure toast.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastHelper;

import org.apache.http.Header;

class ExperienceDeleteCallback extends ApiClient.JsonResponseHandler {

	final ExperienceDetailActivity activity;
	/**
	 * Row index captured when the request was created and passed to removeCommentAt on success.
	 */
	final int position;
	

	ExperienceDeleteCallback(ExperienceDetailActivity activity,int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		Logger.error("statusCode=" + statusCode + ",responseString="
				+ responseString + ",throwable=" + throwable.toString());
		this.activity.dismissProgress();
		AppHelper.showNetworkError(this.activity
				.getContext(), statusCode,headers , responseString, throwable);
	}

	@Override
	public void handleJson(String json) {
		this.activity.dismissProgress();
		MolyoResult result = ApiClient.gson.fromJson(json,
				new ExperienceDeleteResultTypeToken(this).getType());
		// A null parse result counts as a failure, so no row is removed.
		if (result != null && result.isSuccess()) {
			ToastHelper.showToast(this.activity.getContext(), "删除成功");
			activity. removeCommentAt(this.position);
		} else {
			ToastHelper.showToast(activity.getContext(), "删除失败");
		}
	}

}
