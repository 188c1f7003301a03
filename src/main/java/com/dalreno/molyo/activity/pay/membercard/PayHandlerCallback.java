/*
 * Each handler message advances activity.secondsLeft. It then either shows the seconds left and
 * posts itself again after 1000 ms, or ends the countdown.
 */
package com.dalreno.molyo.activity.pay.membercard;

import android.os.Handler;
import android.os.Message;

/**
 * One tick a second of the code countdown; after countdownSeconds the get-code button returns.
 */
class PayHandlerCallback implements Handler.Callback {
	final CompleteMobileAcitivity activity;

	PayHandlerCallback(CompleteMobileAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		activity.secondsLeft++;
		// For example, with countdownSeconds at 60, a tick that takes secondsLeft to 60 shows 0
		// and reposts; the next tick, to 61, shows the button and posts nothing more.
		if (activity.secondsLeft > activity.countdownSeconds) {
			activity.showGetCodeButton();
		} else {
			activity.count_down_txtv.setText(String.valueOf(activity.countdownSeconds - activity.secondsLeft));
			activity.handler.sendEmptyMessageDelayed(msg.what, 1000);
		}
		// Returning true marks the message as handled.
		return true;
	}
}
