/*
 * Supplies category rows to lists and spinners. getCategories builds the item array, with -1 at
 * position 0 as an extra entry. getViewWithImage draws each row with its icon and label, and shows
 * the -1 entry as the labelZero text in bold with no icon.
 */
package com.ralmelor.bc.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.utils.BCUtils;

public class AdapterCategoriesBase extends ArrayAdapter<Integer> {
	
	LayoutInflater mInflater;
	
	/**
	 * String resource shown for the -1 entry. The constructor replaces this default with its
	 * everything argument.
	 */
	public int labelZero = R.string.labelsAllFilter;
	
	public AdapterCategoriesBase(Activity context, int everything, Integer objects[]) {
		super(context, R.layout.listitem_category, R.id.name, objects);
		this.labelZero = everything;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public static Integer[] getCategories() {
		int tmp[] = BCStatus.getAllCategoriesWithNew(BCStatus.ALL_STATUS_CATEGORIES);
		int nbLangs = tmp.length;
		// For any language other than "en" or "fr", the last category is dropped. For example, 10
		// categories give an array of 11 (-1 plus 10), or 10 for other languages. Negative ids are
		// stored as their absolute value.
		if (!(BCPreferences.lg.equals("en")||BCPreferences.lg.equals("fr")))
			nbLangs--;
		Integer[] listCategories = new Integer[nbLangs+1];
		listCategories[0] = -1;
		for (int i=0;i<nbLangs;i++) {
			listCategories[i+1] = tmp[i] < 0 ? -tmp[i] : tmp[i]; 
		}
		return listCategories;
	}
	
	public View getViewWithImage(int position, View convertView, ViewGroup parent) {
		// When convertView is not null, we can reuse it directly, there is no need to re-inflate it. We only inflate a new View when the convertView supplied by ListView is null.
		if (convertView == null) {   
			convertView = mInflater.inflate(R.layout.listitem_category, parent, false);
		}
		Integer category = getItem(position);
		TextView txt = (TextView)convertView.findViewById(R.id.name);
		ImageView iv = (ImageView) convertView.findViewById(R.id.icon);
		// -1 is the marker for the labelZero entry. The typeface is set in both branches because a
		// recycled row may still carry the other style.
		if (category == -1) {
			iv.setImageBitmap(null);
			txt.setText(BCUtils.getLabel(labelZero));
			txt.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			iv.setImageResource(BCStatus.getDrawableId(category));
			txt.setText(BCStatus.getCategoryLabel(category));
			txt.setTypeface(Typeface.DEFAULT);
		}
		
		return convertView;
	}
	
}
