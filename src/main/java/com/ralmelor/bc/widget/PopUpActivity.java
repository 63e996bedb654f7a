/*
 * Shows the text held in the static popupText field in a popup layout, with a close button that
 * ends the activity.
 */
package com.ralmelor.bc.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralmelor.bc.R;

/**
 * A small window that shows a widget error (popupText) until closed.
 */
public class PopUpActivity extends Activity {

	/**
	 * Static and read only in onCreate, so it must be set before the activity starts.
	 */
	public static String popupText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bc_widget_debug_popup);
		((TextView) findViewById(R.id.mytxt)).setText(popupText);
		findViewById(R.id.closBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
