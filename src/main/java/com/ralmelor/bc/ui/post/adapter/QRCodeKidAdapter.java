/*
 * Shows one list row per kid on the QR-code screen, built from data held by the owning
 * QRCodeKidsActivity. Each row shows the kid's photo and name, a line about today's drop-off time
 * when there is one, and a classroom button. The row is highlighted and checked when the owner's
 * per-kid selection holds a positive room id. Tapping the classroom button opens a dialog listing
 * that kid's rooms, and the chosen room is passed back through owner.changeClassroom.
 */
package com.ralmelor.bc.ui.post.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.ImageLoader;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//----------------------------------------------------------------------------------------------------------------------
public class QRCodeKidAdapter extends ArrayAdapter<BCKid>
{
	// -----------------------------------------------------------------------------------------------------------------
	QRCodeKidsActivity owner;
	/**
	 * The same list passed to the superclass, so positions in getView match the adapter's items.
	 */
	ArrayList<BCKid> listOfKids;
	
	// -----------------------------------------------------------------------------------------------------------------
	public QRCodeKidAdapter(QRCodeKidsActivity owner, ArrayList<BCKid> objects) 
	{
		// Each row is inflated from this same layout in getView.
		super(owner.getBaseContext(), R.layout.kid_item_qrcode, objects);
		this.owner = owner;
		listOfKids = objects;
	}
	
	// -----------------------------------------------------------------------------------------------------------------
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		LayoutInflater inflater = (LayoutInflater) owner.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final BCKid kid = listOfKids.get(position);
		// A new row is inflated on every call and convertView is not reused, so no earlier row's
		// state carries over.
		View rowView = inflater.inflate(R.layout.kid_item_qrcode, parent, false);
		final TextView nameView = (TextView) rowView.findViewById(R.id.kidListItemTitle);
		final ImageView imgView = (ImageView) rowView.findViewById(R.id.kidListItemImage);
			
		
		// *****************************************************************
		BCKidLocalInfo lInfo = kid.getLocalInfo();
		// A status is looked up only for drop-off kids that have local info. Otherwise it stays
		// null and the drop-off line is left as the layout defines it.
		BCStatus dropoffStatus = kid.isDropOff() && lInfo != null ? lInfo.lastDropOffStatusToday() : null;
		if (dropoffStatus != null)
		{
			Date currentDate = new Date();
			// The gap from the reported time to now, in seconds. For example, 185000 ms gives 185
			// seconds.
			long timeElapsedinSeconds = (currentDate.getTime()-dropoffStatus.getReportedDate().getDate().getTime())/1000;
			// A gap of zero or less, such as a report time in the future, leaves the drop-off line
			// unset.
			if (timeElapsedinSeconds > 0)
			{
				// The duration is formatted in whole minutes, so 185 seconds becomes 3 minutes.
				String timeInTxt = BCDateUtils.formatDuration(timeElapsedinSeconds/60);
				String reportedTimeStr = BCDateUtils.formatTime(dropoffStatus.getReportedDate());
				// Takes the fifth entry of the start/stop category labels. Its time placeholders
				// are then filled with the elapsed time, the report time and the kid.
				String text = CategoryLabels.getLabelsText(BCStatus.SCSTATUS_STARTSTOP, getContext(), false)[4];
				text = BCStatus.replaceTimeTextForKid(text, timeInTxt, reportedTimeStr, kid);
				
				TextView tv = (TextView)rowView.findViewById(R.id.kidListItemDropOffInfo);
				tv.setText(text);
		    }
		}
		
		// *****************************************************************
		long defaultRoomId = owner.selectedRoomByKid.get(kid.kidId);
		// Only a positive stored id counts as selected. Zero or a negative id leaves the row
		// unhighlighted and the button inactive.
		boolean isRoomSelected = (defaultRoomId > 0);
		
		List<BCUser> roomForSelectedKid = owner.roomListByKid == null ? null : owner.roomListByKid.get(kid.kidId);
		BCUser preSelected = null;
		if (roomForSelectedKid != null) {
			for (BCUser c : roomForSelectedKid) {
				// The stored id matches a room by value or by sign-flipped value. So a stored -12
				// still finds room 12 and shows its name on the button, but isRoomSelected stays
				// false.
				if (c.userId == defaultRoomId || c.userId == -defaultRoomId) {
					preSelected = c;
					break;
				}
			}
		}
		Button classroomButton = (Button) rowView.findViewById(R.id.classroomButton);
		// With no matching room, or no room list for this kid, the button is hidden.
		if (preSelected == null) {
			classroomButton.setVisibility(View.GONE);
		} else {
			classroomButton.setVisibility(View.VISIBLE);
			classroomButton.setText(preSelected.name);
		}
		
		classroomButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog opens only for a positive selection. A button shown for a negative id
				// does nothing when tapped.
				if (isRoomSelected) {
					showClassroomSelector(kid);
				}
			}
		});
		// *****************************************************************
		
		ImageLoader imageLoader = BCApplication.getImageLoader();
		String photoSmallUrl = kid.getPhotoUrl(true);
		
		Bitmap userImage = photoSmallUrl == null ? null : imageLoader.getBitmap(photoSmallUrl);
		
		// A cached bitmap is set right away; otherwise the loader fills this row's image view.
		if (userImage != null) {
			imgView.setImageBitmap(userImage);
		}
		else if (photoSmallUrl != null) {
			imageLoader.DisplayImage(photoSmallUrl, new ImageLoaderViewHolder(imgView));			
		}

		nameView.setText(kid.name);
		
		if (isRoomSelected)
		{
			// Selected rows get a light blue background with black name text. Unselected rows keep
			// the layout's colours.
			rowView.setBackgroundColor(Color.parseColor("#d9eefe"));
			nameView.setTextColor(Color.BLACK);
		}
		
		View checkedView = rowView.findViewById(R.id.checked);
		checkedView.setVisibility(isRoomSelected ? View.VISIBLE : View.INVISIBLE);
		
		return rowView;
	}
	
	/**
	 * Lists the kid's rooms by name in a dialog. It reads the same owner.roomListByKid entry that
	 * getView used to find the preselected room.
	 */
	void showClassroomSelector (final BCKid kid) {
		// Prep the class popup
		AlertDialog.Builder builder = new AlertDialog.Builder(owner);
		builder.setTitle(R.string.SelectClassroom);
		
		ArrayList<String> strValues = new ArrayList<String>();
		final List<BCUser> listOfRooms = owner.roomListByKid.get(kid.kidId);
		for (BCUser c: listOfRooms) {
			strValues.add(c.name);
		}
		
		
		// Names are added in list order, so the tapped index `which` maps straight back to
		// listOfRooms.
		builder.setItems(strValues.toArray(new String[strValues.size()]), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				BCUser selectedUser = listOfRooms.get(which);
				// The owner applies the new classroom; the dialog's only other action is the
				// builder's default handling.
				owner.changeClassroom(kid, selectedUser);
			}
		});
		
		builder.show();
	}
	
	// -----------------------------------------------------------------------------------------------------------------
	@Override
	public int getViewTypeCount() 
	{
		return 3;
	}
	
}
//----------------------------------------------------------------------------------------------------------------------
