/*
 * Holds the DayItem list. getView builds a new CalendarGridViewCell for each position with no view
 * reuse. setListDates only swaps the list reference, so the grid redraws only after
 * notifyDataSetChanged.
 */
package com.ralmelor.bc.ui.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Days of the month grid; each position is drawn by a new CalendarGridViewCell.
 */
public class CalendarGridViewAdapter extends BaseAdapter {

	CalendarActivity context;
	/**
	 * The list starts empty, so getCount is 0 before setListDates.
	 */
	private List<DayItem> listDates = new ArrayList<DayItem>();

	public CalendarGridViewAdapter(CalendarActivity context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return listDates.size();
	}

	@Override
	public Object getItem(int position) {
		return listDates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return new CalendarGridViewCell(context, listDates.get(position));
	}

	public List<DayItem> getListDates() {
		// This returns the live list, not a copy, so edits to it reach the grid on its next
		// redraw.
		return listDates;
	}

	public void setListDates(List<DayItem> listDates) {
		this.listDates = listDates;
	}
}
