/*
 * Turns the stock horizontal SeekBar upright by swapping width and height when it is measured and
 * sized, and by rotating the canvas before the base class draws. Touch input is handled here
 * instead of by the base class, so touch Y is mapped to progress here and the kept listener's
 * start and stop callbacks are called from here.
 */
package com.telvatro.soundimprover;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar drawn and touched vertically: the bottom is 0, the top is max.
 */
public class VerticalSeekBar extends SeekBar {

	/**
	 * Kept here because the touch handler below makes the start and stop tracking calls itself.
	 */
	private OnSeekBarChangeListener listener;

	public VerticalSeekBar(Context context) {
		super(context);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Passing the sizes swapped makes the base class lay its track out along the view's
		// height.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		// Measuring with swapped specs gives a horizontal result, so it is swapped back to stand
		// upright.
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onDraw(Canvas c) {
		c.rotate(-90);
		// After the rotation the drawing would fall above the view, so shifting by the height
		// brings it back into view.
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		listener = l;
		super.setOnSeekBarChangeListener(l);
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		// Move the thumb along the rotated track
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (listener != null)
				listener.onStartTrackingTouch(this);
			break;
		case MotionEvent.ACTION_MOVE:
			// Y grows downward, so it is inverted: with max 100, height 200 and y 50, progress is
			// 100 - 25 = 75.
			setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
			break;
		case MotionEvent.ACTION_UP:
			setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
			// fall through
		case MotionEvent.ACTION_CANCEL:
			if (listener != null)
				listener.onStopTrackingTouch(this);
			break;
		}
		// Every event is consumed while enabled, so the view keeps receiving the rest of the
		// gesture.
		return true;
	}
}
