/*
 * Maps the scroll view's offset to the title's alpha on every scroll change.
 */
package com.dalreno.molyo.activity.coupon;

import android.view.ViewTreeObserver;

/**
 * The toolbar title fades in as the subject image scrolls away.
 */
class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    final CouponSubjectDetailActivity activity;

    ScrollChangeListener(CouponSubjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        int height = activity.subjectImgv.getHeight();
        // Alpha is scrollY divided by the image height, capped at 1: with a 400 px image, scrollY
        // 100 gives 0.25 and 600 gives 1. Before layout the height is 0, and the title is fully
        // shown.
        activity.titleTxtv.setAlpha(height <= 0 ? 1f : Math.min(1f, activity.scrollView.getScrollY() / (float) height));
    }
}
