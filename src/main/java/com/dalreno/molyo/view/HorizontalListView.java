/*
 * Horizontal row that builds its children from an adapter in a single pass, with no scrolling or
 * recycling. Each item is sized to its content. When equal weight is set, by attribute or setter,
 * each item also gets weight 1 so leftover width is shared evenly.
 */
package com.dalreno.molyo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dalreno.molyo.R;

public class HorizontalListView extends LinearLayout {
	boolean equalWeight = false;
	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalListView);
		equalWeight = a.getBoolean(0, equalWeight);
		a.recycle();
	}

	/**
	 * Only affects items added by later setAdapter calls.
	 */
	public void setItemHasEqualWeight(boolean equalWeight) {
		this.equalWeight = equalWeight;
	}
	
	public void setAdapter(BaseAdapter adapter) {
		this.setOrientation(LinearLayout.HORIZONTAL);
		// Each call appends children. Every view is created fresh with no convertView or parent,
		// and later data changes are not picked up.
		for (int i = 0; i < adapter.getCount(); i++) {
			View itemView = adapter.getView(i, null, null);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if (equalWeight) {
				lp.weight = 1;
			}
			itemView.setLayoutParams(lp);
			this.addView(itemView);
		}
	}
}
