/*
 * Logs every changed preference key for the friend-trends fragment; when the chosen-city key
 * changes, its branch takes no action, so this list stays as it is.
 */
package com.dalreno.molyo.fragment;

import android.content.SharedPreferences;

import com.dalreno.molyo.util.Logger;

class DiscoverFriendTrendsPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	final DiscoverFriendTrendsFragment fragment;

	DiscoverFriendTrendsPreferenceListener(DiscoverFriendTrendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		Logger.debug("   key=" + key);
		if (key.equals("PREFE_KEY_current_chosen_cityname")) {
		}
	}
}
