/*
 * Handles the server's answer to a mobile verification for CompleteMobileAcitivity. When JSON
 * arrives, it hides the loading view and parses a User; on a transport failure, it shows the
 * network error.
 */
package com.dalreno.molyo.activity.pay.membercard;

import com.dalreno.molyo.bean.User;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.DisplayUtils;

import org.apache.http.Header;

/**
 * Keeps the verified mobile in the stored user and goes on to the payment; a refusal lets the user
 * submit again.
 */
class MobileVerifyCallback extends ApiClient.JsonResponseHandler {
	final CompleteMobileAcitivity activity;

	MobileVerifyCallback(CompleteMobileAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleJson(String json) {
		activity.hideLoading();
		User user = DisplayUtils.parseResult(activity, json, User.class);
		// A null from parseResult counts as a refusal: submit is enabled again and nothing is
		// stored.
		if (user == null) {
			activity.submit_btn.setEnabled(true);
			return;
		}
		// The user is saved before goToPayPage runs, so the update comes before the page change.
		AppHelper.updateUserInfo(activity, user);
		activity.goToPayPage();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		activity.hideLoading();
		AppHelper.showNetworkError(activity, statusCode, headers, responseString, throwable);
		// Submit is enabled again after the error is shown, so the user can retry.
		activity.submit_btn.setEnabled(true);
	}
}
