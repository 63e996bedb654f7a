/*
 * One shared scale factor is applied to every child's scaleX and scaleY. Touch events go to the
 * pinch detector before normal dispatch, so children still receive them.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

/**
 * Frame whose content can be enlarged with two fingers (from 1x to 4x).
 */
public class ZoomView extends FrameLayout {

	private float scale = 1f;
	private final ScaleGestureDetector detector;

	public ZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				// Each gesture step multiplies the current scale, then clamps it to [1, 4]: at
				// 3.5, a factor of 1.2 gives 4.2, which is held at 4.
				scale = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
				for (int i = 0; i < getChildCount(); i++) {
					getChildAt(i).setScaleX(scale);
					getChildAt(i).setScaleY(scale);
				}
				return true;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		detector.onTouchEvent(ev);
		// The detector only watches events; the super call still passes each one on.
		return super.dispatchTouchEvent(ev);
	}
}
