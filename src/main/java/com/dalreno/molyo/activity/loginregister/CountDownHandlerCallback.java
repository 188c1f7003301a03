/*
 * Drives the resend countdown for ForgetPwdOfMobileAccountActivity2 through message 1000 on the
 * activity's handler: each handled message shows the remaining seconds, counts one more elapsed
 * second and reposts itself one second later, until the remainder drops below zero.
 */
package com.dalreno.molyo.activity.loginregister;

import android.os.Handler;
import android.os.Message;

import com.dalreno.molyo.R;

class CountDownHandlerCallback implements Handler.Callback {
	final ForgetPwdOfMobileAccountActivity2 activity;

	CountDownHandlerCallback(ForgetPwdOfMobileAccountActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message message) {

		switch (message.what) {

			case 1000:

				// ticks once per second until 60 seconds have passed, then allows a resend
				int s = activity.countDownSeconds - activity.elapsedSeconds;
				// With countDownSeconds of 3, messages show 3, 2, 1 and 0, and the fifth finds -1,
				// which sets countDownFinished and passes it to updateResendState.
				if (s >= 0) {
					activity.count_down_txtv.setText(String.format(activity.getString(R.string.mobile_code_send_count_down), s));
					activity.elapsedSeconds++;
					activity.handler.sendEmptyMessageDelayed(1000, 1000);
				} else {
					activity.countDownFinished = true;
					activity.updateResendState(activity.countDownFinished);
				}
				break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
