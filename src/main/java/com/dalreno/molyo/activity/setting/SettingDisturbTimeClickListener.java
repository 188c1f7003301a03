/*
 * Sends the chosen quiet hours to the server when the save button on the quiet-hours editor is
 * clicked.
 */
package com.dalreno.molyo.activity.setting;

import android.view.View;

class SettingDisturbTimeClickListener implements View.OnClickListener {
    final SettingDisturbTimeActivity activity;

    SettingDisturbTimeClickListener(SettingDisturbTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitDisturbTime();
    }
}
