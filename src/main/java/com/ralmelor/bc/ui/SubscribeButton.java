package com.ralmelor.bc.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.ralmelor.bc.R;

/**
 * The "subscribe for premium access" button shown under a chart to a user without premium access.
 */
public class SubscribeButton extends AppCompatButton {

	public SubscribeButton(Context context) {
		this(context, null);
	}

	public SubscribeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText(R.string.subscribe_premium_access);
	}
}
