/*
 * Calls MyWalletActivity.updateMessageRedPoint on every preference change; the key is never
 * checked, so a change to an unrelated key also redraws the point.
 */
package com.dalreno.molyo.activity.my.wallet;

import android.content.SharedPreferences;

/**
 * Follows the stored unread-messages count with the red point.
 */
class WalletPrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final MyWalletActivity activity;

    WalletPrefsChangeListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        activity.updateMessageRedPoint();
    }
}
