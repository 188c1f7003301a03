/*
 * Forwards every checked-state change of the master notification checkbox to the activity, which
 * sends the new value to the server.
 */
package com.dalreno.molyo.activity.setting;

import android.widget.CompoundButton;

class AllSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingMsgNotificationActivity activity;

    AllSwitchCheckedListener(SettingMsgNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateAllSwitch(isChecked);
    }
}
