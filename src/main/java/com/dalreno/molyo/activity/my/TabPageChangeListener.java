/*
 * On a page change, checks the matching tab button and refreshes the red dots; scroll progress and
 * scroll state are ignored.
 */
package com.dalreno.molyo.activity.my;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyMsgActivity activity;

    TabPageChangeListener(MyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        // position indexes tabRadioIds, so the adapter's page count must not exceed its length.
        activity.tabGroup.check(activity.tabRadioIds[position]);
        activity.updateRedPoints();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
