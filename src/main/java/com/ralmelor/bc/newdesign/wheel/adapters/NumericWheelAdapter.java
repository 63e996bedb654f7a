/*
 * Gives a wheel one item per whole number in a range: the item count comes from the two bounds,
 * and each index is offset by minValue to get its value, formatted when a format is set.
 */
package com.ralmelor.bc.newdesign.wheel.adapters;

import android.content.Context;

/**
 * Whole numbers from minValue to maxValue, one item each, optionally shown through a format such
 * as "%1$d lbs".
 */
public class NumericWheelAdapter extends AbstractWheelAdapter {

	public static final int DEFAULT_MAX_VALUE = 9;
	private static final int DEFAULT_MIN_VALUE = 0;

	private int minValue;
	private int maxValue;
	private String format;

	public NumericWheelAdapter(Context context) {
		// The defaults give the digits 0 to 9.
		this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
	}

	public NumericWheelAdapter(Context context, int maxValue) {
		this(context, DEFAULT_MIN_VALUE, maxValue);
	}

	public NumericWheelAdapter(Context context, int maxValue, String format) {
		this(context, DEFAULT_MIN_VALUE, maxValue, format);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public CharSequence getItemText(int index) {
		// Index 0 maps to minValue; with minValue 5, index 3 shows 8, or "8 lbs" with format "%1$d
		// lbs".
		int value = minValue + index;
		return format != null ? String.format(format, value) : Integer.toString(value);
	}

	@Override
	public int getItemsCount() {
		// Both bounds count, so 0 to 9 gives 10 items.
		return maxValue - minValue + 1;
	}

	@Override
	public String getColor(int position) {
		return null;
	}

	@Override
	public boolean isViewWithDrawable() {
		return false;
	}

	@Override
	public boolean onlyDrawable() {
		return false;
	}
}
