package com.ralmelor.bc.widget;

import com.ralmelor.bc.R;

/**
 * Configure screen of the 1x2 widget: a kid and up to 2 buttons.
 */
public class WidgetConfigure1x2 extends WidgetConfigure {

	@Override
	public TypeWidget getTypeWidget() {
		return TypeWidget.TYPE_1X2;
	}

	@Override
	public int getNbButton() {
		return 2;
	}

	@Override
	public int getLayout() {
		return R.layout.bc_widget_layout_1x2;
	}
}
