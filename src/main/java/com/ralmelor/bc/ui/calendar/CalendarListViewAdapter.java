/*
 * Holds the events plus two display settings, byMonth and currentDay. getView passes both into
 * every new CalendarListViewCell. No view is reused, so changed settings apply to all rows on the
 * next redraw. The setters only store values, so the list changes only after notifyDataSetChanged.
 */
package com.ralmelor.bc.ui.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralmelor.bc.core.BCCalendarEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Events listed under the grid (the selected day) or for the whole month (byMonth); each
 * position is drawn by a new CalendarListViewCell.
 */
public class CalendarListViewAdapter extends BaseAdapter {

	CalendarActivity context;
	private List<BCCalendarEvent> listEvents = new ArrayList<BCCalendarEvent>();
	private boolean byMonth;
	/**
	 * Stays null until setCurrentDay is called, and is passed to each cell as it is.
	 */
	private Calendar currentDay;

	public CalendarListViewAdapter(CalendarActivity context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return listEvents.size();
	}

	@Override
	public Object getItem(int position) {
		return listEvents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return new CalendarListViewCell(context, listEvents.get(position), byMonth, currentDay);
	}

	public List<BCCalendarEvent> getListEvents() {
		// This returns the live list itself, so callers can change it in place.
		return listEvents;
	}

	public void setListEvents(List<BCCalendarEvent> listEvents) {
		this.listEvents = listEvents;
	}

	public void setByMonth(boolean byMonth) {
		this.byMonth = byMonth;
	}

	public void setCurrentDay(Calendar currentDay) {
		this.currentDay = currentDay;
	}
}
