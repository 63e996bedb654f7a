/*
 * Renders the rows of the pincode start/stop list, one per PincodeItem, either for staff members
 * (isStaff) or for children. Each row shows a photo and a name and, when a rooms array is given, a
 * classroom button that opens a wheel-picker dialog. Child rows also show a selection highlight, a
 * message field and the time since the last drop-off. Edits go back to the
 * PincodeStartStopActivity through onItemClic, onMessageChange and onClassroomChange, keyed by the
 * row position stored in each view's tag. The item list is shared with the activity, and the
 * classroom id and name are written into its items here.
 */
package com.ralmelor.bc.ui.pincode;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCChildCareStaff;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.bc.newdesign.wheel.adapters.RoomsWheelAdapter;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoader;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPinCodeKidAdapter extends ArrayAdapter<PincodeItem> {

    private PincodeStartStopActivity context;
    private List<PincodeItem> listItems;
    /**
     * Set by showWheel each time a picker opens and read by that picker's OK handler, so it refers
     * to the most recently opened picker.
     */
    private WheelView wheelRoom;
	private boolean isStaff; 
	/**
	 * Room objects use "id" and "name" keys for staff but "Id" and "Name" for children; every
	 * lookup here picks the keys by isStaff.
	 */
	private JSONArray rooms;
    private boolean userRegistered;
	/**
	 * Start/stop category labels; getLastDropOffTxt reads index 4, so the array needs at least
	 * five entries.
	 */
	private String[] texts;
	
    /**
     * The same listItems is handed to super and kept here, so positions from getView index both
     * alike.
     */
    public ListPinCodeKidAdapter(PincodeStartStopActivity context, List<PincodeItem> listItems, JSONArray rooms, boolean isStaff, boolean userRegistered) {

        super(context, R.layout.list_pincode_item, listItems);
        this.context = context;
		this.listItems = listItems;
        this.isStaff = isStaff;
		this.rooms = rooms;
        this.userRegistered = userRegistered;
        texts = CategoryLabels.getLabelsText(BCStatus.SCSTATUS_STARTSTOP, context, false);
    }

    /**
     * Inflates a fresh row on every call without reusing convertView, then sets the images, texts,
     * tags and listeners for that position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        PincodeItem currentKidItem = listItems.get(position);
        View rowView = inflater.inflate(R.layout.list_pincode_item, parent, false);

        TextView txtAgent = (TextView) rowView.findViewById(R.id.text);
		final ImageView agentImg = (ImageView) rowView.findViewById(R.id.image);
		Bitmap bmp = null;
        ImageLoader imageLoader= BCApplication.getImageLoader();

		if(isStaff){
            try {
                // Falls back to the placeholder when the staff JSON has no "Photo" key or a value
                // of zero or less.
                if(!currentKidItem.getStaff().has("Photo") || (currentKidItem.getStaff().has("Photo") && currentKidItem.getStaff().getLong("Photo") <= 0)){
                    agentImg.setImageResource(R.drawable.no_image);
                }else{
                    String mainphotoUrl = BCChildCareStaff.getPhotoUrl(currentKidItem.getStaff().getLong("Photo"), currentKidItem.getStaff().getInt("PhotoInd"), true);
                    bmp = null;
                    if (mainphotoUrl != null) {
                        // A bitmap the loader already has is shown directly; otherwise the URL
                        // goes to DisplayImage with a holder for this view.
                        bmp = imageLoader.getBitmap(mainphotoUrl);
                    }
                    if (bmp != null) {
                        agentImg.setImageBitmap(bmp);
                    } else if (mainphotoUrl != null) {
                        imageLoader.DisplayImage(mainphotoUrl, new ImageLoaderViewHolder(agentImg));
                    } else {
                        agentImg.setImageResource(R.drawable.no_image);
                    }
                }
                txtAgent.setText(currentKidItem.getStaff().getString("name"));
                Button classroomButton = (Button)rowView.findViewById(R.id.classroomButton);
                // Without rooms the classroom button gets no listener, no label and no visibility
                // change.
                if (rooms != null) {
                    // Fills in the classroom id and name before getRoomName reads them for the
                    // button label.
                    calcLastRoomId(currentKidItem);
                    // The position is stored in the tag so the shared listener can find the row's
                    // item.
                    classroomButton.setTag(position);
                    classroomButton.setOnClickListener(new Button.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (Integer) v.getTag();
                            showClassroomPicker(position);
                        }
                    });

                    // A staff member whose last status category is 101 gets an INVISIBLE button,
                    // which still keeps its space in the row.
                    if (!isStaffDropOff(currentKidItem)) {
                        classroomButton.setVisibility(View.VISIBLE);
                        classroomButton.setText(getRoomName(currentKidItem.getClassroom()));
                        classroomButton.setTextColor(BCPreferences.getButtonColor(null));
                    }
                    else
                        classroomButton.setVisibility(View.INVISIBLE);
                }
            } catch (JSONException e) {
                // A JSON failure skips the rest of the staff setup, so the row may be only partly
                // filled.
                e.printStackTrace();
            }
        }
		else{

            String photoUrl = currentKidItem.getKid().getPhotoUrl(true);
            Bitmap bm = null;
            if(photoUrl != null && bm == null)
                bm = imageLoader.getBitmap(photoUrl);
            if(bm != null)
                agentImg.setImageBitmap(bm);
            else if(photoUrl != null)
                imageLoader.DisplayImage(photoUrl, new ImageLoaderViewHolder(agentImg));
            else{
                agentImg.setImageResource(R.drawable.no_image);
            }
            txtAgent.setText(currentKidItem.getKid().name);
            FrameLayout kidImgLayout = (FrameLayout) rowView.findViewById(R.id.imageLayout);
            kidImgLayout.setTag(position);
            kidImgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    context.onItemClic(position);
                }
            });

        // Selected rows get the nav-bar colour behind the photo; 0 is transparent.
        kidImgLayout.setBackgroundColor(currentKidItem.isSelected() ? BCPreferences.getNavBarColor(null) : 0);

            View checkImageView = (View)rowView.findViewById(R.id.check);
            checkImageView.setVisibility(currentKidItem.isSelected() ? View.VISIBLE : View.GONE);

            Button classroomButton = (Button)rowView.findViewById(R.id.classroomButton);
            if (rooms != null) {
                calcLastRoomId(currentKidItem);
                classroomButton.setTag(position);
                classroomButton.setOnClickListener(new Button.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (Integer) v.getTag();
                        showClassroomPicker(position);
                    }
                });

                // The classroom button shows only on selected child rows.
                if (currentKidItem.isSelected()) {
                    classroomButton.setVisibility(View.VISIBLE);
                    classroomButton.setText(getRoomName(currentKidItem.getClassroom()));
                    classroomButton.setTextColor(BCPreferences.getButtonColor(null));
                }
                else
                    classroomButton.setVisibility(View.INVISIBLE);
            }

            EditText message = (EditText) rowView.findViewById(R.id.message);
			// messageChange reads this tag to find the row's position.
			message.setTag(position);
            message.getBackground().setColorFilter(BCPreferences.getTintColor(null), PorterDuff.Mode.SRC_ATOP);
            if(currentKidItem.getMessage() != null)
				message.setText(currentKidItem.getMessage());
			// The watcher is added after setText, so putting back the saved message does not
			// report a change; every later edit calls onMessageChange.
			message.addTextChangedListener(new TextWatcher(){

				@Override
				public void afterTextChanged(Editable s) {

					messageChange(message);		
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}				
			});


			if(currentKidItem.isSelected()){
				txtAgent.setTextColor(Color.BLACK);
				message.setVisibility(View.VISIBLE);
				// Unregistered users see a disabled field whose hint has %1 replaced by the URL
				// domain.
				if (userRegistered) {
                    message.setHint(BCUtils.getLabel(R.string.pincodeMessage));
                    message.setEnabled(true);
                } else {
                    message.setHint(BCUtils.getLabel(R.string.pincodeMessageDisable).replace("%1", BCPreferences.getUrlDomain()));
                    message.setEnabled(false);
                }
            }
			else{
				message.setVisibility(View.INVISIBLE);
			}
			
			TextView txtTime = (TextView) rowView.findViewById(R.id.lastDropOff);
			txtTime.setText(getLastDropOffTxt(currentKidItem));


            // Outside sign-in mode, the drop-off time is shown and the message field and classroom
            // button are removed, overriding the visibility set above.
            if(!currentKidItem.isSignInMode()){
                txtTime.setVisibility(View.VISIBLE);
                message.setVisibility(View.GONE);
                classroomButton.setVisibility(View.GONE);
            }
		}
        return rowView;
    }

	/**
	 * Reports the field's full current text to the activity under the row position from its tag.
	 */
	private void messageChange(TextView messageET) {
		int position = (Integer) messageET.getTag();
		context.onMessageChange(position, messageET.getText().toString());	
	}

	/**
	 * Ensures the item has a classroom id and name. A positive id is kept and only a missing name
	 * is filled. For staff the first room is used. A child with exactly one room gets that room's
	 * id, and a child with classroom 0 gets its first room, or the first entry of rooms when it
	 * has none. For example, child rooms with ids 7 and 9 and classroom 0 give 7.
	 */
	private void calcLastRoomId(PincodeItem pincodeItem) {

		if (pincodeItem.getClassroom() > 0) {
			if (pincodeItem.getClassroomName() == null) {
				pincodeItem.setClassroomName(getRoomName(pincodeItem.getClassroom()));
			}
			return;
		}
		
		try {

			if (isStaff) // staff have only one current classroom, so if it exists use that one
				pincodeItem.setClassroom(rooms.getJSONObject(0).getLong("id"));
			else {
                List<BCUser> childRooms = pincodeItem.getKid().getRooms();
                if (childRooms.size() == 1)
                    pincodeItem.setClassroom(childRooms.get(0).userId);
                else {
                    // At this point the id is zero or negative; only zero is replaced, and a
                    // negative id is kept.
                    if (pincodeItem.getClassroom() == 0) { // no current classroom
                        if (childRooms.size() > 0)
                            pincodeItem.setClassroom(childRooms.get(0).userId );
                        else {
                            // With an empty rooms array getJSONObject(0) throws JSONException,
                            // which is logged, and the classroom stays 0.
                            pincodeItem.setClassroom(rooms.getJSONObject(0).getLong("Id")); // use the first available classroom
                        }
                    } // else use current classroom
                }
            }
        } catch (JSONException e) {
            BCUtils.log(Level.SEVERE, "error while parsing json", e);
        }

        // getRoomName returns "" when no room matches, so an unmatched id gets an empty name.
        pincodeItem.setClassroomName(getRoomName(pincodeItem.getClassroom()));
    }

	/**
	 * Scans rooms in order and returns the first matching name, choosing keys by isStaff. It
	 * returns "" when nothing matches or when a lookup throws.
	 */
	private String getRoomName(long lastRoomId) {
		
		try {
			for (int i = 0; i < rooms.length(); i++) {
				JSONObject roomObj = rooms.getJSONObject(i);
                if (isStaff ? roomObj.getLong("id") == lastRoomId : roomObj.getLong("Id") == lastRoomId) {
					return isStaff ? roomObj.getString("name") : roomObj.getString("Name");
				}
			}
		} catch (JSONException e) {
            BCUtils.log(Level.SEVERE, "error while parsing json", e);
		}
		
		return "";
	}

	/**
	 * Shows a dialog with the room wheel, positioned on the item's current classroom. OK reads the
	 * highlighted room, stores its id and name on the item and tells the activity; Cancel only
	 * closes the dialog.
	 */
	private void showClassroomPicker(final int position ) {

        final PincodeItem item = listItems.get(position);
        LinearLayout classroomContainer = (LinearLayout) context.getLayoutInflater().inflate(R.layout.dialog_room_picker, null);
        classroomContainer.findViewById(R.id.currentWheelItem).setBackgroundColor( BCPreferences.getTintColor(null));
        Button okButton = (Button) classroomContainer.findViewById(R.id.OkButton);
        okButton.getBackground().setColorFilter(BCPreferences.getButtonColor(null), PorterDuff.Mode.SRC_ATOP);
        TextView title = (TextView) classroomContainer.findViewById(R.id.dialogTitle);
        title.setText(R.string.SelectClassroom);
        View layoutTitle = classroomContainer.findViewById(R.id.layoutTitle);
        layoutTitle.setBackgroundColor( BCPreferences.getTintColor(null));


        final Dialog dialog= new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(classroomContainer);

        View okBtn = (Button) classroomContainer.findViewById(R.id.OkButton);
        okBtn.setOnClickListener( new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                try {
                    @SuppressWarnings("unchecked")
                    RoomsWheelAdapter<JSONObject> roomAdapter = ((RoomsWheelAdapter<JSONObject>)wheelRoom.getViewAdapter());
                    JSONObject room = roomAdapter.getItem(wheelRoom.getCurrentItem());
                    item.setClassroom(room.getLong("id"));
                    item.setClassroomName(getRoomName(item.getClassroom()));
                    context.onClassroomChange(position, item.getClassroom());

                } catch( Exception e){
                    e.printStackTrace();
                }
            }
        });

        View cancelBtn = classroomContainer.findViewById(R.id.CancelButton);
        cancelBtn.setOnClickListener( new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Called before show() so the wheel has its adapter and position when the dialog appears.
        showWheel(classroomContainer, item);

        dialog.show();
	}

    /**
     * Copies each room into a new object with "name" and "id" keys, whichever spelling the source
     * uses. It then selects the room matching the item's classroom, or the first room when none
     * matches; room ids 3, 5 and 8 with classroom 5 give position 1. A JSON failure is logged as a
     * warning and may leave the wheel without an adapter.
     */
    private void showWheel(LinearLayout view, PincodeItem item) {
        try {
            wheelRoom = (WheelView) view.findViewById(R.id.wheelRoom);
            if (wheelRoom != null) {
                wheelRoom.setVisibility(View.VISIBLE);
                wheelRoom.setVisibleItems(5);
                List<JSONObject> json = new ArrayList<JSONObject>();
                int curPos = 0;
                if (rooms != null) {
                    for (int i = 0; i < rooms.length(); i++) {
                        JSONObject roomObj = rooms.getJSONObject(i);
                        if (isStaff) {
                            JSONObject room = new JSONObject();
                            room.put("name",roomObj.getString("name"));
                            room.put("id",roomObj.getLong("id"));
                            json.add(room);
                            if (item.getClassroom() == roomObj.getLong("id"))
                                curPos = i;
                        } else {
                            JSONObject room = new JSONObject();
                            room.put("name",roomObj.getString("Name"));
                            room.put("id",roomObj.getLong("Id"));
                            json.add(room);
                            if (item.getClassroom() == roomObj.getLong("Id"))
                                curPos = i;
                        }
                    }
                }
                @SuppressWarnings("unchecked")
                RoomsWheelAdapter<JSONObject> roomAdapter = new RoomsWheelAdapter<JSONObject>(context, json);
                wheelRoom.setViewAdapter(roomAdapter);
                wheelRoom.requestFocus();
                wheelRoom.setCurrentItem(curPos);
            }
        } catch (Exception e) {
            BCUtils.log(Level.WARNING, "Error parsing json");
        }
    }

	/**
	 * Builds the drop-off text from template texts[4]: the elapsed seconds become whole minutes,
	 * so a drop-off 5400 s ago gives formatDuration(90). A drop-off 30 s ago still passes the
	 * check and gives 0 minutes. A missing date or an elapsed time of zero or less gives "".
	 */
	private String getLastDropOffTxt(PincodeItem item) {
		Date kidDropOffDate = item.getTimeOfLastDropOff();
        if(kidDropOffDate != null){
            long diff = (new Date().getTime() - kidDropOffDate.getTime()) / 1000;
            if (diff > 0) {
                String msg = texts[4];
                diff = diff / 60;
                String duration = BCDateUtils.formatDuration(diff);
                String curDate = BCDateUtils.formatTime(kidDropOffDate);
                return BCStatus.replaceTimeTextForKid(msg, duration, curDate, item.getKid());
            }
            else{
                return "";
            }
        }
        return "";
	}

	/**
	 * True only when the staff JSON has "lastStatus" with a "Cat" of 101. A "lastStatus" without
	 * "Cat" throws JSONException, which getView catches.
	 */
	private boolean isStaffDropOff(PincodeItem item) throws JSONException {
		JSONObject staffItem = item.getStaff();
		return staffItem.has("lastStatus") && staffItem.getJSONObject("lastStatus").getLong("Cat") == 101L;
	}
}
