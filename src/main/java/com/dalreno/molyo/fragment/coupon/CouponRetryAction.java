/*
 * Retries by calling the fragment's checkNetworkAndLoad each time run is called.
 */
package com.dalreno.molyo.fragment.coupon;

class CouponRetryAction implements Runnable {
    final CouponListFragment fragment;

    CouponRetryAction(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.checkNetworkAndLoad();
    }
}
