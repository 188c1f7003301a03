/*
 * Runnable that restarts the shop search by asking the activity for a fresh location.
 */
package com.dalreno.molyo.activity;

class ChooseShopReloadTask implements Runnable {
    final NewExpeChooseShopActivity activity;

    ChooseShopReloadTask(NewExpeChooseShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestLocation();
    }
}
