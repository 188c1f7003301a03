/*
 * Passes each newly selected page position to ProductMenuImagesActivity.updatePosition and leaves
 * other page events to SimpleOnPageChangeListener's empty defaults.
 */
package com.dalreno.molyo.activity.product;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ProductMenuImagesActivity activity;

    PageChangeListener(ProductMenuImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updatePosition(position);
    }
}
