/*
 * Draws a fixed 40x30 pixel swatch, filled with color1 and crossed by a white bar 6 pixels tall
 * starting 17 pixels down. Colors come from resources and can be replaced through string setters:
 * an unparsable string falls back to the resource default, and null leaves the color unchanged.
 * The setters only store values, so a new color appears on the next redraw.
 */
package com.dalreno.molyo.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalreno.molyo.R;

public class SmallCardView extends View {

	/**
	 * Sizes are raw pixels, not dp, so the view looks smaller on denser screens.
	 */
	int width = 40;

	int height = 30;

	int barTop = 17;

	int barHeight = 6;

	Paint paint;

	int color1;

	int color2;

	public SmallCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initColors();
	}

	private void initColors() {
		color1 = this.getContext().getResources().getColor(R.color.black);
		color2 = this.getContext().getResources().getColor(R.color.white);
	}

	public void setColor1(String color1) {
		// Color.parseColor throws IllegalArgumentException on a bad string, e.g. "red1", which
		// resets color1 to black.
		if (color1 != null)
			try {
				this.color1 = Color.parseColor(color1);
			} catch (IllegalArgumentException e) {
				this.color1 = this.getContext().getResources().getColor(R.color.black);
				return;
			}
	}

	public void setColor2(String color2) {
		if (color2 != null)
			try {
				this.color2 = Color.parseColor(color2);
			} catch (IllegalArgumentException e) {
				this.color2 = this.getContext().getResources().getColor(R.color.white);
				return;
			}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The Paint is created once, on the first draw, and reused afterwards.
		if (paint == null) {
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
		}

		// The bar is painted Color.WHITE regardless of color2.
		canvas.drawColor(color1);
		paint.setColor(Color.WHITE);
		canvas.drawRect(0, barTop, width, barTop + barHeight, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Both measure specs are ignored, so the view is always 40x30 pixels whatever the layout
		// asks.
		setMeasuredDimension(width, height);
	}

}
