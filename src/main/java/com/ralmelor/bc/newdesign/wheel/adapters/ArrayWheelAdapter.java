package com.ralmelor.bc.newdesign.wheel.adapters;

import android.content.Context;
import android.widget.TextView;

/**
 * One item per array entry, shown with its toString(). With texts, an entry's text (when it has
 * one) is shown on a second line under its title.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelAdapter {

	private T[] items;
	private String[] texts;

	public ArrayWheelAdapter(Context context, T[] items) {
		this(context, items, null);
	}

	public ArrayWheelAdapter(Context context, T[] items, String[] texts) {
		super(context);
		this.items = items;
		this.texts = texts;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index < 0 || index >= items.length) {
			return null;
		}
		String title = String.valueOf(items[index]);
		String text = texts != null && index < texts.length ? texts[index] : null;
		return text == null || text.length() == 0 || text.equals(title) ? title : title + "\n" + text;
	}

	@Override
	protected void configureTextView(TextView view) {
		super.configureTextView(view);
		if (texts != null) {
			view.setMaxLines(2);
		}
	}

	@Override
	public int getItemsCount() {
		return items == null ? 0 : items.length;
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
