/*
 * Divides its height into 26 equal cells, one per letter, draws the letters centred, and maps each
 * touch's y to a cell. Down and move events report that cell's letter and show it in the optional
 * preview view; up and cancel hide the preview.
 */
package com.dalreno.molyo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical A-Z bar beside a sectioned list: touching a letter reports it to the listener and
 * shows it in the preview text view until the finger lifts.
 */
public class FastScrollSideBar extends View {

	public interface SectionSelectListener {
		void onSectionSelected(String letter);
	}

	static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

	SectionSelectListener listener;
	TextView textView;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public FastScrollSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchingLetterChangedListener(SectionSelectListener listener) {
		this.listener = listener;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With a height of 520 each cell is 20 px and the text is 16 px. Letter C (i = 2) gets its
		// baseline at 20 × 2.8 = 56.
		float cell = getHeight() / (float) LETTERS.length;
		paint.setTextSize(cell * 0.8f);
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Truncation picks the cell. For example, y = 130 of 520 gives 6.5, so cell 6, "G". A y of
		// -10 just above the top gives -0.5, which truncates to 0 and selects "A". A y at or below
		// the bottom gives 26 or more and is skipped.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (textView != null) textView.setVisibility(View.INVISIBLE);
		} else if (index >= 0 && index < LETTERS.length) {
			if (textView != null) {
				textView.setText(LETTERS[index]);
				textView.setVisibility(View.VISIBLE);
			}
			// The letter is reported on every down and move inside the bar, so it may be reported
			// many times while the finger stays in one cell.
			if (listener != null) listener.onSectionSelected(LETTERS[index]);
		}
		// Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
		// this view.
		return true;
	}
}
