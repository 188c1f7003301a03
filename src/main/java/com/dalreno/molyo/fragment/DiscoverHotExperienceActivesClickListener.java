/*
 * Click handler that opens the same-city activities screen from the hot-experience fragment,
 * building the intent on the fragment's app context and starting it through the fragment.
 */
package com.dalreno.molyo.fragment;

import android.content.Intent;
import android.view.View;

import com.dalreno.molyo.activity.discover.DiscoverSameCityActivesActivity;

// 同城活动
class DiscoverHotExperienceActivesClickListener implements View.OnClickListener {
	final DiscoverHotExperienceFragment fragment;

	DiscoverHotExperienceActivesClickListener(DiscoverHotExperienceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getAppContext(), DiscoverSameCityActivesActivity.class);
		fragment.startActivity(intent);
	}
}
