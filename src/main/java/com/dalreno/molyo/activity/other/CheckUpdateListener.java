/*
 * Click listener that forwards a tap to the about screen's update check.
 */
package com.dalreno.molyo.activity.other;

import android.view.View;

class CheckUpdateListener implements View.OnClickListener {
	final AboutActivity activity;

	CheckUpdateListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.checkUpdate();
	}
}
