/*
 * Runs the coupon list activity's checkNetwork when invoked and holds no state beyond the
 * activity.
 */
package com.dalreno.molyo.activity.coupon;

class NetworkRetryListener implements Runnable {
    final UsableCouponListActivity activity;

    NetworkRetryListener(UsableCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkNetwork();
    }
}
