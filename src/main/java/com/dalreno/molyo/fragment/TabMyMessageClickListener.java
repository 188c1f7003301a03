/*
 * Click handler that opens the following list of the logged-in user, found by their stored user
 * id; when nobody is logged in, it starts the login screen.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class TabMyMessageClickListener implements View.OnClickListener {
	final TabMyFragment fragment;

	TabMyMessageClickListener(TabMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (AppHelper.isLoggedIn(fragment.getAppContext())) {
			AppHelper.startUserFollowingList(fragment.getAppContext(),
					AppHelper.getLoggedInUserId(fragment.getAppContext()));
		} else {
			AppHelper.startLoginActivity(fragment.getAppContext());
		}
	}
}
