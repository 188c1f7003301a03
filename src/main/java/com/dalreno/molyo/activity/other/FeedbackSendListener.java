/*
 * Send-button listener that passes the trimmed content and contact text to the feedback screen's
 * sendFeedback, which checks and posts them.
 */
package com.dalreno.molyo.activity.other;

import android.view.View;

class FeedbackSendListener implements View.OnClickListener {
	final FeedBackActivity activity;

	FeedbackSendListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendFeedback(activity.contentEdit.getText().toString().trim(), activity.contactEdit.getText().toString().trim());
	}
}
