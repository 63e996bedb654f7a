package com.ralmelor.bc.newdesign.wheel.adapters;

import android.view.View;

/**
 * What a WheelView asks of its adapter: the item count and one view per item. Positions outside
 * the items (above the first, below the last) take the empty view.
 */
public interface WheelViewAdapter {

	int getItemsCount();

	View getItem(int index, View convertView);

	View getEmptyItem(View convertView);

	View getEmptyExtendedItem(View convertView);

	View getLabelItem(String label, View convertView);

	String getColor(int position);

	boolean isViewWithDrawable();

	boolean onlyDrawable();
}
