/*
 * Builds a sectioned home feed for the active kid. The feed holds today's calendar events when
 * that feature is on, then undated entries, then one section per day going back from today.
 * refresh clears the sections and loads the first batch of days; addMoreDays continues backward
 * from where currentDate stopped and notifies only when something was added. Each batch stops once
 * more than 30 entries have been added or firstDate is reached.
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

import java.util.Date;
import java.util.List;
import java.util.logging.Level;

public class NewStatusListHomeAdapter extends NewSeparatedListAdapter{

	Activity context;
	/**
	 * Next day to scan. It moves back one day per loop iteration and keeps its value between calls
	 * to addItemsToList.
	 */
	Date currentDate;
	Date date;
	/**
	 * Oldest day to scan: the kid's first entry, or ten days ago when that cannot be turned into a
	 * date.
	 */
	Date firstDate;
	boolean isSmallList;

	/**
	 * Running entry count across batches, used to measure how much each batch adds; refresh does
	 * not reset it.
	 */
	public int totalEntryCount=0;

	public NewStatusListHomeAdapter(Activity context) {
		super(context);
		this.context = context;
	}

	public boolean addMoreDays(){
		BCUtils.log(Level.INFO, "addMoreDays");
		boolean res = addItemsToList();
		if(res){
			notifyDataSetChanged();
		}
		return res;
	}

	public void refresh(ListView xlist) {
		BCKid kid = BCKid.getActiveKid();
		BCKidLocalInfo kidInfo = (kid == null) ? null : kid.getLocalInfo();
		if(kidInfo == null){
			return;
		}

		sections.clear();
		headers.clear();

		BCDateUtils.getDayTimeStampFromDate(date);

		MonthEntriesLocalInfo monthInfo;

		if (BCPreferences.isCalendarFeatureAvailable()) {
			List<BCCalendarEvent> events = CalendarHelper.getInstance().getEventsForDay(BCDateUtils.getDayTimeStampFromDate(new Date()), -1, BCKid.getActiveKid());
			if (events != null && events.size() > 0) {
				NewStatusListDayAdapter dayAdapter = new NewStatusListDayAdapter(context);
				dayAdapter.setEvents(events, 0);
				dayAdapter.isSmallList = this.isSmallList;
				addSection(BCUtils.getLabel(R.string.calendar), dayAdapter);
			}
		}
		
		// Bloc not dated
		monthInfo = kidInfo.getEntriesForMonthYear(0);
		// Day stamp 0 of month 0 holds undated entries, which are shown under the "need" category
		// label.
		long countEntriesForDay = monthInfo.countEntriesForDay(0);
		if(countEntriesForDay > 0){
			NewStatusListDayAdapter dayAdapter = new NewStatusListDayAdapter(context);
			dayAdapter.setDay(monthInfo, 0);
			dayAdapter.isSmallList = this.isSmallList;
			addSection(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_NEED), dayAdapter);
		}

		firstDate = BCDateUtils.getDateWithDayTimeStamp(kidInfo.firstEntryTimeStamp);
		currentDate = new Date();
		if(firstDate == null){
			firstDate = BCDateUtils.addDays( -10, new Date());
		}

		addItemsToList();

		// Placeholder when no calendar, undated or dated section was added.
		if(sections.size() == 0){
			NewStatusListDayAdapter emptyAdapter = new NewStatusListDayAdapter(context);
			emptyAdapter.setNoEntryAddedList();
			addSection("", emptyAdapter);
		}

		// Attached only after the sections are built, so the list reads the final set.
		xlist.setAdapter((NewStatusListHomeAdapter) this);
		this.notifyDataSetChanged();
	}

	public boolean addItemsToList() {
		BCKid kid = BCKid.getActiveKid();
		BCKidLocalInfo kidInfo = (kid == null) ? null : kid.getLocalInfo();
		if(kidInfo == null){
			return false;
		}
		MonthEntriesLocalInfo monthInfo = null;
		long countEntriesForDay = 0;
		long previousMonthAge = 0;
		boolean isHasMoreAdd = false;

		// Baseline for this batch, so the result is true only if this call added entries.
		int originalSize = totalEntryCount;

		while (firstDate.before(currentDate)) {

			// Despite its name this holds a day stamp; the code treats stamp/100 as the month key
			// and reloads month data only when that key changes.
			long currentMonthAge = BCDateUtils.getDayTimeStampFromDate(currentDate);

			// Update the monthInfo
			if(currentMonthAge/100 != previousMonthAge){
				previousMonthAge = currentMonthAge/100;
				monthInfo = kidInfo.getEntriesForMonthYear(currentMonthAge);
			}

			// Count first, so that the month and day are not created when empty
			countEntriesForDay = monthInfo.countEntriesForDay(currentMonthAge);
			if(countEntriesForDay > 0){
				List<BCStatus> list = kidInfo.getEntriesForDay(currentMonthAge);
				// The count and the day's list can disagree; a section is added only when the list
				// itself is non-empty.
				if (list != null && !list.isEmpty()) {

					totalEntryCount += countEntriesForDay;

					NewStatusListDayAdapter dayAdapter = new NewStatusListDayAdapter(context);
					dayAdapter.setDay(list, currentMonthAge);
					dayAdapter.isSmallList = this.isSmallList;
					String dateStr = BCDateUtils.formatDate(BCDateUtils.getDateWithDayTimeStamp(currentMonthAge, 0));
					addSection(dateStr, dayAdapter);
					BCUtils.log(Level.SEVERE, "Day for ListHome: " + dateStr);
				}
			}
			// Stepped back even when the loop then breaks, so the next batch starts on the
			// following older day.
			currentDate = BCDateUtils.addDays( -1, currentDate);

			// Stop once more than 30 entries have been added
			if(totalEntryCount > originalSize + 30)
				break;
		}
		
		// For example, with originalSize 40 a batch adding 35 stops at 75 (above 70) and returns
		// true; a batch adding nothing returns false, so the caller can stop asking.
		if(totalEntryCount > originalSize){
			isHasMoreAdd = true;
		}

		return isHasMoreAdd;
	}
}
