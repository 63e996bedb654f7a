/*
 * Draws one dot per page of a ViewPager's adapter as a centred row, with the current page's dot
 * dark grey and the others light grey. Nothing shows until setViewPager runs. It reads the pager's
 * current item, registers a page-change listener that updates currentPage and invalidates, then
 * asks for a first draw. The page count is read on every draw, so a missing pager or adapter draws
 * nothing.
 */
package com.ralmelor.widgets.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page; the current page's dot is filled dark, the others
 * light. It follows the pager as pages change.
 */
public class CircleIndicator extends View {

	private ViewPager viewPager;
	private int currentPage = 0;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleIndicator(Context context) {
		super(context);
	}

	public CircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		currentPage = viewPager.getCurrentItem();
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentPage = position;
				invalidate();
			}
		});
		invalidate();
	}

	private int getPageCount() {
		return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for a height of two 8 dp dot diameters, and for a width of only the suggested
		// minimum, leaving the layout to give the row its room.
		int diameter = Math.round(8 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(diameter * 2, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		if (count == 0) {
			return;
		}
		float radius = 4 * getResources().getDisplayMetrics().density;
		float step = radius * 4;
		// Dots are four radii (16 dp) apart, centre to centre. The row is centred: at density 1
		// with 3 pages, the dots land at width/2 − 16, width/2 and width/2 + 16.
		float startX = getWidth() / 2f - (count - 1) * step / 2f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == currentPage ? Color.DKGRAY : Color.LTGRAY);
			canvas.drawCircle(startX + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
