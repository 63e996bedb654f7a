package com.ralmelor.bc.widget;

import com.ralmelor.bc.R;

/**
 * Configure screen of the 1x3 widget: a kid and up to 3 buttons.
 */
public class WidgetConfigure1x3 extends WidgetConfigure {

	@Override
	public TypeWidget getTypeWidget() {
		return TypeWidget.TYPE_1X3;
	}

	@Override
	public int getNbButton() {
		return 3;
	}

	@Override
	public int getLayout() {
		return R.layout.bc_widget_layout_1x3;
	}
}
