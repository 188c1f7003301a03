/*
 * Handles the guide's start button: through the adapter's activity it calls closeActivity, saves
 * the version prefs and then starts MainActivity, in that order.
 */
package com.dalreno.molyo.activity.guide;

import android.view.View;

class GuideDoneClickListener implements View.OnClickListener {

	final GuideActivity.GuidePagerAdapter adapter;

	GuideDoneClickListener(GuideActivity.GuidePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.getActivity().closeActivity();
		adapter.getActivity().saveVersionCode();
		adapter.getActivity().gotoMainActivity();
	}
}
