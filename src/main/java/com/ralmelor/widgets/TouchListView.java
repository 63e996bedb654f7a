package com.ralmelor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView whose rows can be reordered and removed by touch. A long press picks a row up; letting
 * go over another row tells the drop listener (from, to). A sideways fling over a row tells the
 * remove listener its position. The screen changes its data and resets the adapter.
 */
public class TouchListView extends ListView {

	public interface DropListener {
		void drop(int from, int to);
	}

	public interface RemoveListener {
		void remove(int which);
	}

	private DropListener dropListener;
	private RemoveListener removeListener;
	private int dragFrom = INVALID_POSITION;
	private GestureDetector gestureDetector;

	public TouchListView(Context context) {
		super(context);
		init(context);
	}

	public TouchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TouchListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public void onLongPress(MotionEvent e) {
				if (dropListener == null) {
					return;
				}
				dragFrom = pointToPosition((int) e.getX(), (int) e.getY());
				if (dragFrom != INVALID_POSITION) {
					// The list stops treating this touch as a tap or a scroll.
					MotionEvent cancel = MotionEvent.obtain(e);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					TouchListView.super.dispatchTouchEvent(cancel);
					cancel.recycle();
				}
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (removeListener == null || e1 == null || dragFrom != INVALID_POSITION
						|| Math.abs(velocityX) <= 2 * Math.abs(velocityY)) {
					return false;
				}
				int position = pointToPosition((int) e1.getX(), (int) e1.getY());
				if (position != INVALID_POSITION) {
					removeListener.remove(position);
					return true;
				}
				return false;
			}
		});
	}

	public void setDropListener(DropListener listener) {
		dropListener = listener;
	}

	public void setRemoveListener(RemoveListener listener) {
		removeListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean flung = gestureDetector.onTouchEvent(ev);
		if (dragFrom == INVALID_POSITION) {
			return super.dispatchTouchEvent(ev) || flung;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_UP:
				int to = pointToPosition((int) ev.getX(), (int) ev.getY());
				int from = dragFrom;
				dragFrom = INVALID_POSITION;
				if (to != INVALID_POSITION && to != from) {
					dropListener.drop(from, to);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				dragFrom = INVALID_POSITION;
				break;
			default:
				break;
		}
		return true;
	}
}
