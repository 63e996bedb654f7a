package com.ralmelor.bc.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Category list of the filter dialog: every row shows the category's icon and label.
 */
public class AdapterCategoriesList extends AdapterCategoriesBase {

	public AdapterCategoriesList(Activity context, int everything, Integer objects[]) {
		super(context, everything, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return super.getViewWithImage(position, convertView, parent);
	}
}
