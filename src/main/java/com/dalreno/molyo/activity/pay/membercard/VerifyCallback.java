/*
 * Once the code check succeeds, passes the mobile and code it was built with to
 * submitVerification; onFinish does nothing here.
 */
package com.dalreno.molyo.activity.pay.membercard;

import com.dalreno.molyo.util.AppHelper;

/**
 * Submits the mobile once the server has accepted its code.
 */
class VerifyCallback implements AppHelper.Callback<Void> {
	final CompleteMobileAcitivity activity;
	final String mobile;
	final String code;

	VerifyCallback(CompleteMobileAcitivity activity, String mobile, String code) {
		this.activity = activity;
		this.mobile = mobile;
		this.code = code;
	}

	@Override
	public void onSuccess(Void data) {
		activity.submitVerification(mobile, code);
	}

	@Override
	public void onFinish() {
	}
}
