/*
 * Reloads AllCouponListFragment's coupons directly each time run is called, with no network check
 * first.
 */
package com.dalreno.molyo.fragment.coupon;

class AllCouponRetryAction implements Runnable {
    final AllCouponListFragment fragment;

    AllCouponRetryAction(AllCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadCoupons();
    }
}
