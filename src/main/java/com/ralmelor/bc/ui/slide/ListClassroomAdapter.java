/*
 * Builds list rows from ClassroomItem entries. Each row is either a child-care header showing a
 * title, or a classroom row showing the classroom's name, with a light blue background when
 * selected. Each getView call inflates a new row and ignores convertView.
 */
package com.ralmelor.bc.ui.slide;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.utils.ThemeUtils;

import java.util.List;

public class ListClassroomAdapter extends ArrayAdapter<ClassroomItem> {


	private Context context;
	private List<ClassroomItem> listClassroomItem;
	
	
	public ListClassroomAdapter(Context context,
			List<ClassroomItem> listClassroomItem) {
		super(context, R.layout.classroom_item, listClassroomItem);
		this.context = context;
		this.listClassroomItem = listClassroomItem;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView=null;
		// The position indexes the stored list, which the constructor also passed to the base
		// adapter.
		ClassroomItem classroomItem = listClassroomItem.get(position);
		
		if (classroomItem.isChildCare()){
			rowView = inflater.inflate(R.layout.list_childcare_item, parent, false);
			TextView title=(TextView)rowView.findViewById(R.id.childCareListItemTitle);
			title.setText(classroomItem.getTitle());
		
		
		}else{
			rowView = inflater.inflate(R.layout.classroom_item, parent, false);
			TextView textView = (TextView) rowView.findViewById(R.id.classroomListItemTitle);
			textView.setText(classroomItem.getClassroom().name);
			
			if(classroomItem.isSelected()){
				rowView.setBackgroundColor(Color.parseColor("#d9eefe"));
				// The selection colour is the same in both themes, so night mode switches the text
				// to black to keep it readable on the light background.
				if(ThemeUtils.getInstance().isNightModeEnabled())
					textView.setTextColor(Color.BLACK);
			}
		}
		
		
		
		return rowView;
	}

	public List<ClassroomItem> getListClassroomItem() {
		return listClassroomItem;
	}

	public void setListClassroomItem(List<ClassroomItem> listClassroomItem) {
		this.listClassroomItem = listClassroomItem;
	}

	/**
	 * The two kinds are the header layout and the classroom layout inflated above.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
}
