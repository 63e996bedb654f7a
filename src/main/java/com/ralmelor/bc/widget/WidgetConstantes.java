package com.ralmelor.bc.widget;

/**
 * Intent actions of the home-screen widgets. A button's action is sent as the action followed by
 * "-" and the widget id, for example "button1-42".
 */
public class WidgetConstantes {

	public static final String ACTION_BUTTON_1 = "button1";
	public static final String ACTION_BUTTON_2 = "button2";
	public static final String ACTION_BUTTON_3 = "button3";
	public static final String ACTION_BUTTON_4 = "button4";
	public static final String ACTION_BUTTON_PHOTO = "buttonPhoto";

	/**
	 * Broadcast to make every widget provider rebuild its widgets from their stored settings.
	 */
	public static final String WIDGET_INIT = "com.ralmelor.bc.widget.WIDGET_INIT";
}
