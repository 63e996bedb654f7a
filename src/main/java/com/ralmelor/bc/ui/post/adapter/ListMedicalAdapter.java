/*
 * Shows one row per medical category for the active kid. Each row has an icon, a label, the time
 * since the last entry, a summary of the relevant status, an add button and a list button. getView
 * asks getLastStatus which status to summarize and getText how to word it. For doctor visits that
 * status is the next upcoming visit; for other categories it comes from the kid's local info. The
 * add button opens a blank editor through StatusUIHelper.editStatus. The list button opens
 * ListPostActivity filtered to the normalized category.
 */
package com.ralmelor.bc.ui.post.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.ui.ListPostActivity;
import com.ralmelor.bc.ui.post.StatusUIHelper;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCKidUtils;
import com.ralmelor.bc.utils.BCTimeStamp;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ListMedicalAdapter extends ArrayAdapter<Integer>{

	private List<Integer> listCategories;
	private Activity context;

	public ListMedicalAdapter(Activity context,List<Integer> categories) { 
		// The kid_item layout passed to the superclass is not used for rows, because getView
		// inflates list_medical_item itself.
		super(context, R.layout.kid_item ,categories); 
		this.context = context;
		this.listCategories = categories;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final int category = listCategories.get(position);
		// A fresh row is inflated on every call, and convertView is ignored.
		View item = inflater.inflate( R.layout.list_medical_item, parent, false);
		ImageView image = (ImageView)item.findViewById(R.id.categoryImage);
		image.setImageBitmap(BCStatus.getIcon(category));
		TextView title = (TextView)item.findViewById(R.id.categoryName);
		title.setText(BCStatus.getCategoryLabel(category));

		BCKid kid = BCKid.getActiveKid();
		BCKidLocalInfo info = kid ==null ? null : kid.getLocalInfo();
		BCStatus status = getLastStatus(category);
		TextView txtLabelAgo = (TextView) item.findViewById(R.id.agoText);
		
		// The elapsed-time label is filled only when this setting is on; it defaults to true.
		if(BCPreferences.getBooleanSettings("PrefsShowTimeSinceLastOnHome", true)){
			BCKidUtils.recalcLabelAgoForCategory(category, info, txtLabelAgo);
		}
		
		title = (TextView)item.findViewById(R.id.fullText);
		// The summary stays empty when the kid has no matching status.
		title.setText(status != null ? getText(category, status) : "");
		
		
		ImageButton button = (ImageButton)item.findViewById(R.id.buttonAdd);
		button.setImageResource(ThemeUtils.getInstance().isNightModeEnabled() ? R.drawable.add_circle_white : R.drawable.add_circle);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A null status with request code 0 opens an empty editor through a plain
				// startActivity.
				StatusUIHelper.editStatus(category, null, context, 0);
			}
		});
		
		button = (ImageButton)item.findViewById(R.id.buttonList);
		button.setImageResource(ThemeUtils.getInstance().isNightModeEnabled() ? R.drawable.list_icon_white : R.drawable.list_icon);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ListPostActivity.class);
				intent.putExtra("filter", BCStatus.normalizeCategory(category));
				intent.putExtra("titleBack", BCStatus.getCategoryLabel(BCStatus.SCSTATUS_MEDICAL));
				context.startActivity(intent);
			}
		});
		
		return item;
	}
	
	
	/**
	 * Returns null when there is no active kid or the kid has no local info.
	 */
	public BCStatus getLastStatus(int category) { 
		BCKid kid = BCKid.getActiveKid();
		BCKidLocalInfo info = kid ==null ? null : kid.getLocalInfo();
		if (info != null) {
			BCStatus s = null;
			if (category == BCStatus.SCSTATUS_DOCTORVISIT){
				// next upcoming doctor visit
				Date d = new Date();
				List<BCStatus> listNext = new ArrayList<BCStatus>();
				List<BCStatus> listStatuses = info.getListForCategory(category, false);
				if (listStatuses != null){
					for (BCStatus status : listStatuses){
						if (status != null){
							BCTimeStamp timeDate = status.getStartTime();
							// Only visits whose start time is strictly after now are kept; entries
							// without a start time are skipped.
							if (timeDate != null && timeDate.getDate().after(d)){
								listNext.add(status);
							}
						}
					}
					if (listNext.size() > 0){
						// Sorting by start date in ascending order puts the soonest upcoming visit
						// at index 0.
						Collections.sort(listNext, new Comparator<BCStatus>() {

							public int compare(BCStatus lhs, BCStatus rhs) {
								return lhs.getStartTime().getDate().compareTo(rhs.getStartTime().getDate());
							}
						});
						s = listNext.get(0);
					}
				} 
			} else {
				s = info.lastStatusOfCategory(category,2);
			}
			return s;
		}
		return null;
	}

	/**
	 * For doctor visits, the text is the formatted date followed by the "at" label, with %1
	 * replaced by the start time. For vaccines, it joins the texts of all the kid's vaccine
	 * statuses on the status's start day, separated by ", " and skipping null texts; for example,
	 * "A" and "B" give "A, B". Other categories return the status text unchanged.
	 */
	public String getText(int category,BCStatus status) {
		String pattern = "";
		if( category == BCStatus.SCSTATUS_DOCTORVISIT){
			pattern = BCDateUtils.formatDate(status.getStartTime().getDate())
					+ " " + BCUtils.getLabel(R.string.at).replace(
					"%1",
					BCDateUtils.formatTime(status
							.getStartTime()));
		} else if(category == BCStatus.SCSTATUS_VACCINE){
			List<BCStatus> listStatus = BCKid.getActiveKid().getLocalInfo().getAllStatusOfCategoryForDay(category, status.startDate);
			if(listStatus != null && listStatus.size()>0){
				for(int i=0;i<listStatus.size();i++){
					BCStatus v = listStatus.get(i);
					if(v.text != null){
						if(pattern.length() > 0)
							pattern += ", ";
						pattern += v.text ;
					}
				}
			}
		} else {
			pattern = status.text;
		}
		return pattern;
	}
}
