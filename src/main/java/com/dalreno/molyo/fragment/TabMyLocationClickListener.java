/*
 * Click handler that opens the fans list of the logged-in user, looked up by their stored user id;
 * when nobody is logged in, it opens the login screen.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class TabMyLocationClickListener implements View.OnClickListener {
	final TabMyFragment fragment;

	TabMyLocationClickListener(TabMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (AppHelper.isLoggedIn(fragment.getAppContext())) {
			String user_id = AppHelper.getLoggedInUserId(fragment
					.getAppContext());
			AppHelper.startUserFansList(fragment.getAppContext(), user_id);
		} else {
			AppHelper.startLoginActivity(fragment.getAppContext());
		}
	}
}
