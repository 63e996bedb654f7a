/*
 * Builds a sectioned list of the active kid's entries for the month of date. The list may begin
 * with today's calendar events, then undated entries when that month is the current one. After
 * those comes one section per day with entries, from day 31 down to day 1, and finally a trailing
 * "previous month" item. changeDate sets the month and rebuilds; refresh clears the sections each
 * time and attaches this adapter to the given ListView, so date must be set before refresh.
 */
package com.ralmelor.bc.ui;

import android.app.Activity;
import android.widget.ListView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCCalendarEvent;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.MonthEntriesLocalInfo;
import com.ralmelor.bc.ui.calendar.CalendarHelper;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.widgets.NewSeparatedListAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewStatusListMonthAdapter extends NewSeparatedListAdapter {

	Activity context;
	Date date;
	boolean isSmallList;
	/**
	 * Off by default; events appear only when this is set and date falls in the current month.
	 */
	boolean showEvents = false;

	public NewStatusListMonthAdapter(Activity context) {
		super(context);
		this.context = context;
	}

	public void changeDate(Date aDate, ListView listView) {

		date = aDate;

		refresh(listView);
	}

	public void refresh(ListView listView) {

		BCKid kid = BCKid.getActiveKid();
		BCKidLocalInfo kidInfo = (kid == null) ? null : kid.getLocalInfo();
		if (kidInfo == null) {
			return;
		}

		sections.clear();
		headers.clear();

		long monthAge = BCDateUtils.getDayTimeStampFromDate(date);
		MonthEntriesLocalInfo monthInfo = kidInfo.getEntriesForMonthYear(monthAge);

		// stamp/100 is the month key; equal keys mean the viewed month is the current month.
		Long currentMonthAge = monthAge / 100;
		Long nowMonthAge = BCDateUtils.getDayTimeStampFromDate(new Date())/100; 
		
		if (BCPreferences.isCalendarFeatureAvailable()) {
			if(showEvents()){
				// Events are fetched for today, not for date, which is why they are shown only in
				// the current month's view.
				List<BCCalendarEvent> events = CalendarHelper.getInstance().getEventsForDay(BCDateUtils.getDayTimeStampFromDate(new Date()), -1, BCKid.getActiveKid());
				if (events != null && events.size() > 0) {
					NewStatusListDayAdapter dayAdapter = new NewStatusListDayAdapter(context);
					dayAdapter.setEvents(events, 0);
					dayAdapter.isSmallList = this.isSmallList;
					addSection(BCUtils.getLabel(R.string.calendar), dayAdapter);
				}
			}
		}

		if(currentMonthAge.compareTo(nowMonthAge) == 0){
			MonthEntriesLocalInfo noDateInfo = kidInfo.getEntriesForMonthYear(0);
			if(noDateInfo.countEntriesForDay(0) > 0){
				NewStatusListDayAdapter dayAdapter = new NewStatusListDayAdapter(context);
				dayAdapter.setDay(noDateInfo, 0);
				dayAdapter.isSmallList = this.isSmallList;
				addSection(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_NEED), dayAdapter);
			}
		}

		// Clears the day digits, for example 2517 becomes 2500, so monthAge + i addresses day i of
		// that month.
		monthAge = (int)(monthAge / 100) * 100;
		// Counts down so the newest day comes first; days a month lacks simply have no entries.
		for(int i=31;i>0;i--){
			long items = monthInfo.countEntriesForDay(monthAge + i);
			if(items > 0){
				NewStatusListDayAdapter dayAdapter = new NewStatusListDayAdapter(context);
				dayAdapter.setDay(monthInfo, monthAge + i);
				dayAdapter.isSmallList = this.isSmallList;
				String dateStr = BCDateUtils.formatDate(BCDateUtils.getDateWithDayTimeStamp(monthAge + i, 0));
				addSection(dateStr, dayAdapter);
			}
		}

		// Checked before the previous-month item is added, so an empty month shows the placeholder
		// followed by that item.
		if(sections.size() == 0){
			NewStatusListDayAdapter emptyAdapter = new NewStatusListDayAdapter(context);
			emptyAdapter.setNoEntryAddedList();
			addSection("", emptyAdapter);
		}
		
		// Always added last, whatever the month contains.
		NewStatusListDayAdapter emptyAdapter = new NewStatusListDayAdapter(context);
		emptyAdapter.setPreviousMonthAddedList();
		addSection("", emptyAdapter);		
		
		listView.setAdapter((NewStatusListMonthAdapter)this);
		this.notifyDataSetChanged();
	}
	
	private boolean showEvents(){
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Compares today's calendar with the one set to date.
		boolean thisMonth = BCDateUtils.isMonthEquals(Calendar.getInstance(), cal);
		return showEvents && thisMonth;
	}
}
