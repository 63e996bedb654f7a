/*
 * Builds one row per framework item showing its "name", and highlights the row whose "id" equals
 * the current id with the tint color and black text. When the current id is null, the first row is
 * highlighted instead. The id is set at construction and changed through setCurrentLearningFwk,
 * after which the caller calls notifyDataSetChanged to redraw.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LearningFrameworkAdapter extends ArrayAdapter<JSONObject> {
	private Context context;
	private List<JSONObject> listLearningFwkItem;
	private String currentLearningFwk;
	
	// constructor
	public LearningFrameworkAdapter(Context context, List<JSONObject> listLearningFwkItem, String currentLearningFwk) {
		super(context, R.layout.learningfwk_item, listLearningFwkItem);
		this.context = context;
		this.listLearningFwkItem = listLearningFwkItem;
		this.currentLearningFwk = currentLearningFwk;
	}

	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater myInflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		JSONObject learningFwkItem = listLearningFwkItem.get(position);
		// A fresh row is inflated on every call and convertView is not reused, so no highlight
		// carries over from a recycled row.
		final View rowView = myInflate.inflate(R.layout.learningfwk_item, parent, false);
		TextView title = (TextView) rowView.findViewById(R.id.learningFwkTitle);
		
		try {
			title.setText(learningFwkItem.getString("name"));
			// Highlight current learning framework
			if(currentLearningFwk == null && position == 0) {
				rowView.setBackgroundColor(BCPreferences.getTintColor(null));
				title.setTextColor(Color.BLACK);
			}
			else if (learningFwkItem.getString("id").equals(currentLearningFwk)) {
				rowView.setBackgroundColor(BCPreferences.getTintColor(null));
				title.setTextColor(Color.BLACK);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rowView;
	}

	 public void setCurrentLearningFwk(String learningfwkid) {
		currentLearningFwk = learningfwkid;
	 }
	 
	@Override
	public int getViewTypeCount() {
		return 1;
	}

}
