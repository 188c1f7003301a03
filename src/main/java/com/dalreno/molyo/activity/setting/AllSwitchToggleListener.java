/*
 * Lets a click anywhere on the new-message row flip the checkbox, which then reaches the server
 * through its change listener.
 */
package com.dalreno.molyo.activity.setting;

import android.view.View;

class AllSwitchToggleListener implements View.OnClickListener {
    final SettingMsgNotificationActivity activity;

    AllSwitchToggleListener(SettingMsgNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.allSwitch.toggle();
    }
}
