package com.ralmelor.bc.ui.calendar;

import com.ralmelor.bc.core.BCCalendarEvent;

import java.util.Date;
import java.util.List;

/**
 * One day of the month grid: the date, whether it belongs to the displayed month (enable),
 * whether it is the selected day, and that day's events.
 */
public class DayItem {

	private Date day;
	private boolean enable;
	private boolean currentDay;
	private List<BCCalendarEvent> listEvents;

	public DayItem(Date day, boolean enable) {
		this.day = day;
		this.enable = enable;
	}

	public Date getDay() {
		return day;
	}

	public boolean isEnable() {
		return enable;
	}

	public boolean isCurrentDay() {
		return currentDay;
	}

	public void setCurrentDay(boolean currentDay) {
		this.currentDay = currentDay;
	}

	public List<BCCalendarEvent> getListEvents() {
		return listEvents;
	}

	public void setListEvents(List<BCCalendarEvent> listEvents) {
		this.listEvents = listEvents;
	}
}
