package com.ralmelor.bc.ui;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralmelor.bc.core.BCKid;

import java.util.List;

/**
 * Dashboard grid: one KidGridViewCell per kid. getItem gives the cell last shown at that
 * position (null before the grid asked for it), so the dashboard can refresh its labels.
 */
public class KidGridViewAdapter extends BaseAdapter {

	DashboardActivity context;
	private List<BCKid> listKids;
	private SparseArray<KidGridViewCell> cells = new SparseArray<KidGridViewCell>();

	public KidGridViewAdapter(DashboardActivity context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return listKids.size();
	}

	@Override
	public Object getItem(int position) {
		return cells.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KidGridViewCell cell = new KidGridViewCell(context, listKids.get(position));
		cells.put(position, cell);
		return cell;
	}

	public void setListKids(List<BCKid> listKids) {
		this.listKids = listKids;
	}

}
