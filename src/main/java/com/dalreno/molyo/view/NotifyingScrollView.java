/*
 * ScrollView that reports each change of scroll position to one optional listener, after the
 * framework has handled it, passing the new and previous offsets.
 */
package com.dalreno.molyo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NotifyingScrollView extends ScrollView {
	
	public interface OnScrollChangedListener
	{
	    void onScrolled(ScrollView who, int l, int t, int oldl, int oldt);
	}

	private OnScrollChangedListener listener;
	
	
	public NotifyingScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NotifyingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(listener != null) {
			listener.onScrolled(this, l, t, oldl, oldt);
		}
	}

	/**
	 * Replaces any previous listener; passing null stops the callbacks.
	 */
	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		this.listener = listener;
	}
}
