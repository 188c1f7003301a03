/*
 * Reacts to the send-code request for CompleteMobileAcitivity: onSuccess hides the loading view
 * and starts the countdown, while onFinish hides it and shows the get-code button again.
 */
package com.dalreno.molyo.activity.pay.membercard;

import com.dalreno.molyo.util.AppHelper;

/**
 * Starts the countdown once the code is sent; a failed send brings the get-code button back.
 */
class SendCodeCallback implements AppHelper.Callback<String> {
	final CompleteMobileAcitivity activity;
	final String mobile;

	SendCodeCallback(CompleteMobileAcitivity activity, String mobile) {
		this.activity = activity;
		this.mobile = mobile;
	}

	@Override
	public void onSuccess(String data) {
		activity.hideLoading();
		activity.startCountdown();
	}

	@Override
	public void onFinish() {
		activity.hideLoading();
		activity.showGetCodeButton();
	}
}
