/*
 * Click handler that opens the logged-in user's collections, passing their user id and the current
 * access token; when nobody is logged in, it starts the login screen.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

/**
 * 我的收藏
 * 
 */
class TabMyShareClickListener implements View.OnClickListener {
	final TabMyFragment fragment;

	TabMyShareClickListener(TabMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (AppHelper.isLoggedIn(fragment.getAppContext())) {
			AppHelper.startMyCollections(
					fragment.getAppContext(),
					AppHelper.getLoggedInUserId(fragment.getAppContext()),
					AppHelper.getAccessToken());
		} else {
			AppHelper.startLoginActivity(fragment.getAppContext());
		}
	}
}
