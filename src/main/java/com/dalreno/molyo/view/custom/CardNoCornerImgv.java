/*
 * An ImageView that scales its drawable to fill the content width and centres it vertically by
 * setting its own image matrix, so the top and bottom are cropped equally when the scaled image is
 * taller than the view. The matrix is recomputed on every frame change and every layout pass. An
 * optional "x:y" ratio makes onMeasure derive the height from the width. The two-argument
 * constructor reads that ratio from the first CustomizedImageView attribute, and setAspectRatio
 * can also set it.
 */
package com.dalreno.molyo.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.Logger;

public class CardNoCornerImgv extends ImageView {
	
	public CardNoCornerImgv(Context context) {  
		super(context);
		initScaleType();
	}

	public CardNoCornerImgv(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 设定宽高比
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomizedImageView);
        // getString returns null when the attribute is absent, which leaves the ratio at 0:0 and
        // keeps the default measuring.
        setAspectRatio(a.getString(0));
        a.recycle();

        initScaleType();
	}

	public CardNoCornerImgv(Context context, AttributeSet attrs, int defStyle) {  
		super(context, attrs, defStyle);  
		initScaleType();
	}
	
	private void initScaleType() {
		setScaleType(ScaleType.MATRIX);  // 使用Matrix，以便后面指定图片的显示范围
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		fitImageMatrix();  //调整图片显示位置
	}
	
	/**
	 * This runs before super.setFrame, so getWidth still reports the old size here; onLayout fits
	 * the matrix again once the new frame is in place.
	 */
	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		fitImageMatrix();
		return super.setFrame(l, t, r, b);
	}

	/**
	 * Example: content 300px wide and 150px high, with a 600x400 drawable. The scale is 0.5, so
	 * the image is 200px tall and the offset is (200-150)/2 = 25, which shifts it up 25px. A
	 * shorter image gives a negative offset and moves down instead.
	 */
	private void fitImageMatrix() {
		Matrix matrix = getImageMatrix();
		int viewWidth = getWidth()-getPaddingLeft()-getPaddingRight();
		int viewHeight = getHeight()-getPaddingTop()-getPaddingBottom();
		// Nothing to fit until a drawable has been set.
		if (getDrawable() == null) {
			return;
		}
		int drawableWidth = getDrawable().getIntrinsicWidth();
		int drawableHeight = getDrawable().getIntrinsicHeight();
		Logger.log("viewwidth="+viewWidth+",viewheight="+viewHeight+", drawableWidth="+drawableWidth+",drawableHeight="+drawableHeight);
		
		//按宽度缩放
		float scale = (float)viewWidth / drawableWidth; 
  		matrix.setScale(scale, scale);
		//垂直居中
		float offsetHeight = ( scale * drawableHeight - viewHeight)/2;
        matrix.postTranslate(0, -offsetHeight);
        setImageMatrix(matrix);
	}


	int aspectWidth;
    int aspectHeight;

    public void setAspectRatio(String aspectRatio) {
        if (aspectRatio != null) {
            String[] ary = aspectRatio.trim().split(":");
            if (ary.length != 2) {
                throw new IllegalArgumentException("aspectRatio must be \"x:y\"");
            }
            try {
                aspectWidth = Integer.parseInt(ary[0]);
                aspectHeight = Integer.parseInt(ary[1]);
            }
            catch (Exception e) {
                throw new IllegalArgumentException("aspectRatio must be \"x:y\"");
            }
        }
    }

    /**
     * With "16:9" and a 320px width, the height is 320*9/16 = 180, and integer division truncates
     * any fraction. In this branch the mode of heightMeasureSpec is ignored.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectWidth != 0 && aspectHeight != 0) {
            // width : height = aspectWidth : aspectHeight
            int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            int height = width * aspectHeight / aspectWidth;
            setMeasuredDimension(width, height);
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
