package com.ralmelor.bc.newdesign.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ralmelor.bc.newdesign.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: shows visibleItems rows of its adapter centred on the current item. A
 * drag moves the current item one row per row height dragged, a fling moves it further, and a tap
 * on a row above or below the centre makes that row current. Each change is reported to the
 * changing listeners.
 */
public class WheelView extends LinearLayout {

	private static final int DEF_VISIBLE_ITEMS = 5;
	private static final float SIDE_ITEM_ALPHA = 0.4f;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	private float scrollingOffset;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private GestureDetector gestureDetector;
	private Paint centerPaint;

	public WheelView(Context context) {
		super(context);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData(context);
	}

	private void initData(Context context) {
		setOrientation(VERTICAL);
		setWillNotDraw(false);
		centerPaint = new Paint();
		centerPaint.setColor(Color.GRAY);
		centerPaint.setStrokeWidth(2f);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scrollingOffset = 0;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				int itemHeight = getItemHeight();
				if (itemHeight <= 0) {
					return true;
				}
				// distanceY is positive when the finger moves up, which brings later items in.
				scrollingOffset += distanceY;
				int rows = (int) (scrollingOffset / itemHeight);
				if (rows != 0) {
					scrollingOffset -= rows * itemHeight;
					setCurrentItem(currentItem + rows);
				}
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				int itemHeight = getItemHeight();
				if (itemHeight > 0) {
					// About a quarter of a second of travel at the release speed.
					setCurrentItem(currentItem - Math.round(velocityY / 4f / itemHeight));
				}
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				int itemHeight = getItemHeight();
				if (itemHeight > 0) {
					int row = (int) (e.getY() / itemHeight);
					setCurrentItem(currentItem + row - visibleItems / 2);
				}
				return true;
			}
		});
	}

	private int getItemHeight() {
		return visibleItems <= 0 ? 0 : getHeight() / visibleItems;
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		rebuildItems();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuildItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * The index is kept within the adapter's items; without items nothing changes.
	 */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			rebuildItems();
			notifyChangingListeners(old, currentItem);
		}
	}

	/**
	 * As setCurrentItem(index); this wheel does not animate, so animated changes nothing.
	 */
	public void setCurrentItem(int index, boolean animated) {
		setCurrentItem(index);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	private void rebuildItems() {
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		int half = visibleItems / 2;
		int count = viewAdapter.getItemsCount();
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			View item = i >= 0 && i < count ? viewAdapter.getItem(i, null) : viewAdapter.getEmptyItem(null);
			if (item == null) {
				item = new View(getContext());
			}
			item.setAlpha(i == currentItem ? 1f : SIDE_ITEM_ALPHA);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The rows are only drawn; every touch belongs to the wheel.
		return isEnabled();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int itemHeight = getItemHeight();
		if (itemHeight > 0) {
			// Lines above and below the centre row mark the selection.
			float top = (visibleItems / 2) * itemHeight;
			canvas.drawLine(0, top, getWidth(), top, centerPaint);
			canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, centerPaint);
		}
	}
}
