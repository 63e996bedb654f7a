/*
 * Inflates a new singlechoice_item row for every position without reusing convertView, and writes
 * the label into itemTitle. Only the row whose index equals itemSelected gets the tint colour. The
 * list and the selected index are kept here, and getView reads these fields.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;

import java.util.List;

/**
 * Shows one row per label; the row at itemSelected is drawn in the tint colour.
 */
public class SingleChoiceListAdapter extends ArrayAdapter<String> {

	private Context context;
	private List<String> items;
	/**
	 * An index outside 0..size-1 leaves every row in its default colour.
	 */
	private int itemSelected;

	public SingleChoiceListAdapter(Context context, List<String> items, int itemSelected) {
		super(context, R.layout.singlechoice_item, items);
		this.context = context;
		this.items = items;
		this.itemSelected = itemSelected;
	}

	/**
	 * This does not redraw. Call notifyDataSetChanged afterwards.
	 */
	public void setItemSelected(int itemSelected) {
		this.itemSelected = itemSelected;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final LayoutInflater infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call builds a new row, so a recycled row never keeps the tint colour of an earlier
		// selected position.
		View rowView = infalter.inflate(R.layout.singlechoice_item, parent, false);
		TextView rowTextTitle = (TextView) rowView.findViewById(R.id.itemTitle);
		rowTextTitle.setText(items.get(position));
		if (position == itemSelected)
			rowTextTitle.setTextColor(BCPreferences.getTintColor(null));
		return rowView;
	}
}
