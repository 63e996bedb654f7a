package com.ralmelor.bc.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.utils.BCUtils;

public class AdapterCategoriesSpinner extends AdapterCategoriesBase {

	public AdapterCategoriesSpinner(Activity context, int everything, Integer objects[]) {
		super(context, everything, objects);		
	}
	
	/**
	 * The open dropdown shows icon rows from the base class; the closed spinner uses getView
	 * below.
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return super.getViewWithImage(position, convertView, parent);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// When convertView is not null, we can reuse it directly, there is no need to re-inflate it. We only inflate a new View when the convertView supplied by ListView is null.
		if (convertView == null) {   
			convertView = mInflater.inflate(R.layout.listitem_category, parent, false);
		}
		Integer category = getItem(position);
		TextView txt = (TextView)convertView.findViewById(R.id.name);
		ImageView iv = (ImageView) convertView.findViewById(R.id.icon);
		// The selected item shows no icon
		iv.setVisibility(View.GONE);
		
		// -1 is the sentinel row from getCategories and shows labelZero.
		if (category == -1) {
			txt.setText(BCUtils.getLabel(labelZero));
		} else {
			txt.setText(BCStatus.getCategoryLabel(category));
		}
		return convertView;
	}
}
