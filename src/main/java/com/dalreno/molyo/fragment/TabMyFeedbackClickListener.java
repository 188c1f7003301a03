/*
 * Click handler that opens the user's messages when logged in and sends everyone else to the login
 * screen instead.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class TabMyFeedbackClickListener implements View.OnClickListener {
	final TabMyFragment fragment;

	TabMyFeedbackClickListener(TabMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (AppHelper.isLoggedIn(fragment.getAppContext())) {
			AppHelper.startMyMessages(fragment.getAppContext());
		} else {
			AppHelper.startLoginActivity(fragment.getAppContext());
		}
	}
}
