/*
 * An ImageView with only the XML constructor plus default width and height fields of 607 by 209.
 */
package com.dalreno.molyo.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CardView extends ImageView {
	
	int defaultWidth = 607;
	int defaultHeight = 209;

	public CardView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

}
