/*
 * Runnable that re-registers the main screen's location callback and then posts
 * activity.refreshTask on the main handler to run 7000 ms later.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.util.MainHandler;

class MainPollingRunnable implements Runnable {
    final MainActivity activity;

    MainPollingRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.registerLocationCallback();
        MainHandler.getHandler().postDelayed(activity.refreshTask, 7000L);
    }
}
