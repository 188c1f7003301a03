/*
 * Draws a horizontal progress bar: a background fill, a progress fill ending under a thumb bitmap,
 * and a text label near the right edge. Callers set the colors, a percent and the text; each
 * setter stores state and invalidates, and onDraw reads that state. Height is always the thumb
 * bitmap's height, and width comes from the measure spec. Once background-only mode is on, only
 * the background is painted.
 */
package com.dalreno.molyo.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.DisplayUtils;

public class CustomizedProgressBar extends View {

	Paint backgroundPaint;

	Bitmap thumb;

	/**
	 * Integer division, so an odd thumb width rounds down.
	 */
	int thumbHalfWidth;

	int thumbWidth;

	Paint progressPaint;

	Paint thumbPaint;

	Paint textPaint;

	float progress;

	String progressText;

	Paint.FontMetrics fontMetrics;

	/**
	 * Gap in pixels between the label's right edge and the bar's right edge, converted from 18dp.
	 */
	int textMargin;

	/**
	 * Set true by setShowOnlyBg; nothing in this class sets it back.
	 */
	boolean showOnlyBg = false;

	Rect textBounds = new Rect();

	public CustomizedProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();

	}

	private void init() {

		thumb = BitmapFactory.decodeResource(getResources(), R.drawable.img_card_progress_thumb);
		thumbWidth = thumb.getWidth();
		thumbHalfWidth = thumb.getWidth() / 2;

		textMargin = DisplayUtils.dp2px(getContext(), 18.0F);

		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.FILL);
		progressPaint.setColor(Color.parseColor("#eec36b"));

		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		// No color is set here, so the background uses Paint's default black until setBgColor or
		// setShowOnlyBg runs.
		backgroundPaint.setStyle(Paint.Style.FILL);

		thumbPaint = new Paint();

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.parseColor("#ffffff"));
		textPaint.setTextSize(DisplayUtils.sp2px(getContext(), 13.0F));
	}

	public void setBgColor(String colorStr) {
		backgroundPaint.setColor(Color.parseColor(colorStr));
		invalidate();
	}

	public void setShowOnlyBg(String colorStr) {
		backgroundPaint.setColor(Color.parseColor(colorStr));
		showOnlyBg = true;
		invalidate();
	}

	/**
	 * Takes a fraction from 0 to 1 and scales it by getMax, e.g. 0.35 becomes progress 35, which
	 * getPercent turns back into 0.35.
	 */
	public void setPercent(float percent) {
		// 将进度条的长度，设置为按比例划分之后的长度
		setProgress((this.getMax() * percent));
		invalidate();
	}

	private void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	/**
	 * Font metrics and text bounds are cached here so onDraw can position the label without
	 * measuring again.
	 */
	public void setTextProgress(String text) {
		this.progressText = text;
		fontMetrics = textPaint.getFontMetrics();
		textPaint.getTextBounds(this.progressText, 0, this.progressText.length(), textBounds);
		invalidate();
	}

	public float getPercent() {
		float percent = progress / getMax();
		return percent;
	}

	public float getMax() {
		return 100;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 填充背景
		int heigth = getHeight();
		canvas.drawRect(0, 0, getWidth(), heigth, backgroundPaint);
		if (!showOnlyBg) {

			// 绘制已弹跳部分的进度条
			float progressRight = (thumbWidth + (getWidth() - thumbWidth - thumbHalfWidth)
					* getPercent());
			// progressRight keeps the thumb inside the bar: with width 400 and thumb 40, it is 40
			// at 0% and 40 + 340 = 380 at 100%, so the thumb drawn from progressRight - 20 spans
			// 20..60 and 360..400.
			canvas.drawRect(0, 0, (int) progressRight, heigth, progressPaint);

			// 绘制弹跳部件
			if (thumb != null) {
				// 绘制图片
				canvas.drawBitmap(thumb, (int) (progressRight - thumb.getWidth() / 2), 0, thumbPaint);
			}
			// The label is right-aligned with its left edge here, using the bounds cached by
			// setTextProgress.
			float textLeft = getWidth() - textMargin - textBounds.width();
			// If no text was ever set, a placeholder is set so the font metrics and progressText
			// are non-null before they are used.
			if (fontMetrics == null) {
				setTextProgress("/");
			}
			// The label is drawn only while the thumb's right edge has not reached it, so the
			// thumb never covers the text.
			if (thumb.getWidth() / 2 + progressRight <= textLeft) {
				// Centers the text vertically: top is negative, so (height - (bottom - top)) / 2
				// is the top gap, and subtracting top moves down to the baseline.
				float baseY = (heigth - fontMetrics.bottom + fontMetrics.top) / 2
						- fontMetrics.top;
				canvas.drawText(progressText, textLeft, baseY, textPaint);
			}
		}
	}

	/**
	 * The height spec is ignored when the thumb exists, so the bar is always exactly as tall as
	 * the thumb image.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (thumb != null) {
			int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
			int h = thumb.getHeight();
			setMeasuredDimension(w, h);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
