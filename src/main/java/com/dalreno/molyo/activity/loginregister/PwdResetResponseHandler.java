/*
 * Handles the server reply to the password reset sent from ForgetPwdOfMobileAccountActivity3. On
 * both paths the finish button is re-enabled so the user can try again. A failure is logged and
 * reported through AppHelper.showNetworkError, while a JSON body is parsed into MolyoResult, and
 * its success flag chooses between closing the screen with a success toast and staying with a
 * failure toast.
 */
package com.dalreno.molyo.activity.loginregister;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.bean.MolyoResult;

import org.apache.http.Header;

class PwdResetResponseHandler extends ApiClient.JsonResponseHandler {
	final ForgetPwdOfMobileAccountActivity3 activity;

	PwdResetResponseHandler(ForgetPwdOfMobileAccountActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
		AppHelper.showNetworkError(activity.getContext(), statusCode, headers, responseString, throwable);
		activity.finish_btn.setEnabled(true);
	}

	@Override
	public void handleJson(String json) {
		Logger.debug("json=" + json);
		activity.finish_btn.setEnabled(true);
		MolyoResult result = ApiClient.gson.fromJson(json, new MolyoResultTypeToken(this).getType());
		// Gson returns null for an empty body, and in that case no toast is shown at all.
		if (result != null) {
			if (result.isSuccess()) {
				activity.closeActivity();
				ToastUtils.showToast(activity.getContext(), R.string.pwd_reset_success);
			} else {
				ToastUtils.showToast(activity.getContext(), R.string.pwd_reset_fail);
			}
		}
	}
}
