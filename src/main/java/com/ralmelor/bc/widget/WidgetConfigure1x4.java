package com.ralmelor.bc.widget;

import com.ralmelor.bc.R;

/**
 * Configure screen of the 1x4 widget: a kid and up to 4 buttons.
 */
public class WidgetConfigure1x4 extends WidgetConfigure {

	@Override
	public TypeWidget getTypeWidget() {
		return TypeWidget.TYPE_1X4;
	}

	@Override
	public int getNbButton() {
		return 4;
	}

	@Override
	public int getLayout() {
		return R.layout.bc_widget_layout_1x4;
	}
}
