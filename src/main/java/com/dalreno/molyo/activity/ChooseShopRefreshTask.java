package com.dalreno.molyo.activity;

class ChooseShopRefreshTask implements Runnable {
    final NewExpeChooseShopActivity activity;

    ChooseShopRefreshTask(NewExpeChooseShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The first run only asks for the location; later runs load the shops directly.
        if (activity.hasPendingSearch) {
            activity.loadShops();
        } else {
            activity.requestLocation();
        }
        // Set after the branch, so only the very first run takes the location path and every later
        // run loads directly.
        activity.hasPendingSearch = true;
    }
}
