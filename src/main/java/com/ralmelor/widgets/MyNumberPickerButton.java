package com.ralmelor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.ralmelor.bc.R;

/**
 * The "+" (id increment) or "-" (id decrement) button of a MyNumberPicker: a tap steps the picker
 * that holds it.
 */
public class MyNumberPickerButton extends ImageButton implements View.OnClickListener {

	public MyNumberPickerButton(Context context) {
		super(context);
		setOnClickListener(this);
	}

	public MyNumberPickerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public MyNumberPickerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (!(getParent() instanceof MyNumberPicker)) {
			return;
		}
		MyNumberPicker picker = (MyNumberPicker) getParent();
		if (getId() == R.id.increment) {
			picker.increment();
		} else if (getId() == R.id.decrement) {
			picker.decrement();
		}
	}
}
