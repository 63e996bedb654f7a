/*
 * Fills a grid with one cell per category code, showing the icon and the label that BCStatus
 * returns for that code. A cell is inflated from category_grid_cell_layout only when the grid
 * offers no recycled view. The item id is the position itself.
 */
package com.ralmelor.bc.ui.gridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCStatus;

import java.util.List;

/**
 * A grid of categories to pick from, each shown with its icon and label; a cell's position is the
 * category's index in the list.
 */
public class CategoryGridViewAdapter extends BaseAdapter {

	private Context context;
	private List<Integer> categories;

	public CategoryGridViewAdapter(Context context, List<Integer> categories) {
		this.context = context;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Integer getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell still shows the category it last held, so both the image and the label
		// are set again below on every call.
		View cell = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.category_grid_cell_layout, parent, false);
		int category = categories.get(position);
		((ImageView) cell.findViewById(R.id.newEntrieImageBackground)).setImageResource(BCStatus.getDrawableId(category));
		((TextView) cell.findViewById(R.id.newEntrieLabel)).setText(BCStatus.getCategoryLabel(category));
		return cell;
	}
}
