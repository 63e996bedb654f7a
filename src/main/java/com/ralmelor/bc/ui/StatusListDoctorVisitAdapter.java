/*
 * Each refresh rebuilds the list: it clears the inherited sections and headers, then adds one
 * StatusListDayAdapter filtered to doctor visits as the only section, under that category's label.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.widget.ListView;

import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.widgets.SeparatedListAdapter;

/**
 * List of the active kid's doctor visits (category 2000), newest first, under one header.
 */
public class StatusListDoctorVisitAdapter extends SeparatedListAdapter
{
	Context context;

	public StatusListDoctorVisitAdapter(Context ctx)
	{
		super(ctx);
		context = ctx;
	}

	public void refresh(ListView listView)
	{
		sections.clear();
		headers.clear();

		StatusListDayAdapter adapter = new StatusListDayAdapter(context);
		adapter.setFilter(BCStatus.SCSTATUS_DOCTORVISIT);
		adapter.refresh();
		addSection(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_DOCTORVISIT), adapter);

		// The adapter sets itself on the list, then notifies, so the list redraws with the new
		// section.
		listView.setAdapter(this);
		this.notifyDataSetChanged();
	}
}
