/*
 * Runs the screen for posting or editing a child's drop-off, pick-up or change of classroom, with
 * an optional photo, signature, notes and parent survey. initValues picks the starting category
 * and rooms from the kid's local statuses, or from the status being edited. After that, the click
 * handlers and the room wheel change currentCategory, currentRoom and roomMoveValue, and
 * recalcStatusText and onChoiceChange refresh the shown text and the generated note. On save,
 * doSave may first show a survey, post its answers and call itself again once that request
 * succeeds; internalGetStatusForSave then builds the BCStatus from these shared fields. The photo
 * is held in a static field, so it outlives activity recreation until finish clears it.
 */
package com.ralmelor.bc.ui.post;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.newdesign.wheel.OnWheelChangedListener;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.bc.newdesign.wheel.adapters.RoomsWheelAdapter;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCImagePicker;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoaderListener;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostDropoffLayout extends PostGenericLayout2 implements View.OnClickListener, OnWheelChangedListener {
    RadioGroup radioGroup;
    RadioGroup radioGroupPickup;
    LinearLayout layoutRadioGroupPickup;
    LinearLayout layoutRadioGroupDropOff;
    WheelView wheelRoom;
    /**
     * Survey answers. This stays null until the dialog returns a result, and doSave only shows the
     * survey while it is still null.
     */
    Map<String, String> surveyResult;
    /**
     * Category of the status being posted. getStatusCategory returns it, and getRoomIn and
     * getRoomOut choose which rooms to send based on it.
     */
    int currentCategory;
    /**
     * Room the kid goes into; 0 means no room has been chosen yet. It is sent as roomIn unless the
     * category is pickup.
     */
    long currentRoom;
    /**
     * Room the kid leaves from, sent as roomOut unless the category is dropoff. getListRooms
     * leaves this room out of the choices.
     */
    long lastRoom;
    /**
     * Static, so a picked photo survives the activity being recreated. onRestoreInstanceState
     * shows it again and finish resets it.
     */
    static Bitmap photoImage;
    static final int MAXIMAGE_SIZE = 400;
    /**
     * Note text last written by onChoiceChange. It is compared with the notes field so that only
     * text the user has not edited gets cleared.
     */
    String generatedNote = "";
    BCStatus lastDropOff;
    List<JSONObject> listRooms;
    /**
     * 0 for a temporary room move and 1 for a permanent one. Any other value leaves both buttons
     * inactive.
     */
    int roomMoveValue = 0;
    /**
     * True when the user has a sign-in QR code, or is staff whose child care has one.
     */
    boolean hasSignInQRCode;
    /**
     * Marks the child-care case, so that the staff id is passed to the QR screen.
     */
    boolean hasSignInQRCodeForStaff;
    /**
     * Name of lastRoom, filled in by getListRooms at the point where it skips that room.
     */
    String lastRoomName;
    JSONObject survey;
    /**
     * Survey note for each kid id. Key 0 holds a note shared by all kids.
     */
    Map<Long, String> surveyNotesByKid;
    /**
     * Child care id found in doSave and sent along with the survey answers.
     */
    long ccidForSurvey;
    
    public void onCreate(Bundle savedInstanceState) {
		// These are assigned before super.onCreate runs; the view lookups and listeners come after
		// it.
		category = 101;
		canSaveInFuture = true;	
		
		super.onCreate(savedInstanceState);	
		
        TextView tv = ((TextView)findViewById(R.id.dropoff));
        tv.setText(texts[0]);
        tv = ((TextView)findViewById(R.id.pickup));
        tv.setText(texts[2]);        
        addOnClickListener();
        findViewById(R.id.PhotoRow).setVisibility(View.VISIBLE);        
        BCUtils.safeSetOnClickListener(R.id.PhotoRow, this, this);
	}


	/**
	 * Puts the static photo back into the image view when the activity is restored, since
	 * photoImage outlives the previous instance.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		if (photoImage != null)
		{
	        ImageView imgView = ((ImageView)findViewById(R.id.PhotoImage));
	        imgView.setImageBitmap(photoImage);
	        imgView.setVisibility(View.VISIBLE);
		}
	    
	}	
	
	public int getStatusCategory()
	{
		return currentCategory;
	}

	public void initControls()
	{
		// This screen's own views are looked up before the base class initialises its controls.
		radioGroup = (RadioGroup)findViewById(R.id.radioGroup);
        radioGroupPickup = (RadioGroup)findViewById(R.id.radioGroupPickup);
        layoutRadioGroupPickup = (LinearLayout)findViewById(R.id.layoutRadioGroupPickup);
        layoutRadioGroupDropOff = (LinearLayout)findViewById(R.id.layoutRadioGroupDropOff);
        wheelRoom = (WheelView)findViewById(R.id.wheelRoom);
		
		super.initControls();
	}	
	
	@Override
	public int getLayoutId() {
		// Inside a dialog in portrait, the layout without scrolling is used; every other case gets
		// the scrolling layout.
		if (isInDialog && !isLandscapeOrientation) return R.layout.postdropofflayout_noscroll;
		return R.layout.postdropofflayout;
	}	
	
	public void redrawTintedView() {
		super.redrawTintedView();		
		
	    RadioButton pickupRb = (RadioButton)findViewById(R.id.pickupPickup);
	    RadioButton pickupRb2 = (RadioButton)findViewById(R.id.pickupChangeRoom);
	    RadioButton pickupRb3 = (RadioButton)findViewById(R.id.pickup);
	    RadioButton pickupRb4 = (RadioButton)findViewById(R.id.dropoff);
	    
	    // setButtonTintList exists only from API 21, so older devices keep the default radio
	    // colours.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)        
	    {
	    	pickupRb.setButtonTintList(ColorStateList.valueOf(getTintColor()));
	    	pickupRb2.setButtonTintList(ColorStateList.valueOf(getTintColor()));
	    	pickupRb3.setButtonTintList(ColorStateList.valueOf(getTintColor()));
	    	pickupRb4.setButtonTintList(ColorStateList.valueOf(getTintColor()));
	    }
	    
	    findViewById(R.id.currentWheelItem).setBackgroundColor(getTintColor());
	    
	    ImageView imgView = (ImageView)findViewById(R.id.PhotoImageCamera);
	    imgView.setImageResource(isNightMode ? R.drawable.camera2_white : R.drawable.camera2);	    
	}	
	
	/**
	 * True only when getListRooms found at least one room, because that method returns null rather
	 * than an empty list.
	 */
	public boolean canChangeClassroom() {		
		return (listRooms != null && listRooms.size() != 0);
	}	
	
	/**
	 * For a new status, the category is 102 when getLastDropoffEntry finds an entry and 101
	 * otherwise; with several kids, currentCategoryForMultipleKids decides. For an edited status,
	 * the category and rooms come from statusToEdit, and its stored photo and signature are
	 * loaded. Afterwards listRooms is rebuilt. When rooms exist, the plain drop-off/pick-up radios
	 * are hidden in favour of the pickup/change-room radios or the classroom choice.
	 */
	public void initValues()
	{
		super.initValues();
		
		BCKid kid = getKid();		
		
		if (statusToEdit == null)
		{			
			BCUser user = BCUser.getActiveUser();
			// Without an active user, nothing else is set up.
			if (user == null) return;
			
			hasSignInQRCode = user.hasSignInQRCode();
			// Staff without a QR code of their own still get the button when their child care has
			// one.
			if (!hasSignInQRCode && user.staffId != 0)
			{
				BCChildCare cc = user.getChildCare();
				if (cc != null && cc.hasQRCode())
				{
					hasSignInQRCode = true;
					hasSignInQRCodeForStaff = true;
				}
			}					
			findViewById(R.id.qrcode).setVisibility(hasSignInQRCode ? View.VISIBLE : View.GONE);				
			
			if (isMultipleKidSelected())
			{
				currentCategory = currentCategoryForMultipleKids();
			}
			else
			{
				lastDropOff = getLastDropoffEntry(kid);	
				// The last drop-off room becomes both the current and the previous room, so a
				// later pickup reports it as roomOut.
				if (lastDropOff != null && lastDropOff.roomIn > 0) currentRoom = lastRoom = lastDropOff.roomIn;
				currentCategory = lastDropOff != null ? 102 : 101;
			}
			radioGroup.check(currentCategory == BCStatus.SCSTATUS_DROPOFF ? R.id.dropoff : R.id.pickup);			
		}
		else
		{			
			radioGroup.check(statusToEdit.category == BCStatus.SCSTATUS_DROPOFF ? R.id.dropoff : R.id.pickup);
			currentCategory = statusToEdit.category;
			if (currentCategory == BCStatus.SCSTATUS_DROPOFF) {
				currentRoom = statusToEdit.roomIn;
				lastRoom = statusToEdit.roomIn;
			}
			else if (currentCategory == BCStatus.SCSTATUS_PICKUP)
			{
				lastRoom = statusToEdit.roomOut;
			}
			else if (currentCategory == BCStatus.SCSTATUS_CHANGEROOM)
			{
				currentRoom = statusToEdit.roomIn;
				lastRoom = statusToEdit.roomOut;
				roomMoveValue = statusToEdit.permRoomMove ? 1 : 0; 
				listRooms = getListRooms();
				
				safeSetVisibility(R.id.photo_signature, View.GONE);
				safeSetVisibility(R.id.rowRoomMove, View.VISIBLE);
				updateRoomMoveButton();
				recalcStatusText();
			}
			
			// params "1" means a photo, "2" a signature and "3" both, matching getStatusParam. The
			// images load asynchronously into the same fields a new capture fills, so saving the
			// edit again still reports them.
			if (statusToEdit.params != null && statusToEdit.params.length() > 0)
			{
				if (statusToEdit.params.equals("3") || statusToEdit.params.equals("1"))
				{
					final ImageView photoView = ((ImageView)findViewById(R.id.PhotoImage));
					BCApplication.getImageLoader().DisplayImage(statusToEdit.photoGetImageUrl(false, 0, 0), 
							new ImageLoaderViewHolder(photoView, new ImageLoaderListener() {									
						public void onSuccess(ImageLoaderViewHolder viewHolder) 
						{
							photoImage = viewHolder.bmp;
							photoView.setImageBitmap(photoImage);
					        photoView.setVisibility(View.VISIBLE);
						}					
						public void onError(ImageLoaderViewHolder viewHolder) {}
					}));
				}
				if (statusToEdit.params.equals("3") || statusToEdit.params.equals("2"))				
				{
					final ImageView photoView = ((ImageView)findViewById(R.id.SignatureImage));
					BCApplication.getImageLoader().DisplayImage(statusToEdit.photoGetImageUrl(false, 1, 0), 
							new ImageLoaderViewHolder(photoView, new ImageLoaderListener() {									
						public void onSuccess(ImageLoaderViewHolder viewHolder) 
						{
							signatureImage = viewHolder.bmp;
							photoView.setImageBitmap(signatureImage);
					        photoView.setVisibility(View.VISIBLE);						
						}					
						public void onError(ImageLoaderViewHolder viewHolder) {}
					}));
				}				
			}
		}
		
		long teacherCCid = roomInfoForMultiSelect != null ? roomInfoForMultiSelect.getCcId() : 0;
		if (teacherCCid == 0)
		{
			BCUser user = BCUser.getActiveUser();			
			ArrayList<BCChildCare> ccList = user == null ? null: user.getCcl();				
			if (ccList != null && ccList.size() > 0 && kid != null)
			{
				for (BCUser right : kid.parents)
				{
					if (right.email == null)
					{
						long rightUserId = right.userId;
						break;
					}
				}
			}
		}		
						
		// Rebuilt here once lastRoom is known, because getListRooms skips lastRoom and records its
		// name in lastRoomName.
		listRooms = getListRooms();
				
		if (canChangeClassroom() ) 
		{
			layoutRadioGroupDropOff.setVisibility(View.GONE);			
			
			if (statusToEdit == null)
			{
				// A new pickup starts on the plain pickup choice; every other category goes to the
				// classroom choice.
				if (currentCategory == BCStatus.SCSTATUS_PICKUP)
				{				
					layoutRadioGroupPickup.setVisibility(View.VISIBLE);
					radioGroupPickup.check(R.id.pickupPickup);
					onPickupChoiceChange();
				}
				else
				{					
					showClassroomChoice();					
				}
			}
			else
			{
				if (statusToEdit.category == BCStatus.SCSTATUS_CHANGEROOM)
				{					
					layoutRadioGroupPickup.setVisibility(View.VISIBLE);
					radioGroupPickup.check(R.id.pickupChangeRoom);
					showWheel();
					onPickupChoiceChange();
				}
				else {
					if (statusToEdit.category == BCStatus.SCSTATUS_PICKUP)
					{					
						layoutRadioGroupPickup.setVisibility(View.VISIBLE);
						radioGroupPickup.check(R.id.pickupPickup);				
						onPickupChoiceChange();
					}
					else {						
						layoutRadioGroupPickup.setVisibility(View.GONE);						
						showClassroomChoice();
					}
				}					
			}
		}
		else 
		{			
			// Without rooms, the category follows the drop-off/pick-up radio group directly.
			onDropOffChoiceChange();		
		}
		onChoiceChange();
	}	    
	
	/**
	 * For a child-care admin, this is true only when one of the child cares' rooms has the user's
	 * own id. For other users it depends on userType alone.
	 */
	private boolean isActiveUserARoom() {
		BCUser user = BCUser.getActiveUser();		

		if (user.isAdminChildCare()) {
			ArrayList<BCChildCare> ccs = user.getCcl();	    			    		                	
	    	for(BCChildCare cc: ccs) {
	    		for(BCChildCareRoomInfo room : cc.rooms) {
	    			if(room.userId == user.userId) {
	    				return true; 
	    			}
	    		}
			}
			return false;
		}
		if(user.userType == 10) {
			return true;
		}
		return false;
	}

	/**
	 * When no room is set yet, the room is picked in this order: the multi-select room info, the
	 * active user when it is a room, the kid's only room, the roomIn of the kid's
	 * lastExactStatusOfCategory(101, 7), the kid's first room, and finally the first entry of
	 * listRooms. Example: a kid with rooms A and B whose matching status went into B starts on B.
	 */
	private void showClassroomChoice() {
		if (currentRoom == 0) {
			if(roomInfoForMultiSelect != null) {
				currentRoom = roomInfoForMultiSelect.userId;
			}
			else {
				if(isActiveUserARoom()) {
					currentRoom = BCUser.getActiveUser().userId;
				}
				else {
					BCKid kid = getKid();
					List<BCUser> rooms = (kid == null) ? null : kid.getRooms();

					if(rooms != null) {
						if(rooms.size() == 1) {
							currentRoom = rooms.get(0).userId;	    				    					
						}
						else {
							BCStatus lastDropOff_ = kid.getLocalInfo().lastExactStatusOfCategory(101, 7);
							if(lastDropOff_ != null && lastDropOff_.roomIn > 0) {
								currentRoom = lastDropOff_.roomIn;
							}
							else if(rooms.size() > 0) {
								currentRoom = rooms.get(0).userId;
							}
						}
					}
					else {
						try {
							// A JSON error while reading the id leaves no room chosen.
							currentRoom = (listRooms == null || listRooms.size() <= 0) ? 0 : listRooms.get(0).getLong("id");
						}
						catch(JSONException ex) { 
							currentRoom=0; 
						}				    				    					
					}
				}
			}
		}

		findViewById(R.id.classroomLayout).setVisibility(View.VISIBLE);
		updateButtonClassroomLabel();
		// The classroom button is hidden when there are no rooms, shown but not clickable with one
		// room, and clickable with several, because only then does the wheel offer a choice.
		if(listRooms == null || listRooms.size() == 0) {
			findViewById(R.id.ButtonClassroom).setVisibility(View.GONE);
		}
		else {
			if(listRooms.size() == 1) {
				findViewById(R.id.ButtonClassroom).setVisibility(View.VISIBLE);
				findViewById(R.id.ButtonClassroom).setClickable(false);
			}
			else {
				findViewById(R.id.ButtonClassroom).setVisibility(View.VISIBLE);
				findViewById(R.id.ButtonClassroom).setClickable(true);
			}	    							
		}			
	}


	

	/**
	 * Shows the name of currentRoom, or of the first list entry when no room is chosen. Does
	 * nothing while listRooms is null.
	 */
	private void updateButtonClassroomLabel() {
		String className;
		try {
			if(listRooms == null){
				return;
			}

			if (currentRoom > 0) 
			{
				className = getRoomName(currentRoom);
				((Button)findViewById(R.id.ButtonClassroom)).setText(className);				
			}	
			else
			{
				className = listRooms.get(0).getString("name");
				((Button)findViewById(R.id.ButtonClassroom)).setText(className);
			}
		}
		catch(JSONException ex) { className=null; ex.printStackTrace();}
	}	

	/**
	 * Looks the id up in listRooms first, then in the same source getListRooms would use: teaching
	 * rooms, the child care's rooms, or the kid's rooms. If none match, it returns the NoClassroom
	 * label. The second lookup matters for lastRoom, which listRooms normally leaves out.
	 */
	private String getRoomName(long roomId) {
		String className;
		
		try {
			if(listRooms != null && listRooms.size() > 0) {
				for(JSONObject jObj : listRooms) {
					if(jObj.getLong("id") == roomId) {
						className = jObj.getString("name");
						return className;
					}
				}
			}

			BCUser user = BCUser.getActiveUser();
			
			ArrayList<BCChildCare> ccs = user.getCcl();
			BCChildCare cc = null;
			// A specific child care is looked up only when the user has more than one and one is
			// selected. The teaching list is used when no such child care is found or when it is
			// the user's clccid one.
			if (ccs != null && ccs.size() > 1 && HomeActivity.classroomSelectedCCid > 0)
			{
				cc = user.getChildCare(HomeActivity.classroomSelectedCCid);
			}
			if (user.roomsAvailableToTeach != null && user.roomsAvailableToTeach.length() > 0
					  && (cc == null || cc.ccId == user.clccid))
			{				
				for(int i=0; i< user.roomsAvailableToTeach.length(); i++) {
					JSONObject obj = user.roomsAvailableToTeach.getJSONObject(i);				
					if(obj.getLong("id") == roomId){
						className = obj.getString("name");
						return className;
					}
				}
			}
			else
			{
				BCChildCare cc1 = user.getChildCare();					
				if (cc1 != null && cc1.rooms != null && cc1.rooms.size() > 0)
				{
					for (BCChildCareRoomInfo room : cc1.rooms)
					{
						if (room.userId == roomId)
						{
							className = room.name;
							return className;
						}						
					}						
				}
				else
				{
					//check if it is in the rooms for this kid					
					BCKid kid;
					// With several kids selected, the first selected id stands in for all of them.
					if (isMultipleKidSelected()) kid = user.getKid(selectedKidIds.iterator().next());
					else kid = getKid();
					if (kid != null)
					{
						for (BCUser room : kid.getRooms())
						{
							if (room.userId == roomId)
							{
								className = room.name;
								return className;
							}
						}
					}
				}
			}			
		}
		catch(JSONException ex) { 			
			BCUtils.log(Level.WARNING, "error parsing json");
		}	
			
		return BCUtils.getLabel(R.string.NoClassroom);
	}	

	/**
	 * For a room change, %ROOMFROM% gets lastRoomName ("??" when unknown) and %ROOMTO% gets the
	 * name of currentRoom. Otherwise the radio group decides: texts[1] plus the room in
	 * parentheses for drop-off, or texts[3] for pick-up.
	 */
	public void recalcStatusText()
	{
		String _text = "";
		
		if (currentCategory == BCStatus.SCSTATUS_CHANGEROOM) {
			String fromClassName = getRoomName(currentRoom);			
			String toClassName = lastRoomName;	        
			BCKid kid = getKid();
			_text = BCUtils.getLabel(R.string.changeClassroomText).replace("%ROOMFROM%", (toClassName == null ? "??" : toClassName)).replace("%ROOMTO%", fromClassName); 
			if (kid != null) _text = _text.replace("<name>", kid.name); 
			text.setText(_text);			
		} else { 
			if (radioGroup.getCheckedRadioButtonId() == R.id.dropoff) {		
				_text = BCStatus.replaceTextForKid(texts[1], getKid());		
				if (currentRoom > 0) _text += " ("+ getRoomName(currentRoom)+")";
				text.setText(_text);
			}
			else 
			{					
				_text = BCStatus.replaceTextForKid(texts[3], getKid());
				text.setText(_text);
			}
		}
	}

	/**
	 * Writes or clears the generated note. For a pickup with a drop-off today, texts[4] gets the
	 * length of the stay and its start time. For example, a drop-off at 08:30 with dateActivity at
	 * 17:00 gives delta 30600 seconds, so formatDuration receives 510 minutes.
	 */
	public void onChoiceChange() 
	{			
		if (currentCategory == BCStatus.SCSTATUS_PICKUP && isMultipleKidSelected())
		{
			// With several kids, the template is kept unfilled; getNotesForSave fills it for each
			// kid.
			generatedNote = texts[4]; //no time tag if pickup with multiple kids
			notes.setText(generatedNote);
			return;
		}
		// A room change starts with empty notes.
		if (currentCategory == BCStatus.SCSTATUS_CHANGEROOM) notes.setText("");
		
		BCKid kid = getKid();		
		BCKidLocalInfo kidInfo = (kid == null) ? null : kid.getLocalInfo();
		BCStatus lastDropOff = kidInfo == null ? null : kidInfo.lastDropOffStatusToday();
		
		if (currentCategory == BCStatus.SCSTATUS_PICKUP && lastDropOff != null)
		{
			long delta = (dateActivity.getTime() - lastDropOff.getReportedDate().getDate().getTime())  / 1000;
			// A drop-off at or after dateActivity produces no note.
			if (delta > 0)
			{
				String duration = BCDateUtils.formatDuration(delta/60);
				String startTime = BCDateUtils.formatTime(lastDropOff.getReportedDate());
				
				generatedNote = BCStatus.replaceTimeTextForKid(texts[4], duration, startTime, getKid());
				notes.setText(generatedNote);
			}						
		}
		else if (generatedNote.equals(notes.getText().toString()))
		{
			generatedNote = "";
			notes.setText("");
		}
	}	

	public void onPickupChoiceChange() 
	{
		// With rooms available, the pickup radios give 102 for plain pickup and 106 for change of
		// room.
		currentCategory = radioGroupPickup.getCheckedRadioButtonId() == R.id.pickupPickup ? 102 
				: 106;
	}	
	
	public void onDropOffChoiceChange() 
	{		
		// Without rooms, the drop-off group gives 102 when pickup is checked and 101 otherwise.
		currentCategory = radioGroup.getCheckedRadioButtonId() == R.id.pickup ? 102 
				: 101;		
	}

	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		
		// newValue is an index into listRooms, the same list showWheel gives to the wheel adapter.
		JSONObject item = listRooms.get(newValue);
		if(item != null) {
			try {
				currentRoom = item.getLong("id");    								
				updateButtonClassroomLabel();
			}
			catch(JSONException ex) { ex.printStackTrace(); }	    					
		}	    	
	    	recalcStatusText();		
	}		
	
	@Override
	public String getNotesForSave(BCKid kid)
	{
		// Empty notes are saved as null.
		String notesForSave = notes.getText().toString().trim();
		if (notesForSave.length() == 0) return null;
		
		// With several kids, the time tags are filled for each kid from that kid's own last
		// drop-off. A kid with none gets delta 0. If the note still holds an hour or time tag,
		// null is saved for that kid instead of the unfilled template.
		if (isMultipleKidSelected())
		{
			BCStatus lastDropOff_ = getLastDropoffEntry(kid);
			// Only an entry whose category is drop-off counts here.
			if (lastDropOff_ != null && lastDropOff_.category != BCStatus.SCSTATUS_DROPOFF) lastDropOff_ = null;
			long delta = (lastDropOff_ == null) ? 0 : (dateActivity.getTime() - lastDropOff_.getReportedDate().getDate().getTime())  / 1000;
			if (delta > 0)
			{
				String duration = BCDateUtils.formatDuration(delta/60);
				String startTime = BCDateUtils.formatTime(lastDropOff_.getReportedDate());
				
				return BCStatus.replaceTimeTextForKid(notesForSave, duration, startTime, kid);
			}
			else 
			{
				if (notesForSave.indexOf("<"+BCUtils.getLabel(R.string.hourTag)+">") >= 0 ||
						notesForSave.indexOf("<"+BCUtils.getLabel(R.string.timeTag)+">") >= 0) 
					return null;
			}								
		}	
		return notesForSave;
	}

	/**
	 * Returns the kid's lastStatusOfCategory(SCSTATUS_DROPOFF, 2). It returns null when there is
	 * no kid, or when the status found is a pickup.
	 */
	public BCStatus getLastDropoffEntry(BCKid kid) {
		if (kid == null) return null;
		BCStatus lastDropOff_ = kid.getLocalInfo().lastStatusOfCategory(BCStatus.SCSTATUS_DROPOFF, 2);
		if (lastDropOff_ != null && lastDropOff_.category == BCStatus.SCSTATUS_PICKUP) lastDropOff_ = null;
		return lastDropOff_;
	}
	
	
	/**
	 * -1 means no kid has been seen yet. Each kid votes 101 when it has no drop-off entry and 102
	 * when it has one. If all kids agree, that value wins; a mix gives 102, and no known kid also
	 * gives 102. Example: kid A has no entry (101) and kid B has one (102), so the loop stops with
	 * 102.
	 */
	public int currentCategoryForMultipleKids() {
		int newCategory = -1;
		BCUser user = BCUser.getActiveUser();
		for (Long id : selectedKidIds)
		{
			BCKid kid = user.getKid(id);
			if (kid == null) continue;
			
			BCStatus lastDropOff_ = getLastDropoffEntry(kid);
			int newCategory1 = lastDropOff_ == null ? 101 : 102;
			if (newCategory == -1) newCategory = newCategory1;
			else if (newCategory != newCategory1) //conflict! selected kids where last action was a dropoff and pickup here 
			{
				newCategory = 102;
				break;
			}
		}

		if (newCategory == -1) newCategory = 102;
		
		return newCategory;
	}	
	
	@Override
	public void onMultipleKidChanged() 
	{
		// A null kid means several kids are selected. Otherwise the rooms reset to the kid's last
		// drop-off room, or to 0 when there is none.
		BCKid kid = getKid();		
		if (kid == null)
		{
			currentCategory = currentCategoryForMultipleKids();			
		}
		else {
			lastDropOff = getLastDropoffEntry(kid);			
			if (lastDropOff != null && lastDropOff.roomIn > 0)
			{
				currentRoom = lastRoom = lastDropOff.roomIn;
			}
			else currentRoom = lastRoom = 0;
			currentCategory = lastDropOff != null ? 102 : 101;		
		}
		
		radioGroup.check(currentCategory == BCStatus.SCSTATUS_DROPOFF ? R.id.dropoff : R.id.pickup);
		listRooms = getListRooms();
		
		if (canChangeClassroom()) 
		{
			layoutRadioGroupDropOff.setVisibility(View.GONE);
			
			if (currentCategory == BCStatus.SCSTATUS_PICKUP)
			{				
				layoutRadioGroupPickup.setVisibility(View.VISIBLE);
				radioGroupPickup.check(R.id.pickupPickup);
				onPickupChoiceChange();
			}
			else
			{
				layoutRadioGroupPickup.setVisibility(View.GONE);
				showClassroomChoice();					
			}
		}	
		
		super.onMultipleKidChanged();
		
		// Runs last, so the generated note follows the newly chosen category.
		onChoiceChange();
	}	
	
	
	@Override
	public void addOnClickListener()
	{	
		// Registers this activity for every clickable control on the screen before the base class
		// adds its own listeners.
		BCUtils.safeSetOnClickListener(R.id.ButtonClassroom, this, this);
		BCUtils.safeSetOnClickListener(R.id.temporaryLayout, this, this);
		BCUtils.safeSetOnClickListener(R.id.permanentLayout, this, this);
		BCUtils.safeSetOnClickListener(R.id.pickupPickup, this, this);	
		BCUtils.safeSetOnClickListener(R.id.pickupChangeRoom, this, this);
        BCUtils.safeSetOnClickListener(R.id.dropoff, this, this);
        BCUtils.safeSetOnClickListener(R.id.pickup, this, this);
        BCUtils.safeSetOnClickListener(R.id.qrcodeBtn, this, this);		
		
		super.addOnClickListener();
	}	
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ButtonClassroom: 
		{
			showWheel();			
			break;
		}
		case R.id.PhotoRow: onPhotoRow(); break;
		
		// The temporary and permanent buttons set roomMoveValue, then refresh the buttons and the
		// status text.
		case R.id.temporaryLayout:
			roomMoveValue = 0;
			updateRoomMoveButton();		
			recalcStatusText(); 
			break;
		case R.id.permanentLayout:
			roomMoveValue = 1; 
			updateRoomMoveButton();		
			recalcStatusText();
			break; 
		// Plain pickup hides the wheel and the room-move row and shows the photo and signature
		// row.
		case R.id.pickupPickup: {
			onPickupChoiceChange();
			onChoiceChange();
			recalcStatusText();
			safeSetVisibility(R.id.wheelLayout, View.GONE);
			safeSetVisibility(R.id.photo_signature, View.VISIBLE);
			safeSetVisibility(R.id.rowRoomMove, View.GONE);
			break;
		}
		case R.id.pickupChangeRoom: {
			// Takes the room under the wheel's current item as currentRoom, after checking that
			// index against listRooms. The photo and signature row is then hidden and the
			// room-move row shown.
			showWheel();
			try {
		    	int currentWheelItem = wheelRoom == null ? 0 : wheelRoom.getCurrentItem();
				if (listRooms != null && currentWheelItem >= 0 && currentWheelItem < listRooms.size())
				{
		    		currentRoom = listRooms.get(currentWheelItem).getLong("id");		    	
				}
			} catch (JSONException e) { }			
			onPickupChoiceChange();
			onChoiceChange();
			recalcStatusText();

			safeSetVisibility(R.id.photo_signature, View.GONE);
			safeSetVisibility(R.id.rowRoomMove, View.VISIBLE);
			updateRoomMoveButton();
			break;
		}	
        case R.id.dropoff:
        case R.id.pickup:
        	onDropOffChoiceChange();
        	onChoiceChange();    	    	
        	recalcStatusText();
			break;
		case R.id.qrcodeBtn:
		{				
			// The QR screen opens without manual entry. The staff id is passed only when the QR
			// code came from the child care.
			Intent intent = new Intent( getBaseContext(), QRCodeActivity.class);
			intent.putExtra("manualEntryAvailable", false);
			if (hasSignInQRCodeForStaff) intent.putExtra("staffId", BCUser.getActiveUser().staffId);
			startActivity(intent);
			break;
		}			
			default: 
				super.onClick(v);
				break;
		}
	}	
	
	
	private void onPhotoRow() {
		// Does nothing while a status is being edited. If the camera permission is not granted
		// (anything other than 0), it requests it; otherwise it opens the image picker. A
		// VerifyError from the picker is logged and reported as unsupported.
		if (statusToEdit != null) return;
		try {
			if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA")
					!= 0) {

				// Permission is not granted
				ActivityCompat.requestPermissions(this,
						new String[]{"android.permission.CAMERA"},
						4);
			} else {
				BCImagePicker.doUploadPhoto(this);
			}
		}
		catch (VerifyError e) {
			BCUtils.log(Level.SEVERE, "java.lang.VerifyError", e);
			BCUtils.showAlert(this, BCUtils.getLabel(R.string.imagePickerNotSupported), BCUtils.getLabel(R.string.ErrorTitle), null);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageData)
	{
		super.onActivityResult(requestCode, resultCode, imageData);
		if (resultCode != RESULT_OK) return;
		
		// Only picker and camera results are handled. The result replaces the static photo and is
		// shown when it is not null; MAXIMAGE_SIZE is passed as the size argument.
		if (requestCode == BCImagePicker.SELECT_IMAGE || requestCode == BCImagePicker.CAPTURE_PICTURE)
		{
			photoImage = BCImagePicker.handleActivityResult(this, MAXIMAGE_SIZE, requestCode, resultCode, imageData, false);
			
			if (photoImage != null)
			{
				ImageView imgView = ((ImageView)findViewById(R.id.PhotoImage));
				imgView.setVisibility(View.VISIBLE);
				imgView.setImageBitmap(photoImage);
			}
		}
	}
	
	void onDateChanged(Button button, Date newDate)
	{
		super.onDateChanged(button, newDate);
		// Rebuilds the generated note, because its duration depends on dateActivity.
		onChoiceChange();
	}	
	
	public long getRoomIn() {
		// A pickup has no room in; drop-off and room change send currentRoom.
		return currentCategory == BCStatus.SCSTATUS_PICKUP ? 0 : currentRoom;
	}	
	
	public long getRoomOut() {
		// A drop-off has no room out; pickup and room change send lastRoom.
		return currentCategory == BCStatus.SCSTATUS_DROPOFF ? 0 : lastRoom;
	}	

	public long getCcId() {
		return getCcId(getKid());
	}
	
	public long getCcId(BCKid kid) {
		// Uses the base class's id when it is non-zero. Otherwise it finds the kid's room matching
		// roomIn, or roomOut when roomIn is 0, and returns that room's roomccid; with no match it
		// returns 0.
		long ccid = super.getCcId();
		if (ccid != 0) return ccid;
		else 
		{
			long roomId = getRoomIn();
			if (roomId == 0) roomId = getRoomOut();
			if (roomId != 0 && kid != null)
			{
				List<BCUser> rooms = kid.getRooms();
				for (BCUser room : rooms)
				{
					if (room.userId == roomId)
					{
						return room.roomccid;
					}
				}
			}
			return 0;
		}
	}
	
	/**
	 * Shows the wheel over listRooms, with this activity as its change listener, and moves it to
	 * the index of currentRoom. Any exception on the way is only logged.
	 */
	private void showWheel() {
		try {
			if(wheelRoom!= null) {
				
				findViewById(R.id.wheelLayout).setVisibility(View.VISIBLE);
				wheelRoom.setViewAdapter(new RoomsWheelAdapter<JSONObject>(this, listRooms));
				wheelRoom.addChangingListener(this);
				
				wheelRoom.requestFocus();
				
				if(currentRoom > 0) {
					int i=0;
					
					for(JSONObject jObj : listRooms ) {
						if(jObj.getLong("id") == currentRoom){
							wheelRoom.setCurrentItem(i);
							break;
						}
						i++;
					}
				}					
			}
		}catch(Exception e) { 
			BCUtils.log(Level.WARNING, "Error parsing json");
		}	
		
	}
	
	
	/**
	 * Builds id/name objects from one of three sources: the user's teaching rooms, the child
	 * care's rooms, or the kid's rooms. It skips lastRoom and records that room's name, sorts the
	 * result by name, and returns null when the list ends up empty or JSON fails.
	 */
	public List<JSONObject> getListRooms() {
		List<JSONObject> lRooms = new ArrayList<JSONObject>();

		try
		{
			BCUser user = BCUser.getActiveUser();
			if (user == null) return null;
			
			ArrayList<BCChildCare> ccs = user.getCcl();
			BCChildCare cc = null;
			if (ccs != null && ccs.size() > 1 && HomeActivity.classroomSelectedCCid > 0)
			{
				cc = user.getChildCare(HomeActivity.classroomSelectedCCid);
			}

			if(user.roomsAvailableToTeach != null && user.roomsAvailableToTeach.length() > 0
					 && (cc == null || cc.ccId == user.clccid))
			{
				for(int i=0; i< user.roomsAvailableToTeach.length(); i++) {
					JSONObject obj = user.roomsAvailableToTeach.getJSONObject(i);

					// The teaching list always leaves lastRoom out. The other two sources keep it
					// while a status is being edited.
					if(obj.getLong("id") != lastRoom) {
						lRooms.add(obj);
					}
					else{
						lastRoomName = obj.getString("name");						
					}
				}			
			}
			else
			{			
				BCChildCare cc1 = user.getChildCare();					
				if (cc1 != null && cc1.rooms != null && cc1.rooms.size() > 0)
				{						
					for (BCChildCareRoomInfo room : cc1.rooms)
					{
						if (statusToEdit != null || room.userId != lastRoom) 
						{							
							JSONObject obj = new JSONObject();
							obj.put("id", room.userId);
							obj.put("name", room.name);
							lRooms.add(obj);							
						}
						if (room.userId == lastRoom) lastRoomName = room.name;
					}						
				}
				else
				{
					BCKid kid;
					if (isMultipleKidSelected()) kid = user.getKid(selectedKidIds.iterator().next());
					else kid = getKid();
					if (kid != null)
					{
						for (BCUser r : kid.getRooms())
						{
							if (statusToEdit != null || r.userId != lastRoom) 
							{							
								JSONObject obj = new JSONObject();
								obj.put("id", r.userId);
								obj.put("name", r.name);

								lRooms.add(obj);

							}	
							if (r.userId == lastRoom) lastRoomName = r.name;
						}
					}
				}
			}
		} catch(JSONException ex) { return null; }
		
		//sort by name			
		if (lRooms.size() > 0)				
		{					
			// Entries without a name sort after the named ones.
			Collections.sort(lRooms, new Comparator<JSONObject>() {
			    @Override
			    public int compare(JSONObject o1, JSONObject o2) {
			    	
			    	try
			    	{
			    		String name1 = o1 == null ? null : o1.getString("name");
			    		String name2 = o2 == null ? null : o2.getString("name");
				    	
				    	return (name1 == null ? 1 : name2 == null ? -1 : name1.compareTo(name2));
			    	}
			    	catch(JSONException e)
			    	{
			    		//not a normal case
			    	}
					
			        return 0;
			    }
			});		
		}
		
		// An empty list becomes null, which canChangeClassroom and the other callers check for.
		return (lRooms.size() == 0 ? null : lRooms);
	}

	@Override
	public void reinitLastStatus() 
	{
		BCKid kid = getKid();		
		// When several kids are selected, no last status is shown.
		lastStatus = (isMultipleKidSelected() || kid == null || kid.getLocalInfo() == null) ? null : kid.getLocalInfo().lastInOutStatusToday();
		if (lastStatus != null) reinitLastStatusText();
		else lastStatusText = null;			
	}


	@Override
	public void reinitLastStatusText() 
	{		
		String _text = "";
		setLastStatusText(formatLastStatusFullText(_text), " %1 %2");
	}	
	

	@Override
	public String getStatusParam()
	{
		// Both images give "3", the photo alone gives "1", the signature alone gives "2", and
		// neither gives null.
		return (photoImage != null && signatureImage != null) ? "3" : photoImage != null ? "1" : signatureImage != null ? "2" : null;
	}	
	
    public BCStatus internalGetStatusForSave(BCKid kid, String _text) {
    	// Fills a new status, or overwrites statusToEdit, from the screen's fields. Every save
    	// resets duration, endTime and photoId.
    	BCStatus _status = null;
		if(kid == null) return null;
		if(statusToEdit == null) {
			_status =  new BCStatus(kid.kidId);
		}
		else _status = statusToEdit;
		
		BCUser user = BCUser.getActiveUser();
		
		_status.category = getStatusCategory();
		_status.duration = 0;
		_status.endTime = null;
		_status.notes = getNotesForSave(kid);
		_status.params = getStatusParam();
		_status.photoId = 0;
		_status.text = _text;
		_status.postedById = user.userId;
		// The staff id comes from the room's active staff when the user has room info.
		_status.staffId = user.roomInfo != null ? user.roomInfo.activeStaffId : user.staffId;
		
		_status.startDate = BCDateUtils.getDayTimeStampFromDate(dateActivity);
		_status.startTime = BCDateUtils.getTimeTimeStampFromDate(dateActivity);
		
		_status.roomIn = getRoomIn();
		_status.roomOut = getRoomOut();
    	_status.ccid = getCcId();
    	
    	// permRoomMove follows the current choice, so an edited status that is no longer a
    	// permanent move does not keep it.
    	_status.permRoomMove = (currentCategory == BCStatus.SCSTATUS_CHANGEROOM && roomMoveValue == 1);
    	
		// Only a new status gets a local id. Its images are written as img<localId>_0.jpg for the
		// photo and img<localId>_1.jpg for the signature.
		if (statusToEdit == null)
		{
			_status.localId = BCStatus.generateNewLocalId();
			if (photoImage != null) this.saveImage("img"+_status.localId+"_0.jpg", photoImage);
			if (signatureImage != null) this.saveImage("img"+_status.localId+"_1.jpg", signatureImage);
		}
		
		// The kid's survey note, or the shared one under key 0, is appended after the user's notes
		// with a blank line between them.
		if (this.surveyNotesByKid != null)
		{
			String notes = this.surveyNotesByKid.get(kid.kidId);
			if (notes == null) notes = this.surveyNotesByKid.get(new Long(0));
			if (notes != null) 
			{
				if (_status.notes != null) notes = _status.notes + "\n\n" + notes;
				_status.notes = notes;
			}			
		}
    	
    	return _status;
    }	
    
	/**
	 * Saves the bitmap as a JPEG into the given local file.
	 */
	public void saveImage(String localFilename, Bitmap bmp)
	{
		FileOutputStream stream = null;
		try {
			String filename = localFilename;

	        stream = BCUtils.openFileOutput(null, filename); 
	        
	        // Writes at quality 100. A false result from compress or any exception is logged, and
	        // the stream is closed in finally in both cases.
	        if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream))
	        {
	        	BCUtils.log(Level.SEVERE, "Cannot write to the file "+localFilename);
	        }
		} catch (Exception e) {
			BCUtils.log(Level.SEVERE, "Cannot write to the file "+localFilename, e);
		} finally {
			try {
				if (stream != null) stream.close();
			} catch (Exception e) {}
		}
	}	
	
    public void finish() {
    	// Clears the static photo so the next instance does not start with it.
    	photoImage = null;
    	super.finish();
    }	
    
	private void updateRoomMoveButton() {
		// Refreshes the description, then highlights the button that matches roomMoveValue.
		updateRoomMoveDesc();
		switch(roomMoveValue) {
		case 0 : // temporary
			activeRoomMoveButton(0);
			desactiveRoomMoveButton(1);
			break;
		case 1 : // permanent 
			desactiveRoomMoveButton(0);
			activeRoomMoveButton(1);
			break;
		default:
			desactiveRoomMoveButton(0);
			desactiveRoomMoveButton(1);
			break;
		}
	}	
	
	private void activeRoomMoveButton(int btn){
		// An active button gets the tint background, with black text at night and white text by
		// day. desactiveRoomMoveButton uses the theme colour and the opposite text colours.
		if(isNightMode) {
			switch(btn) {
			case 0: setBackground(R.id.temporaryLayout, true); setTextColor(R.id.temporaryText, Color.BLACK); break;
			case 1: setBackground(R.id.permanentLayout, true); setTextColor(R.id.permanentText, Color.BLACK); break;
			}
		}else {
			switch(btn) {
			case 0: setBackground(R.id.temporaryLayout, true);  setTextColor(R.id.temporaryText, Color.WHITE); break;
			case 1: setBackground(R.id.permanentLayout, true); setTextColor(R.id.permanentText, Color.WHITE); break;
			}
		}
	}

	private void desactiveRoomMoveButton(int btn){
		if(isNightMode) {
			switch(btn) {
			case 0: setBackground(R.id.temporaryLayout, false); setTextColor(R.id.temporaryText, Color.WHITE); break;
			case 1: setBackground(R.id.permanentLayout, false); setTextColor(R.id.permanentText, Color.WHITE); break;
			}
		}else {
			switch(btn) {
			case 0: setBackground(R.id.temporaryLayout, false);  setTextColor(R.id.temporaryText, Color.BLACK); break;
			case 1: setBackground(R.id.permanentLayout, false); setTextColor(R.id.permanentText, Color.BLACK); break;
			}
		}
	}      

    private void setTextColor(int ResId, int color){
    	TextView textView = (TextView) findViewById(ResId);
    	if(textView == null) return;
    	textView.setTextColor(color);
    }

    private void setBackground(int viewId, boolean enabled) {    	
    	LinearLayout layout = (LinearLayout) findViewById(viewId);
    	if (layout == null) return;
    	
    	// Builds a new rounded shape on each call: the tint colour when enabled, otherwise
    	// getThemeColor(23).
    	GradientDrawable shape = new GradientDrawable();
    	shape.setColor(enabled ? getTintColor() : getThemeColor(23));
    	shape.setCornerRadius(15.0f);    	
    	layout.setBackground(shape);    		
    }	

	private void updateRoomMoveDesc() {
    	TextView textView = (TextView) findViewById(R.id.roomMoveDesc);
    	if(textView == null) return;

    	switch(roomMoveValue) {
    	case 0:
			String text = BCUtils.getLabel(R.string.temporaryMove);
			textView.setText(text);
    		break;
    	case 1:
			// The permanent description needs lastRoomName for %1 and is left empty without it.
			String text1 = lastRoomName == null ? "" : BCUtils.getLabel(R.string.permanentMove).replace("%1", lastRoomName);
			textView.setText(text1);
    		break;
			default: break;
    	}
	}	
	
	
	@Override
	public boolean doSave()
	{
		// For a new drop-off that has not been surveyed yet, this looks for a survey among each
		// kid's parents. It takes the parent whose ccId matches the kid's child care, or, when
		// there is no ccid, the first enabled parent whose sub is "P2". The first kid with a
		// survey decides. Showing the survey returns false; the save resumes when the survey
		// request succeeds and calls doSave again, now with surveyResult set.
		if (currentCategory == BCStatus.SCSTATUS_DROPOFF && surveyResult == null && statusToEdit == null)
		{										
			BCUser user = BCUser.getActiveUser();
			HashMap<Long, BCKid> kidList = new HashMap<Long, BCKid>();
			if (isMultipleKidSelected()) {
				for (Long id : selectedKidIds) {
					BCKid selectedKid = user.getKid(id);
					if (selectedKid != null) kidList.put(id, selectedKid);
				}
			}
			else kidList.put(getKid().kidId, getKid());
			
			
			for (BCKid kid : kidList.values()) 
			{
				ccidForSurvey = getCcId(kid); 
				if (ccidForSurvey != 0) 
				{
					for (BCUser parent : kid.parents)
					{
						if (parent.ccId == ccidForSurvey)
						{
							survey = parent.survey;
							break;
						}
					}
				}
				else
				{
					//use the survey of the first active "P2" parent
					for (BCUser parent : kid.parents)
					{
						if (!parent.isDisabled() && parent.getSub() != null && parent.getSub().equals("P2"))
						{						
							survey = parent.survey;
							break;
						}
					}
				}
				if (survey != null) break;
			}
			
			
			if (survey != null) 
			{
				//we should show modal parent survey here and then execute code in ParentSurveyDialogListener
				showSurveyDialog(kidList);
				return false;				
			}
		}		

		return super.doSave();
	}	
	
    public void showSurveyDialog(final HashMap<Long, BCKid> kidList) 
    {
    	// Does nothing when the survey has no questions. A perChild value of 1 passes the kid list
    	// so that answers are given for each child.
    	JSONArray questions = survey == null ? null : survey.optJSONArray("questions");
    	if (questions != null) 
    	{
    		HashMap<Long, BCKid> perChildKidList = this.survey.optLong("perChild", 0) == 1 ? kidList : null;
	    	new ParentSurveyDialog(this, questions, this.survey.optString("preventMsg"), perChildKidList, new ParentSurveyDialog.ParentSurveyDialogListener() {
	    		public void onParentSurveyClose(Map<String, String> result) 
				{
					// Closing the dialog without a result abandons the whole post.
					if (result == null) PostDropoffLayout.this.finish();
					else {
						surveyResult = result;
						surveyNotesByKid = ParentSurveyDialog.buildSurveyNoteForKids(surveyResult, survey, kidList.keySet());
						
						Date now = new Date();
						long pdt = BCDateUtils.getDayTimeStampFromDate(now);
						long ptm = BCDateUtils.getTimeTimeStampFromDate(now);
						String parentId = Long.toString(BCUser.getActiveUser().userId);
						
						String surveyForServer = ParentSurveyDialog.buildSurveyResultForServer(surveyResult, survey, kidList.keySet());
						
						Map<String, String> data = new HashMap<String, String>();	
						data.put("survey", surveyForServer);
						// "value" is the active user's id followed by a colon. "pdt" gets the
						// day stamp and "ptm" the time-of-day stamp of the current moment.
						data.put("value", parentId+":");
				   		data.put("pdt", Long.toString(pdt));
				   		data.put("ptm", Long.toString(ptm));
				   		data.put("ccid", Long.toString(ccidForSurvey));
						
			        	// The answers go out in a single request together with the child care
			        	// found in doSave. On success, doSave runs again; since surveyResult is
			        	// now set, the survey is skipped and the base save runs.
			        	BCConnect.asynchCommandRequest(PostDropoffLayout.this, R.string.pleaseWait,
			        			"StatusPostInOutFromQRCode", 
		                        new BCConnectAsynchResult() {
		                              public void onError(String url, int responseCode)
		                              {
		                            	  BCUtils.showError(PostDropoffLayout.this, url);                        
		                              }
		                              public void redirectToLogin() {
		                            	  
		                              }                              
		                              public void onSuccess(org.json.JSONObject result) throws JSONException
		                              {
		                            	  PostDropoffLayout.this.doSave();
		                              }
		                        }, 
		                        data);			
					}
				}
			}).show();
    	}
    }    

	@Override
	public void initOrientation() {

	}
	
	
}
