/*
 * Refreshes the orders screen's red point on every preference change, whatever the key.
 * updateRedPoint therefore also runs for unrelated keys in the same preferences.
 */
package com.dalreno.molyo.activity.my.trade;

import android.content.SharedPreferences;

/**
 * The unread wallet messages count lives in the preferences: any change updates the red point.
 */
class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final MyOrdersActivity activity;

    PrefChangeListener(MyOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        activity.updateRedPoint();
    }
}
