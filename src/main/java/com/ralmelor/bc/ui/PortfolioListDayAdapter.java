/*
 * Section adapter for one portfolio group: setDay copies the group's statuses into entries, while
 * the full range list is kept in listAllStatus.
 */
package com.ralmelor.bc.ui;

import android.app.Activity;

import com.ralmelor.bc.core.BCItem;
import com.ralmelor.bc.core.BCStatus;

import java.util.ArrayList;
import java.util.List;

public class PortfolioListDayAdapter extends NewStatusListDayAdapter {

	public PortfolioListDayAdapter(Activity context, List<BCStatus> status) {
		super(context);
		this.forPortfolio = true;
		this.listAllStatus = status;
	}

	/**
	 * Copies into a new list, so later additions to the map's list don't reach the section; a null
	 * argument gives an empty section.
	 */
	public void setDay(ArrayList<BCStatus> stsMap){
		isGetPreviousList = false;
		entries = new ArrayList<BCItem>();
		if (stsMap != null)
			entries.addAll(stsMap);
		countEntries = entries.size();
	}
	
	@Override
	public int getCount() {
		return entries == null ? countEntries : entries.size();
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}
}
