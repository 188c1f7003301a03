/*
 * Preference listener that updates the fragment's red point when the unread-message-count key
 * changes, and ignores every other key.
 */
package com.dalreno.molyo.fragment;

import android.content.SharedPreferences;

class TabMyPrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  final TabMyFragment fragment;

  TabMyPrefChangeListener(TabMyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    if (key.equals("PREFE_KEY_msg_unread_count")) {
      fragment.updateRedPoint();
    }
  }
}
