package com.ralmelor.bc.newdesign.wheel.adapters;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;

/**
 * Rooms given as JSON objects {"name", "id"}; each item shows the room's name, and getItem gives
 * the object back so the caller can read its id.
 */
public class RoomsWheelAdapter<T extends JSONObject> extends AbstractWheelAdapter {

	private List<T> items;

	public RoomsWheelAdapter(Context context, List<T> items) {
		super(context);
		this.items = items;
	}

	public T getItem(int index) {
		return items.get(index);
	}

	@Override
	public CharSequence getItemText(int index) {
		return items.get(index).optString("name");
	}

	@Override
	public int getItemsCount() {
		return items == null ? 0 : items.size();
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
