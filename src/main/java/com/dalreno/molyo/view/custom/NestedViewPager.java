/*
 * A ViewPager that hands horizontal drags to any ViewPager nested inside it instead of paging
 * itself.
 */
package com.dalreno.molyo.view.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class NestedViewPager extends ViewPager {
	
	  public NestedViewPager(Context context) {
		  super(context);
	  }

	  public NestedViewPager(Context context, AttributeSet attrs) {
		  super(context, attrs);
	  }

	  /*
	   * 父ViewPager拦截触摸事件时会调用canScroll判断子view能否滚动，
	   * 内嵌的ViewPager（排除自身）一律视为可滚动，把滑动交给它处理
	   */
	  @Override
	  protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		  // super.canScroll recurses through the children by calling canScroll again, so nested
		  // pagers at any depth reach this check.
		  return (v != this && v instanceof ViewPager) ? true : super.canScroll(v, checkV, dx, x, y);
	  }
}
