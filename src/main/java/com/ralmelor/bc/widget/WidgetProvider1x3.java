package com.ralmelor.bc.widget;

import com.ralmelor.bc.R;

/**
 * The 1x3 widget (one row of 3 cells).
 */
public class WidgetProvider1x3 extends BCAbstractWidgetProvider {

	@Override
	public TypeWidget getTypeWidget() {
		return TypeWidget.TYPE_1X3;
	}

	@Override
	public int getLayout() {
		return R.layout.bc_widget_layout_1x3;
	}
}
