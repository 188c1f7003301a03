/*
 * Preference listener that refreshes the fragment's city display when the located-city key or the
 * chosen-city-id key changes. It ignores every other key.
 */
package com.dalreno.molyo.fragment;

import android.content.SharedPreferences;

class TabHomePrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  final TabHomeFragment fragment;

  TabHomePrefChangeListener(TabHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    if (key.equals("PREFE_KEY_current_located_city")) {
      //切换城市
      fragment.updateCityDisplay();
    } else if (key.equals("PREFE_KEY_current_chosen_cityid")) {
      fragment.updateCityDisplay();
    }
  }
}
