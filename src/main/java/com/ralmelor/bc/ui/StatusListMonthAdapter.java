/*
 * Builds a sectioned list of the active kid's status entries for the month containing the chosen
 * date, with one day adapter per day that has entries, newest day first. refresh rebuilds every
 * section from scratch, and changeDate is the usual way to set the date before that rebuild.
 * Entries stored under stamp 0 lead the list, but only when the month is the current one. A
 * placeholder section appears when nothing else was added, and a previous-month section always
 * closes the list.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.widget.ListView;

import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.MonthEntriesLocalInfo;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.widgets.SeparatedListAdapter;

import java.util.Date;

public class StatusListMonthAdapter extends SeparatedListAdapter
{
	Context         context;
	Date            date;

	public StatusListMonthAdapter(Context ctx)
	{
		super(ctx);
		context = ctx;
	}

	/**
	 * Stores the date first because refresh derives every stamp from it.
	 */
	public void changeDate(Date date, ListView listView)
	{
		this.date = date;
		refresh(listView);
	}

	/**
	 * Returns early, leaving the existing sections and adapter untouched, when there is no active
	 * kid or it has no local info.
	 */
	public void refresh(ListView listView)
	{
		BCKid kid = BCKid.getActiveKid();
		BCKidLocalInfo kidInfo = (kid == null ? null : kid.getLocalInfo());

		if (kidInfo == null)
			return;

		sections.clear();
		headers.clear();

		long dayStamp = BCDateUtils.getDayTimeStampFromDate(date);
		MonthEntriesLocalInfo mel = kidInfo.getEntriesForMonthYear(dayStamp);

		// entries stored under day 0 are only shown for the current month
		if (dayStamp / 100 == BCDateUtils.getDayTimeStampFromDate(new Date()) / 100)
		{
			MonthEntriesLocalInfo melNote = kidInfo.getEntriesForMonthYear(0);

			if (melNote.countEntriesForDay(0) > 0)
			{
				StatusListDayAdapter adapterNote = new StatusListDayAdapter(context);
				adapterNote.setDay(melNote, 0);
				addSection(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_NEED), adapterNote);
			}
		}

		// For example, a dayStamp of 123415 gives month 1234 and monthStamp 123400, so the loop
		// checks stamps 123431 down to 123401.
		int month = (int) dayStamp / 100;
		long monthStamp = month * 100;

		for (long cpt = 31; cpt > 0; --cpt)
		{
			long stamp = monthStamp + cpt;

			if (mel.countEntriesForDay(stamp) > 0)
			{
				StatusListDayAdapter adapter = new StatusListDayAdapter(context);
				adapter.setDay(mel, stamp);
				addSection(BCDateUtils.formatDate(BCDateUtils.getDateWithDayTimeStamp(stamp, 0)), adapter);
			}
		}

		// Reached with no sections only when neither the day-0 section nor any day section was
		// added.
		if (sections.size() == 0)
		{
			StatusListDayAdapter adapterNoEntry = new StatusListDayAdapter(context);
			adapterNoEntry.setNoEntryAddedList();
			addSection("", adapterNoEntry);
		}

		// Appended after everything else, including the placeholder, so it is always the last
		// section.
		StatusListDayAdapter adapterPrevious = new StatusListDayAdapter(context);
		adapterPrevious.setPreviousMonthAddedList();
		addSection("", adapterPrevious);

		// Reattaching this adapter makes the list pick up the rebuilt sections.
		listView.setAdapter(this);
		this.notifyDataSetChanged();
	}
}
