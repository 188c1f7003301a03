/*
 * Watches shared preferences and reloads the experiences fragment when the chosen city changes;
 * every change, whatever its key, is logged first.
 */
package com.dalreno.molyo.fragment;

import android.content.SharedPreferences;

import com.dalreno.molyo.util.Logger;

/*package*/ class CityChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final DiscoverSameCityExperiencesFragment fragment;

    CityChangeListener(DiscoverSameCityExperiencesFragment discoverSameCityExperiencesFragment) {
        fragment=discoverSameCityExperiencesFragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Logger.log("   key=" + key);
        // Only the chosen-city key triggers a reload; other preference writes are ignored.
        if (key.equals("PREFE_KEY_current_chosen_cityname")) {
            fragment.reloadData();
        }
    }
}
