/*
 * Draws one row per StaffItem with the staff member's name, circular photo and current room. The
 * room is shown only when the last status is a drop-off or a room change; getRoomName then looks
 * up that status's roomIn among the staff member's rooms. Otherwise the room line is hidden and
 * the name is greyed, which overrides the black text set for a selected row. A cached photo is set
 * directly. On a cache miss, DisplayImage is called with a null holder, so that call does not name
 * this row's image view.
 */
package com.ralmelor.bc.ui.slide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCChildCareStaff;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.utils.ImageLoader;
import com.ralmelor.widgets.CircleImageView;

import java.util.List;

public class ListStaffAdapter extends ArrayAdapter<StaffItem> {


	private Context context;
	private List<StaffItem> listStaffItem;
	
	
	public ListStaffAdapter(Context context, List<StaffItem> listStaffItem) {
		super(context, R.layout.list_staff_item, listStaffItem);
		this.context = context;
		this.listStaffItem=listStaffItem;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView=null;
		StaffItem staffItem=this.listStaffItem.get(position);
		rowView = inflater.inflate(R.layout.list_staff_item, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.staffListItemName);
		CircleImageView imageView = (CircleImageView) rowView.findViewById(R.id.staffListItemImage);
		TextView roomView = (TextView) rowView.findViewById(R.id.staffListItemRoom);
		
		ImageLoader imageLoader = BCApplication.getImageLoader();
		String photoURL = staffItem.getStaff().getPhotoUrl(true);
		Bitmap avatar=photoURL==null?null:imageLoader.getBitmap(photoURL);
		if (avatar != null) {
			imageView.setImageBitmap(avatar);
		} else {
			if (photoURL != null) imageLoader.DisplayImage(photoURL, null);
		}
		textView.setText(staffItem.getStaff().name);
		if (staffItem.isSelected()){
			rowView.setBackgroundColor(Color.parseColor("#d9eefe"));
			textView.setTextColor(Color.BLACK);
		}
		
		if (staffItem.getStaff().getLastStatus()!=null 
				&& (staffItem.getStaff().getLastStatus().category == BCStatus.SCSTATUS_DROPOFF
					|| staffItem.getStaff().getLastStatus().category == BCStatus.SCSTATUS_CHANGEROOM)){
			roomView.setText(getRoomName(staffItem.getStaff(), staffItem.getStaff().getLastStatus().roomIn));
		}else{
			roomView.setVisibility(View.GONE);
			textView.setTextColor(Color.GRAY);
		}
		
		return rowView;
	}


	public List<StaffItem> getListStaffItem() {
		return listStaffItem;
	}


	public void setListStaffItem(List<StaffItem> listStaffItem) {
		this.listStaffItem = listStaffItem;
	}
	
	/**
	 * Searches staff.getRooms() in order for the first entry whose userId equals id and returns
	 * its name. If the rooms list is null or no entry matches, it returns an empty string, so the
	 * room line is then blank but still visible.
	 */
	public String getRoomName(BCChildCareStaff staff, long id){
		String ret = "";
		if (staff.getRooms()!=null){
			for(BCChildCareRoomInfo ri:staff.getRooms()){
				if (ri.userId==id){
					ret = ri.name;
					break;
				}
			}
		}
		return ret;
	}
	
	@Override
	public int getViewTypeCount() {
		return 1;
	}
}
