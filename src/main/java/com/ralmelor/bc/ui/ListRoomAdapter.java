/*
 * Renders classroom JSON objects as single-line rows showing "name", and greys the row whose "id"
 * equals the classroom id given at construction.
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListRoomAdapter extends ArrayAdapter<JSONObject> {

	private Context context;
	private List<JSONObject> listClassroomItem;
	/**
	 * Compared against each item's "id" read as a long; nothing in this class changes it after
	 * construction.
	 */
	private long classroomSelected;

	public ListRoomAdapter(Context context, List<JSONObject> listClassroomItem, long classroomSelected) {
		super(context, R.layout.classroom_item, listClassroomItem);
		this.context = context;
		this.listClassroomItem = listClassroomItem;
		this.classroomSelected = classroomSelected;
	}

    @Override
    public int getViewTypeCount() {
        return 1;
    }
    
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final LayoutInflater infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Rows read this field, which setListClassroomItem can replace, while the row count still
		// comes from the list given to the constructor.
		final JSONObject currentObject = listClassroomItem.get(position);

		View rowView = null;

		{
			// A fresh row is inflated on every call and convertView is ignored, so a grey
			// background never carries over to another row.
			rowView = infalter.inflate(R.layout.classroom_item, parent, false);
			TextView rowText = (TextView) rowView.findViewById(R.id.classroomListItemTitle);

			try {
				rowText.setText(currentObject.getString("name"));
				if(currentObject.getLong("id") == classroomSelected){
					// Unselected rows keep the layout's own background.
					rowView.setBackgroundColor(Color.LTGRAY);
				}
			} catch (JSONException e) {
				// A missing "name" or "id" leaves the row blank or unhighlighted rather than
				// failing the list.
				e.printStackTrace();
			}
		}

		return rowView;
	}

	public List<JSONObject> getListClassroomItem() {
		return listClassroomItem;
	}

	public void setListClassroomItem(List<JSONObject> listClassroomItem) {
		this.listClassroomItem = listClassroomItem;
	}
	
}
