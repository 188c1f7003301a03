package com.dalreno.molyo.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that drops touch events whose handling throws IllegalArgumentException instead of
 * letting them crash.
 */
public class ViewPagerFixed extends ViewPager {

	public ViewPagerFixed(Context context) {
		super(context);
	}
	
	public ViewPagerFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		try {
			result = super.onTouchEvent(event);
		} catch(IllegalArgumentException e) {
			// swallow the exception and report the event as unhandled
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean result = false;
		try {
			result = super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			// swallow the exception and report the event as not intercepted
			e.printStackTrace();
		}
		return result;
	}
}
