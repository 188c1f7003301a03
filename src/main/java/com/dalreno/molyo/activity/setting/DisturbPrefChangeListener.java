/*
 * Watches shared preferences and redraws the quiet-hours summary on the notification screen when
 * the stored start hour or duration changes.
 */
package com.dalreno.molyo.activity.setting;

import android.content.SharedPreferences;

import com.dalreno.molyo.util.Logger;

class DisturbPrefChangeListener
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    final SettingMsgNotificationActivity activity;

    DisturbPrefChangeListener(SettingMsgNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Logger.debug("   key=" + key);
        // These are the two keys the summary is built from; changes to any other key are only
        // logged.
        if (key.equals("PREFE_KEY_disturb_start_hour")
                || key.equals("PREFE_KEY_disturb_duration_hour")) {
            activity.refreshDisturbText();
        }
    }
}
