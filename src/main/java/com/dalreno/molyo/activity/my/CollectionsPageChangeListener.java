/*
 * Implements all three pager callbacks but acts only on page selection. It checks the radio button
 * whose id sits at the page index in radioIds.
 */
package com.dalreno.molyo.activity.my;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tabs in step with the pager, the reverse of TabCheckedListener.
 */
class CollectionsPageChangeListener implements ViewPager.OnPageChangeListener {

	final MyCollectionsAcitivity activity;

	CollectionsPageChangeListener(MyCollectionsAcitivity activity) {
		this.activity = activity;
	}

	/**
	 * Left empty: the tabs change only when a page is selected, not while the pager is being
	 * dragged.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Assumes radioIds has an entry for every page; a page index beyond its length throws
		// ArrayIndexOutOfBoundsException.
		activity.radioGroup.check(activity.radioIds[position]);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
