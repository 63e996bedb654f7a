/*
 * Builds the sectioned portfolio list for the active kid over a date range, grouping its portfolio
 * statuses by reported day or by category. refresh clears the sections and buckets statuses into a
 * sorted map with addStatus. It tallies entryCount and photoCount with countStatus, then turns
 * each bucket into a PortfolioListDayAdapter section and attaches itself to the ListView.
 * changeOptions stores new options and refreshes; openSlideShow reuses the list from the last
 * load.
 */
package com.ralmelor.bc.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.widgets.NewSeparatedListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONObject;

public class PortfolioListAdapter extends NewSeparatedListAdapter {
	
	Activity context;
	/**
	 * Keys are category labels or reported-day timestamps as strings; the TreeMap orders them as
	 * text, so day keys with the same number of digits come out in time order.
	 */
	SortedMap<String, List<BCStatus>> mapStatus;
	Calendar dateFrom, dateTo;
	boolean byCategory;
	/**
	 * Reset at the start of each refresh and valid once it returns.
	 */
	public int entryCount;
	public int photoCount;
	private List<BCStatus> listStatus;
	
	public PortfolioListAdapter(Activity context) {
		super(context);
		this.context = context;
	}
		
	public void changeOptions(Calendar dateFrom, Calendar dateTo, boolean byCategory, ListView list) {
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.byCategory = byCategory;
		refresh(list);
	}
	
	public void refresh(ListView list) {
		entryCount = 0;
		photoCount = 0;
		BCKid active = BCKid.getActiveKid();		
		BCKidLocalInfo kidLocal = null;
		if (active != null) {
			kidLocal = active.getLocalInfo();
		}
		// Clears the sections before returning, so nothing stale stays on screen while the
		// counts read zero.
		sections.clear();
		headers.clear();
		// With no active kid the list stays empty, without even the no-entry placeholder, and the
		// ListView's adapter is not set here.
		if (kidLocal == null) {
			this.notifyDataSetChanged();
			return;
		}
		
		mapStatus = new TreeMap<String, List<BCStatus>>();
		
		listStatus = kidLocal.getAllPortfolioStatusBeetweenDate(dateFrom, dateTo);
		
		if(listStatus != null && !listStatus.isEmpty()){
			for (BCStatus st : listStatus) {
				// special case for status.category = Observations
				if(st.category == BCStatus.SCSTATUS_OBSERVATION && byCategory){
					try{
						String stringJson = st.jsonParam;
						if(stringJson != null){
							JSONObject jsonDomain = new JSONObject(st.jsonParam);
							jsonDomain = jsonDomain.getJSONObject("levels");
							
							List<String> listCatName = new ArrayList<String>();		
							for(int i=0; i < jsonDomain.length(); i++){
								BCStatus newStatus = (BCStatus) st.clone();
								JSONArray domains = jsonDomain.getJSONArray(jsonDomain.names().getString(i));
								
								// name
								String name = domains.getJSONObject(0).getString("name");
								newStatus.domainName = name;
								
								if(!listCatName.contains(name)){
									if (listCatName.isEmpty()) {
										countStatus(newStatus);
									}
									addStatus(newStatus, name);
									listCatName.add(name);
								}
							}
						}
					}catch (Exception e) {
						BCUtils.log(Level.SEVERE, "Error while parsing observation json", e);
					}
					continue;
				}
				st.domainName = "ALL";
				// Every other status, and observations outside category mode, go under one key:
				// the category label or the reported day timestamp.
				addStatus(st, byCategory ? getKeyString(st.category) : String.valueOf(st.getReportedDayTS()));
				countStatus(st);
			}
		}
		
		if(mapStatus.size() > 0){
			for (String key : mapStatus.keySet()) {
				// Each section adapter gets the whole range list as well as its own bucket.
				PortfolioListDayAdapter dailyAdapter = new PortfolioListDayAdapter(context, listStatus);
				dailyAdapter.setDay((ArrayList<BCStatus>) mapStatus.get(key));
				// Add section by key
				String stringKey = byCategory ? key : getKeyString(Long.valueOf(key));
				
				addSection(stringKey, dailyAdapter);
			}
		}
		
		// An empty range still shows one untitled section holding the no-entry view.
		if(sections.size() == 0){
			PortfolioListDayAdapter dailyAdapter = new PortfolioListDayAdapter(context, null);
			dailyAdapter.setNoEntryAddedList();
			addSection("", dailyAdapter);
		}
		
		list.setAdapter(this);
		this.notifyDataSetChanged();
	}
	
	private void addStatus(BCStatus st, String key){	
		List<BCStatus> listMap = new ArrayList<BCStatus>();	
		if(mapStatus.containsKey(key)){
			mapStatus.get(key).add(st);
		}else{
			listMap.add(st);
			mapStatus.put(key, listMap);
		}
		
	}

	private void countStatus(BCStatus st) {
		// Counted once per original status, even when an observation is split into several
		// domains. A status with no photos array but a photoId above 0 counts as one photo.
		entryCount++;
		if (st.photos != null) {
			photoCount += st.photos.length();
		} else if (st.photoId > 0) {
			photoCount++;
		}
	}

	private String getKeyString(long key) {	
		if(byCategory){
			return BCStatus.getCategoryLabel((int) key);
		} else {
			return BCDateUtils.formatDateLong(BCDateUtils.getDateWithDayTimeStamp(key));
		}
	}
	
	public void openSlideShow(){
		// Slide show
		Intent intent = new Intent(context, PhotoSlideShowLayout.class);
		// Passes every status of the last loaded range, not just one section.
		intent.putExtra("listStatus", (ArrayList) listStatus);
		context.startActivity(intent);
	}
}
