/*
 * Preference listener that refreshes the main screen's unread red dot each time the stored unread
 * message count key changes; other keys are ignored.
 */
package com.dalreno.molyo.activity;

import android.content.SharedPreferences;

class MainPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final MainActivity activity;

    MainPreferenceListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("PREFE_KEY_msg_unread_count")) {
            activity.updateRedPoint();
        }
    }
}
