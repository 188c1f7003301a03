/*
 * Second stage after SmsCodeCallback: on success it hides the progress indicator and runs the
 * parent's onDone if one was given; onFinish hides progress and calls the activity's
 * onCountDownFinished.
 */
package com.dalreno.molyo.activity.loginregister;

import com.dalreno.molyo.util.AppHelper;

class SmsCodeFollowUpCallback implements AppHelper.Callback<String> {
	final SmsCodeCallback parent;

	SmsCodeFollowUpCallback(SmsCodeCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(String jsonStr) {
		parent.activity.dismissProgress();
		if (parent.onDone != null) {
			parent.onDone.run();
		}
	}

	@Override
	public void onFinish() {
		parent.activity.dismissProgress();
		parent.activity.onCountDownFinished();
	}
}
