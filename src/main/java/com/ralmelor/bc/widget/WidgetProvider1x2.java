package com.ralmelor.bc.widget;

import com.ralmelor.bc.R;

/**
 * The 1x2 widget (one row of 2 cells).
 */
public class WidgetProvider1x2 extends BCAbstractWidgetProvider {

	@Override
	public TypeWidget getTypeWidget() {
		return TypeWidget.TYPE_1X2;
	}

	@Override
	public int getLayout() {
		return R.layout.bc_widget_layout_1x2;
	}
}
