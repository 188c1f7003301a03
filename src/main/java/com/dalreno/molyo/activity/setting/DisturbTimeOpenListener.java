/*
 * Opens the quiet-hours editor screen when the quiet-hours row on the notification screen is
 * clicked.
 */
package com.dalreno.molyo.activity.setting;

import android.view.View;

class DisturbTimeOpenListener implements View.OnClickListener {
    final SettingMsgNotificationActivity activity;

    DisturbTimeOpenListener(SettingMsgNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openDisturbSetting();
    }
}
