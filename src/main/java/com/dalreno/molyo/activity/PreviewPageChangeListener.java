/*
 * Calls the preview activity's updateTitle each time the pager settles on a new page, without
 * passing along the page index.
 */
package com.dalreno.molyo.activity;

import android.support.v4.view.ViewPager;

class PreviewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final NewExperiencePreviewActivity activity;

    PreviewPageChangeListener(NewExperiencePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateTitle();
    }
}
