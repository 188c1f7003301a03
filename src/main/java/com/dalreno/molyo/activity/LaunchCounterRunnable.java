/*
 * Runnable that advances the launch screen's retry counter and schedules the home screen once the
 * count reaches maxRetryCount.
 */
package com.dalreno.molyo.activity;

class LaunchCounterRunnable implements Runnable {
    final LaunchActivity activity;

    LaunchCounterRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.retryCount++;
        if (activity.retryCount >= activity.maxRetryCount) {
            activity.scheduleHome();
        }
    }
}
