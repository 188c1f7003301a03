/*
 * Refreshes MyMsgActivity's red dots whenever one of the three unread-count preference keys
 * changes; other keys are logged and ignored.
 */
package com.dalreno.molyo.activity.my;

import android.content.SharedPreferences;

import com.dalreno.molyo.util.Logger;

class UnreadCountChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final MyMsgActivity activity;

    UnreadCountChangeListener(MyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Logger.log("   key=" + key);
        // All three branches do the same refresh; the total count key is included too, although
        // updateRedPoints reads only the two per-tab keys.
        if (key.equals("PREFE_KEY_msg_unread_count")) {
            activity.updateRedPoints();
        } else if (key.equals("PREFE_KEY_msg_unread_follow_and_praise_count")) {
            activity.updateRedPoints();
        } else if (key.equals("PREFE_KEY_msg_unread_response_count")) {
            activity.updateRedPoints();
        }
    }
}
