/*
 * Reports the outcome of clearing messages with a success or failure toast. On success it also
 * sends a broadcast with action ACTION_delete_all_message, so screens listening for it can drop
 * their lists.
 */
package com.dalreno.molyo.activity.my;

import android.content.Intent;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ToastUtils;

class ClearMsgCallback implements AppHelper.Callback<Boolean> {
    final ClearMsgTask clearMsgTask;

    ClearMsgCallback(ClearMsgTask clearMsgTask) {
        this.clearMsgTask = clearMsgTask;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // Success is the Boolean true; the context is reached through the task and its click
        // listener back to MyMsgActivity.
        if (aBoolean) {
            ToastUtils.showToast(clearMsgTask.clearMsgClick.activity.getContext(), R.string.delete_msg_success);
            Intent intent = new Intent("ACTION_delete_all_message");
            clearMsgTask.clearMsgClick.activity.sendBroadcast(intent);
        } else {
            ToastUtils.showToast(clearMsgTask.clearMsgClick.activity.getContext(), R.string.delete_msg_fail);
        }
    }

    @Override
    public void onFinish() {

    }
}
