package com.ralmelor.bc.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmelor.bc.R;

import java.util.List;

import org.json.JSONObject;

/**
 * One row per room (a JSON object with "id" and "name"), inflated from the given layout; the
 * name goes into classroomListItemTitle.
 */
public class ClassroomAdapter extends ArrayAdapter<JSONObject> {

	private Activity activity;
	private List<JSONObject> rooms;
	private int layoutId;

	public ClassroomAdapter(Activity activity, List<JSONObject> rooms, int layoutId) {
		super(activity, layoutId, rooms);
		this.activity = activity;
		this.rooms = rooms;
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView != null ? convertView : activity.getLayoutInflater().inflate(layoutId, parent, false);
		((TextView) rowView.findViewById(R.id.classroomListItemTitle)).setText(rooms.get(position).optString("name"));
		return rowView;
	}
}
