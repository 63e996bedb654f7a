package com.ralmelor.bc.ui.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A GridView as tall as all its rows, for use inside a scrolling row (it never scrolls itself).
 */
public class WrappingGridView extends GridView {

	public WrappingGridView(Context context) {
		super(context);
	}

	public WrappingGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WrappingGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
