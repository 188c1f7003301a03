/*
 * Opens message notification settings when a user is logged in and the login screen otherwise, so
 * those settings are reached only with an account.
 */
package com.dalreno.molyo.activity.my;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class MsgNotificationClickListener implements View.OnClickListener {
    final MyMoreActivity activity;

    MsgNotificationClickListener(MyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppHelper.isLoggedIn(activity.getContext())) {
            AppHelper.startMsgNotificationSettings(activity.getContext());
        } else {
            AppHelper.startLoginActivity(activity.getContext());
        }
    }
}
