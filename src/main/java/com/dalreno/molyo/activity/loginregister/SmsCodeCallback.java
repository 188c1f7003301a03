/*
 * First stage of sending an SMS code. On success it passes the activity's mobile and the returned
 * JSON to AppHelper.fetchByIdAndName with a SmsCodeFollowUpCallback, whose own success runs
 * onDone. On finish it dismisses the progress indicator and calls onCountDownFinished.
 */
package com.dalreno.molyo.activity.loginregister;

import com.dalreno.molyo.util.AppHelper;

class SmsCodeCallback implements AppHelper.Callback<String> {
	final ForgetPwdOfMobileAccountActivity2 activity;
	final Runnable onDone;

	SmsCodeCallback(ForgetPwdOfMobileAccountActivity2 activity, Runnable onDone) {
		this.activity = activity;
		this.onDone = onDone;
	}

	@Override
	public void onSuccess(String jsonStr) {
		AppHelper.fetchByIdAndName(activity.getContext(), activity.mobile, jsonStr, new SmsCodeFollowUpCallback(this));
	}

	@Override
	public void onFinish() {
		activity.dismissProgress();
		activity.onCountDownFinished();

	}
}
