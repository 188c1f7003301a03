/*
 * LoopViewPager whose page scroll animations can be slowed or sped up. At construction, reflection
 * swaps ViewPager's private mScroller for a FactorScroller with a decelerate curve, and
 * setScrollDurationFactor then scales every scroll duration it starts.
 */
package com.dalreno.molyo.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.imbryk.viewPager.LoopViewPager;
import com.dalreno.molyo.util.Logger;

import java.lang.reflect.Field;

public class AnimatedLoopViewPager extends LoopViewPager 
{ 
	private FactorScroller scroller = null; 
	boolean animationEnabled = true;
	
	public AnimatedLoopViewPager( Context context, AttributeSet attrs) {
			super(context, attrs);
			initScroller(); 
	} 
  
	private void initScroller() 
	{ 
			try
			{ 
					// Field names must match ViewPager's private fields; if a lookup fails the
					// error is only logged and scroller stays null.
					Field mScroller = ViewPager.class.getDeclaredField("mScroller"); 
					mScroller.setAccessible(true); 
					Field sInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
					sInterpolator.setAccessible(true); 
					scroller = new FactorScroller(getContext(),new DecelerateInterpolator()); 
					mScroller.set(this, scroller);
			} 
			catch(Exception e)
			{ 
					Logger.i("e.getMessage()=" + e.getMessage());
			} 
	}
	
	public void setScrollDurationFactor(double scrollFactor) 
	{ 
			// Works only after initScroller succeeded, since scroller is null otherwise.
			scroller.setDurationFactor(scrollFactor); 
	}

	class FactorScroller extends Scroller { 
			private double mDurationFactor = 1; 

			public FactorScroller(Context context,Interpolator interpolator) { 
					super(context, interpolator); 
			} 

			public void setDurationFactor(double scrollFactor) 
			{ 
					mDurationFactor = scrollFactor; 
			} 

			@Override 
			public void startScroll(int startX, int startY, int dx, int dy,int duration) 
			{ 
					// Example: factor 2.5 turns a 200 ms scroll into (int) 500.0 = 500 ms; a
					// factor of 1 leaves durations unchanged.
					super.startScroll(startX, startY, dx, dy,(int) (duration * mDurationFactor)); 
			} 
	} 
}
