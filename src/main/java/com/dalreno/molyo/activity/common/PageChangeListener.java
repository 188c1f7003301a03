/*
 * Keeps the preview activity's currentIndex in step with the pager and then notifies it. The field
 * is set first, so onIndexSelected can already read the new index.
 */
package com.dalreno.molyo.activity.common;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final CameraResultPreviewActivity activity;

    PageChangeListener(CameraResultPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        activity.onIndexSelected(position);
    }
}
