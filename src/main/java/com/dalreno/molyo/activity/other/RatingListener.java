/*
 * Click listener that forwards a tap on the about screen to its rating hook.
 */
package com.dalreno.molyo.activity.other;

import android.view.View;

class RatingListener implements View.OnClickListener {
	final AboutActivity activity;

	RatingListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onRatingClicked();
	}
}
