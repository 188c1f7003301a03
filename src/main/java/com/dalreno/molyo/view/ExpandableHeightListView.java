/*
 * ListView that, while expanded (the default), measures itself at the full height of all its items
 * and stores that height in its layout params, so it can sit inside a scrolling parent without
 * scrolling itself.
 */
package com.dalreno.molyo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class ExpandableHeightListView extends ListView
{
	boolean expanded = true;

	public ExpandableHeightListView(Context context) 
	{
		super(context);
	}

	public ExpandableHeightListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public ExpandableHeightListView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
	}
	public boolean isExpanded()
	{
		return expanded;
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Integer.MAX_VALUE >> 2 is used because a measure spec keeps its mode in the top two
		// bits, leaving 30 bits for the size.
		if(isExpanded())
		{
			// measure with the largest AT_MOST height so every item is laid out
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec( 
	                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
			ViewGroup.LayoutParams params = getLayoutParams();
			params.height = getMeasuredHeight();
		}
		else
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	public void setExpanded(boolean expanded)
	{
		// Takes effect on the next measure pass; nothing here requests a new layout.
		this.expanded = expanded;
	}
	
}
