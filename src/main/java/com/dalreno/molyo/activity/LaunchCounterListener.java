/*
 * Confirm listener for the launch screen. Confirming advances the shared retry counter and
 * schedules home once it reaches maxRetryCount, while cancelling schedules home straight away.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.util.AppHelper;

class LaunchCounterListener implements AppHelper.ConfirmListener {
    final LaunchActivity activity;

    LaunchCounterListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.retryCount++;
        if (activity.retryCount >= activity.maxRetryCount) {
            activity.scheduleHome();
        }
    }

    @Override
    public void onCancel() {
        activity.scheduleHome();
    }
}
