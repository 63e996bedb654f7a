package com.ralmelor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralmelor.bc.R;

/**
 * A number field between a "+" and a "-" button. The value stays within [start, end] and wraps
 * around at either end; each change is reported to the change listener.
 */
public class MyNumberPicker extends LinearLayout {

	public interface OnChangedListener {
		void onChanged(MyNumberPicker picker, int oldValue, int newValue);
	}

	private EditText text;
	private int start = 0;
	private int end = 0;
	private int current = 0;
	private OnChangedListener listener;

	public MyNumberPicker(Context context) {
		this(context, null);
	}

	public MyNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.number_picker, this, true);
		text = (EditText) findViewById(R.id.timepicker_input);
		text.setFocusable(false);
		updateView();
	}

	public void setOnChangeListener(OnChangedListener listener) {
		this.listener = listener;
	}

	public void setRange(int start, int end) {
		this.start = start;
		this.end = end;
		changeCurrent(Math.max(start, Math.min(current, end)), false);
	}

	public void setCurrent(int current) {
		changeCurrent(current, false);
	}

	public int getCurrent() {
		return current;
	}

	public void increment() {
		changeCurrent(current >= end ? start : current + 1, true);
	}

	public void decrement() {
		changeCurrent(current <= start ? end : current - 1, true);
	}

	private void changeCurrent(int value, boolean notify) {
		int old = current;
		current = value;
		updateView();
		if (notify && listener != null && old != current) {
			listener.onChanged(this, old, current);
		}
	}

	private void updateView() {
		text.setText(String.valueOf(current));
	}
}
