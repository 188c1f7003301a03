/*
 * Passes each newly selected page index of the image pager to the detail activity's
 * updatePosition, adding nothing of its own.
 */
package com.dalreno.molyo.activity.common;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final ImgsDetailActivity activity;

    ImagePageChangeListener(ImgsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updatePosition(position);
    }
}
