/*
 * Scales the drawable uniformly so its width fills the view, anchored at the top-left. The
 * measured height is the scaled image height, capped at the height the parent offers. Each
 * constructor switches to matrix scaling so the image matrix set during measure takes effect.
 */
package com.dalreno.molyo.view.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FitYCropXImageView extends ImageView {

	boolean fitted = false;
	

	private final Matrix scaleMatrix = new Matrix();

	public FitYCropXImageView(Context context) {
		super(context);
		 setScaleType(ScaleType.MATRIX);
	}

	public FitYCropXImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		 setScaleType(ScaleType.MATRIX);
	}

	public FitYCropXImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		 setScaleType(ScaleType.MATRIX);
	}

	boolean measured = false;
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// These may differ from what super measured; they are the sizes the specs allow.
		int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

		Drawable d = this.getDrawable();
		if (d != null) {

			int originWidth = d.getIntrinsicWidth();
			int originHeight = d.getIntrinsicHeight();

			// Example: view 300 wide and drawable 150x100 give scale 2 and height 200; with 150
			// offered, h becomes 150 and the image bottom is cut off.
			float resizeScale = w*1.0f / originWidth;
			scaleMatrix.setScale(resizeScale, resizeScale, 0, 0);

			this.setImageMatrix(scaleMatrix);
			
			
			measured = true;
			
			// A height of 0 is treated as no constraint, so the full scaled height is used.
			if(h == 0)
			{
				h = (int)(resizeScale*originHeight);
			}
			else
			{
				int realHeight = (int)(resizeScale*originHeight);
				
				h = Math.min(realHeight, h);
			}
			// Without a drawable this is skipped and super's measurement stands.
			this.setMeasuredDimension(w, h);
		}
	}

}
