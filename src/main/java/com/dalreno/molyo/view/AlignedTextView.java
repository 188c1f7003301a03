/*
 * TextView subclass whose two constructors pass inflation attributes and style straight to
 * TextView, adding no behaviour of its own.
 */
package com.dalreno.molyo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlignedTextView extends TextView {

	public AlignedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public AlignedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

}
