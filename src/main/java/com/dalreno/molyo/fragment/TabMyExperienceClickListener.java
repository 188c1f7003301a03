/*
 * Click handler for the my-experiences entry: a logged-in user's own experience list opens, keyed
 * by their stored user id and given the label shown; others go to login.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class TabMyExperienceClickListener implements View.OnClickListener {
	final TabMyFragment fragment;

	TabMyExperienceClickListener(TabMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (AppHelper.isLoggedIn(fragment.getAppContext())) {
			AppHelper.startMyExperiencesList(fragment.getAppContext(),
					AppHelper.getLoggedInUserId(fragment.getAppContext()),
					"我的体验");
		} else {
			AppHelper.startLoginActivity(fragment.getAppContext());
		}
	}
}
