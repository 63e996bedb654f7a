package com.ralmelor.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.ralmelor.bc.R;

/**
 * The round button shown in place of a photo when there is none yet; it shows the no-photo
 * picture.
 */
public class CircleNoPhotoImageView extends CircleImageView {

	public CircleNoPhotoImageView(Context context) {
		super(context);
		setImageResource(R.drawable.no_photo);
	}

	public CircleNoPhotoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImageResource(R.drawable.no_photo);
	}

	public CircleNoPhotoImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setImageResource(R.drawable.no_photo);
	}
}
