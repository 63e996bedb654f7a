package com.ralmelor.bc.widget;

import com.ralmelor.bc.R;

/**
 * The 1x4 widget (one row of 4 cells).
 */
public class WidgetProvider1x4 extends BCAbstractWidgetProvider {

	@Override
	public TypeWidget getTypeWidget() {
		return TypeWidget.TYPE_1X4;
	}

	@Override
	public int getLayout() {
		return R.layout.bc_widget_layout_1x4;
	}
}
