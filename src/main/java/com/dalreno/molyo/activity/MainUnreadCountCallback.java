/*
 * Callback for the unread message count request that only refreshes the main screen's red dot on
 * success; onFinish does nothing.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.bean.PushMessage;
import com.dalreno.molyo.util.AppHelper;

class MainUnreadCountCallback implements AppHelper.Callback<PushMessage.MsgUnreadCount> {
    final MainActivity activity;

    MainUnreadCountCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PushMessage.MsgUnreadCount count) {
        activity.updateRedPoint();
    }

    @Override
    public void onFinish() {

    }
}
