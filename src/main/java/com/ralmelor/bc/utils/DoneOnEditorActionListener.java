/*
 * Attach with setOnEditorActionListener; any other action returns false, so the field keeps its
 * default handling for it.
 */
package com.ralmelor.bc.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The keyboard's Done action on a text field closes the keyboard.
 */
public class DoneOnEditorActionListener implements TextView.OnEditorActionListener {
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			// Returning true marks the action consumed, so the field does not run its own Done
			// behaviour.
			return true;
		}
		return false;
	}
}
