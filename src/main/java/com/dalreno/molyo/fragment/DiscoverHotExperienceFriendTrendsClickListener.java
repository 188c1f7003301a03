/*
 * Click handler that opens the friend-trends screen from the hot-experience fragment, building the
 * intent on the fragment's app context and starting it through the fragment.
 */
package com.dalreno.molyo.fragment;

import android.content.Intent;
import android.view.View;

import com.dalreno.molyo.activity.discover.DiscoverFriendTrendsActivity;

// 朋友动态
class DiscoverHotExperienceFriendTrendsClickListener implements View.OnClickListener {

	final DiscoverHotExperienceFragment fragment;

	DiscoverHotExperienceFriendTrendsClickListener(DiscoverHotExperienceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getAppContext(), DiscoverFriendTrendsActivity.class);
		fragment.startActivity(intent);
	}
}
