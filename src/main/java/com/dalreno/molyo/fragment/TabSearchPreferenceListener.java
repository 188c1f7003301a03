package com.dalreno.molyo.fragment;

import android.content.SharedPreferences;

import com.dalreno.molyo.util.Logger;

/**
 * Logs each changed preference key for the search tab and calls the fragment's canGoBack when the
 * chosen-city key changes; no other key causes any action.
 */
class TabSearchPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final TabSearchFragment fragment;

    TabSearchPreferenceListener(TabSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Logger.debug("   key=" + key);
        if (key.equals("PREFE_KEY_current_chosen_cityname")) {
            fragment.canGoBack();
        }
    }
}
