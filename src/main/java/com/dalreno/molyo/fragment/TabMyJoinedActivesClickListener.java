/*
 * Sends a tap to the logged-in user's activity list, or to the login screen otherwise, always
 * using the fragment's app context.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

/**
 * 动态
 * 
 */
class TabMyJoinedActivesClickListener implements View.OnClickListener {
	final TabMyFragment fragment;

	TabMyJoinedActivesClickListener(TabMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Shows the activity list of the logged-in user; a logged-out user gets the login screen
		// instead.
		if (AppHelper.isLoggedIn(fragment.getAppContext())) {
			// The user id is read from AppHelper at tap time, not stored in the fragment.
			AppHelper.startUserActiveList(fragment.getAppContext(),
					AppHelper.getLoggedInUserId(fragment.getAppContext()));
		} else {
			AppHelper.startLoginActivity(fragment.getAppContext());
		}
	}
}
