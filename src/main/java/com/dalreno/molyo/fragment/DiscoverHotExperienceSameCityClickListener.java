/*
 * Click handler that opens the same-city experiences screen from the hot-experience fragment; the
 * intent is built on the fragment's app context and started through the fragment itself.
 */
package com.dalreno.molyo.fragment;

import android.content.Intent;
import android.view.View;

import com.dalreno.molyo.activity.discover.DiscoverSameCityExperiencesActivity;

// 同城动态
class DiscoverHotExperienceSameCityClickListener implements View.OnClickListener {

	final DiscoverHotExperienceFragment fragment;

	DiscoverHotExperienceSameCityClickListener(DiscoverHotExperienceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getAppContext(), DiscoverSameCityExperiencesActivity.class);
		fragment.startActivity(intent);
	}
}
