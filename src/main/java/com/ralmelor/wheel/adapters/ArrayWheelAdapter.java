package com.ralmelor.wheel.adapters;

import android.content.Context;

/**
 * The older screens' array adapter: one item per entry, shown with its toString().
 */
public class ArrayWheelAdapter<T> extends com.ralmelor.bc.newdesign.wheel.adapters.ArrayWheelAdapter<T> {

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context, items);
	}
}
