/*
 * ViewPager whose page scroll animations can be slowed or sped up. At construction, reflection
 * replaces the private mScroller with a FactorScroller using a decelerate curve, and
 * setScrollDurationFactor scales each duration it starts.
 */
package com.dalreno.molyo.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.dalreno.molyo.util.Logger;

import java.lang.reflect.Field;

public class AnimatedViewPager extends ViewPager {
	private FactorScroller scroller = null;
	boolean animationEnabled = true;

	public AnimatedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller();
	}

	private void initScroller() {
		try {
			// Field names must match ViewPager's private fields; if a lookup fails the error is
			// only logged and scroller stays null.
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			Field sInterpolator = ViewPager.class
					.getDeclaredField("sInterpolator");
			sInterpolator.setAccessible(true);
			
			scroller = new FactorScroller(getContext(),new DecelerateInterpolator());
			mScroller.set(this, scroller);

		} catch (Exception e) {
			Logger.i("e.getMessage()=" + e.getMessage());
		}
	}

	public void setScrollDurationFactor(double scrollFactor) {
		// Works only after initScroller succeeded, since scroller is null otherwise.
		scroller.setDurationFactor(scrollFactor);
	}

	class FactorScroller extends Scroller {
		private double mDurationFactor = 1;

		public FactorScroller(Context context,Interpolator interpolator) {
			super(context, interpolator);
		}

		public void setDurationFactor(double scrollFactor) {
			mDurationFactor = scrollFactor;
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy,
				int duration) {
			// Example: factor 0.5 turns a 250 ms scroll into (int) 125.0 = 125 ms.
			super.startScroll(startX, startY, dx, dy,
					(int) (duration * mDurationFactor));

		}
	}
}
