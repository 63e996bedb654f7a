package com.ralmelor.bc.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;

/**
 * Opened by a widget button. Its intent action is the button's action and the widget id joined by
 * "-" (for example "button1-42"); it runs that action and closes at once.
 */
public class WidgetActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String action = getIntent().getAction();
		int separator = action == null ? -1 : action.lastIndexOf('-');
		if (separator > 0) {
			WidgetUtils.processAction(this, action.substring(0, separator),
					Integer.parseInt(action.substring(separator + 1)));
		} else {
			WidgetUtils.processAction(this, null, AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		finish();
	}
}
