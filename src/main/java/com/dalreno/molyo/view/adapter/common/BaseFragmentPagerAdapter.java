/*
 * An abstract FragmentStatePagerAdapter base that only passes its FragmentManager to the parent.
 */
package com.dalreno.molyo.view.adapter.common;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public abstract class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {
	
	public BaseFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}
}
