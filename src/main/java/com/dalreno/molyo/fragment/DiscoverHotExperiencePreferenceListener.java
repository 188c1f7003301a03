/*
 * Reloads the hot-experience fragment's data when the chosen-city preference changes, since the
 * list URL depends on the current city; every changed key is logged.
 */
package com.dalreno.molyo.fragment;

import android.content.SharedPreferences;

import com.dalreno.molyo.util.Logger;

class DiscoverHotExperiencePreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	final DiscoverHotExperienceFragment fragment;

	DiscoverHotExperiencePreferenceListener(DiscoverHotExperienceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		Logger.debug("   key=" + key);
		if (key.equals("PREFE_KEY_current_chosen_cityname")) {
			fragment.reloadData();
		}
	}
}
