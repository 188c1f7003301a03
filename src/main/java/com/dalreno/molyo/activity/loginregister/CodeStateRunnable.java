/*
 * Starts the activity's countdown first and then shows the code-state text; because it changes a
 * view's visibility, it belongs on the UI thread.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;

class CodeStateRunnable implements Runnable {
	final ForgetPwdOfMobileAccountActivity2 activity;

	CodeStateRunnable(ForgetPwdOfMobileAccountActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startCountDown();
		activity.mobile_code_state_txtv.setVisibility(View.VISIBLE);
	}
}
