/*
 * Lets staff post one category 5000 entry that tags a set of kids and optional location labels,
 * either as a new status or by editing the one passed in the "Status" extra. onCreate loads the
 * edited status into the notes, the date and the selected ids and labels, then builds the kid list
 * and the grid, and onResume rebuilds the label chips. Kid selection is kept in two places: the
 * selected flag of each KidItem in the current list, and selectedKidIds, which keeps picks across
 * filter changes. getKids and the save button copy the flags into the set before it is read.
 * doSave writes kids and labels into jsonParam, fills the status fields, stores the status through
 * StatusRoomHelper and queues it with BCSynchronizer.
 */
package com.ralmelor.bc.ui.post;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.flexbox.FlexboxLayout;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.BCReminderAlarmDialog;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.KidTagGridViewAdapter;
import com.ralmelor.bc.ui.ListPostActivity;
import com.ralmelor.bc.ui.settings.CustomizeRow;
import com.ralmelor.bc.ui.slide.KidItem;
import com.ralmelor.bc.ui.status.StatusRoomHelper;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.widgets.DateTimePicker;
import com.ralmelor.widgets.SegmentedButtonView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;
import org.json.JSONArray;
import org.json.JSONObject;

public class PostNameToFaceLayout extends BCActivity implements View.OnClickListener {

	/**
	 * Fixed category used for the toolbar title, the label lookup, the saved status, the reminder
	 * check and the list filter.
	 */
	int												category							= 5000;
	EditText										notes;
	Button											buttonDate;
	BCStatus										statusToEdit;
	Date											dateActivity;

	/**
	 * Can hold ids of kids that are not in the current list, for example a kid hidden by the "In"
	 * filter, and those ids stay selected.
	 */
	HashSet<Long>									selectedKidIds						= new HashSet<Long>();

	private List<KidItem>							listKids;
	private KidTagGridViewAdapter					adapter;
	/**
	 * Read once when the activity is constructed; 0 means no classroom, and getClassroomSelected
	 * then returns null.
	 */
	private long									classroomSelectedId					= BCPreferences.getLongSettings("PrefsLastClassroomSelectedId", 0);

	SegmentedButtonView								allButton;
	SegmentedButtonView								inButton;
	private FlexboxLayout locationLayout;
	/**
	 * Keeps the order in which labels were picked, and that order is used in the title and in the
	 * "locations" JSON.
	 */
	private List<String> selectedLabels = new ArrayList<>();
	private List<String> defaultLabels = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.postnametofacelayout);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// With no extras or no "Status" entry, statusToEdit stays null and the screen creates
			// a new entry.
			statusToEdit = (BCStatus)extras.getSerializable("Status");
		}

		notes = (EditText)findViewById(R.id.NotesEditText);
		buttonDate = (Button)findViewById(R.id.ButtonDate);

		findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));
		((TextView)findViewById(R.id.toolBarName)).setText(BCStatus.getCategoryLabel(category));

		// initSegmentedControl must run before getKids, which reads the two filter buttons and
		// writes the "In" count.
		initButtons();
		initSegmentedControl();
		// Must run before getKids so that the ids read from the edited status preselect their
		// kids.
		initValues();

		getKids(true);

		// Runs after getKids because it hands the freshly built listKids to the adapter.
		initGridView();

		recalcTitle();

		BCUtils.safeSetOnClickListener(R.id.ButtonCancel, this, this);
		BCUtils.safeSetOnClickListener(R.id.buttonCustomize, this, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloaded on every resume instead of once in onCreate, so the chips follow the category's
		// current label list each time the screen comes back.
		defaultLabels = Arrays.asList(CategoryLabels.getLabelsTitle(category,getApplicationContext(),false));
		initCustomLayout();
	}

	public void initValues() {
		// Defaults to now; replaced below when editing.
		dateActivity = new Date();
		if (statusToEdit == null) {
			buttonDate.setText(BCDateUtils.formatDateTimeForButton(dateActivity, false));
		} else {
			if(this.statusToEdit.notes != null){
				// Notes containing a link are set as plain text with clickable web URLs. Other
				// notes are set as plain text.
				if(this.statusToEdit.notes.indexOf("https://") < 0 && this.statusToEdit.notes.indexOf("http://") < 0){
					notes.setText(this.statusToEdit.notes);
				} else {
					notes.setLinksClickable(true);
					notes.setAutoLinkMask(Linkify.WEB_URLS);
					notes.setText(this.statusToEdit.notes);
					notes.setMovementMethod(LinkMovementMethod.getInstance());
				}
			}

			// Joins the stored day and time stamps into one Date, the reverse of the split done in
			// doSave.
			dateActivity = BCDateUtils.getDateWithDayTimeStamp(statusToEdit.startDate, statusToEdit.startTime);
			buttonDate.setText(BCDateUtils.formatDateTimeForButton(dateActivity, false));

			if (statusToEdit.jsonParam != null) {
				// "kids" is parsed before "locations", so a missing or bad "kids" array skips the
				// labels too, while a missing "locations" keeps the ids already read; each
				// exception is swallowed.
				try {
					JSONObject jsonParam = new JSONObject(statusToEdit.jsonParam);
					JSONArray arrayOfKids = jsonParam.getJSONArray("kids");
					for (int i = 0; i < arrayOfKids.length(); i++) {
						JSONObject kid = arrayOfKids.getJSONObject(i);
						selectedKidIds.add(kid.getLong("Id"));
					}
					JSONArray arrayOfLabels = jsonParam.getJSONArray("locations");
					for (int i = 0; i < arrayOfLabels.length(); i++) {
						JSONObject kid = arrayOfLabels.getJSONObject(i);
						selectedLabels.add(kid.getString("t"));
					}
				} catch (Exception e) { }
			}
		}
	}

	private void initButtons() {

		BCUtils.safeSetOnClickListener(R.id.ButtonHome, this, this);
		BCUtils.safeSetOnClickListener(R.id.ButtonList, this, this);

		Button selectAllButton = (Button) findViewById(R.id.selectAllButton);
		selectAllButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only affects kids in the current, possibly filtered list, so under "In" only
				// kids with an in/out status today get selected; selectedKidIds is updated later.
				for (KidItem kidItem : listKids) {
					kidItem.setSelected(true);
				}
				getAdapter().notifyDataSetChanged();
				recalcTitle();
			}
		});
		selectAllButton.setTextColor(BCPreferences.getColorButtonTextForKid(null));

		((Button)findViewById(R.id.ButtonSave)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Syncs the ids with the selection of the kids shown in the grid before
				// saving.
				for (KidItem kid : listKids) {
					// Only listed kids are synced; ids of kids not in the list stay in the set
					// unchanged.
					if (kid.isSelected()) {
						selectedKidIds.add(kid.getKid().kidId);
					} else {
						selectedKidIds.remove(kid.getKid().kidId);
					}
				}
				doSave();
			}
		});

		buttonDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDateTimeDialog();
			}
		});

	}

	public void initCustomLayout() {
		// Looked up lazily; removeAllViews keeps repeated resumes from stacking duplicate chips.
		if(locationLayout == null)
			locationLayout = (FlexboxLayout) findViewById(R.id.locationLayout);
		locationLayout.removeAllViews();
		for(int i=0;i<defaultLabels.size();i++)
		{
			String currentLabel = defaultLabels.get(i);
			TextView label = new TextView(this);
			label.setText(currentLabel);

			//if exist, this label is in list selected or not
			if(selectedLabels.contains(currentLabel)){
				label.setTextColor(Color.WHITE);
				label.setBackground(AppCompatResources.getDrawable(this, R.drawable.item_label_selected));
			}
			else {
				label.setTextColor(BCActivity.getThemeColor(this, 3));
				label.setBackground(AppCompatResources.getDrawable(this, R.drawable.item_label_unselected));
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(BCUtils.dpToPixel(5),BCUtils.dpToPixel(5),BCUtils.dpToPixel(5),BCUtils.dpToPixel(5));
			label.setLayoutParams(params);
			// Toggles membership and restyles the chip in place, so the layout is not rebuilt on
			// each tap.
			label.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(selectedLabels.contains(currentLabel)){
						selectedLabels.remove(currentLabel);
						label.setTextColor(BCActivity.getThemeColor(PostNameToFaceLayout.this, 3));
						label.setBackground(AppCompatResources.getDrawable(PostNameToFaceLayout.this, R.drawable.item_label_unselected));
					}
					else{
						selectedLabels.add(currentLabel);
						label.setTextColor(Color.WHITE);
						label.setBackground(AppCompatResources.getDrawable(PostNameToFaceLayout.this, R.drawable.item_label_selected));
					}
				}
			});
			locationLayout.addView(label);
		}
	}

	private void showDateTimeDialog() {
		showDateTimeDialog(buttonDate, dateActivity);
	}

	/**
	 * buttonToSetOnOk tells onDateChanged which button the picked date belongs to.
	 */
	void showDateTimeDialog(final Button buttonToSetOnOk, Date dateToFill) {
		final Dialog mDateTimeDialog = new Dialog(this);
		// Inflate the root layout
		LayoutInflater inflater = getLayoutInflater();
		RelativeLayout mDateTimeDialogView = (RelativeLayout) inflater.inflate(R.layout.date_time_dialog, null);
		// Grab widget instance
		final DateTimePicker mDateTimePicker = (DateTimePicker) mDateTimeDialogView.findViewById(R.id.DateTimePicker);

		int w = getWindowManager().getDefaultDisplay().getWidth();
		int d = BCUtils.dpToPixel(480);
		// On displays wider than 480 dp in pixels, the picker and the button row are both pinned
		// to that width so they stay aligned.
		if (w > d) {
			ViewGroup.LayoutParams lp = mDateTimePicker.getLayoutParams();
			lp.width = d;
			mDateTimePicker.setLayoutParams(lp);
			View controlButton = mDateTimeDialogView.findViewById(R.id.ControlButtons);
			ViewGroup.LayoutParams lpb = controlButton.getLayoutParams();
			lpb.width = d;
			controlButton.setLayoutParams(lpb);
		}

		// Check is system is set to use 24h time (this doesn't seem automatic)
		final boolean is24h = BCDateUtils.isTimeFormat24h();
		// Init DateTimePicker
		mDateTimePicker.setIs24HourView(is24h);
		mDateTimePicker.setMinDate(new Date(100, 0, 1));
		// A null date opens the picker at the current time.
		mDateTimePicker.setDateTime((dateToFill == null) ? new Date() : dateToFill);
		// Apply the picked date when the "OK" button is clicked
		((Button) mDateTimeDialogView.findViewById(R.id.SetDateTime)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The date is read before dismissing, then passed on.
				Date newDate = mDateTimePicker.getDateTime().getTime();
				mDateTimeDialog.dismiss();
				onDateChanged(buttonToSetOnOk, newDate);
			}
		});
		((Button) mDateTimeDialogView.findViewById(R.id.SetDateTime)).getBackground().setColorFilter(BCPreferences.getColorButtonTextForKid(null),
				PorterDuff.Mode.SRC_ATOP);

		((Button) mDateTimeDialogView.findViewById(R.id.CancelDialog)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDateTimeDialog.cancel();
			}
		});
		mDateTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDateTimeDialog.setContentView(mDateTimeDialogView);
		mDateTimePicker.setIs24HourView(is24h);
		mDateTimeDialog.show();
	}

	public void setStartTime(Date date) {
		// A null date falls back to now.
		if (date == null) {
			date = new Date();
		}
		dateActivity = date;
		buttonDate.setText(BCDateUtils.formatDateTimeForButton(dateActivity, false));
	}

	void onDateChanged(Button buttonDate, Date dateChanged) {
		// Dates picked for any other button are ignored.
		if (buttonDate == this.buttonDate) {
			setStartTime(dateChanged);
		}
	}

	private void doSave() {

		// Editing reuses the same object, so its fields are overwritten in place and its localId
		// and statusId are kept; only a new status gets a fresh localId.
		BCStatus status = (statusToEdit != null) ? statusToEdit : new BCStatus();
		BCUser activeUser = BCUser.getActiveUser();
		status.category = category;
		status.duration = 0;
		status.endTime = null;
		status.notes = getNotesForSave();
		status.jsonParam = getStatusParam();
		status.text = getStatusTitle();
		if (statusToEdit == null) {
			status.localId = BCStatus.generateNewLocalId();
		}
		status.postedById = activeUser.userId;
		// staffId comes from the user's own staffId, then the user's room info, then the selected
		// classroom. In the last case postedById switches to the room's userId only when that room
		// has active staff, and if no source applies, staffId keeps its previous value.
		if (activeUser.staffId != 0) {
			status.staffId = activeUser.staffId;
		} else if (activeUser.roomInfo != null) {
			status.staffId = activeUser.roomInfo.activeStaffId;
		} else if (HomeActivity.getClassroomSelected() != null) {
			BCChildCareRoomInfo roomSelected = HomeActivity.getClassroomSelected();
			status.staffId = roomSelected.activeStaffId;
			if (status.staffId != 0) {
				status.postedById = roomSelected.userId;
			}
		}

		// Splits dateActivity into the day and time stamps that initValues joins again when
		// editing.
		status.startDate = BCDateUtils.getDayTimeStampFromDate(dateActivity);
		status.startTime = BCDateUtils.getTimeTimeStampFromDate(dateActivity);

		status.ccid = getCcId();
		status.roomId = BCPreferences.getIdOfRoomStatus();

		// A user whose sub starts with "P" gets "u" plus the userId, for example "u42"; any other
		// user, including one with a null sub, gets "c" plus the ccid, for example "c7".
		status.priv = activeUser.getSub() != null && activeUser.getSub().startsWith("P") ? "u" + activeUser.userId : "c" + status.ccid;

		StatusRoomHelper.getInstance().addOrReplaceStatus(status);

		// Uses the server statusId once it is positive, otherwise the localId.
		String reference = String.valueOf((status.statusId > 0) ? status.statusId : status.localId);
		BCSynchronizer.getSynchronizer().addEntryToSend(status, reference, true);
		BCKidLocalInfo.onPostAddEntryToSend();

		BCUtils.showToast(this, BCUtils.getLabel(R.string.EntrySaved));

		// The activity only closes when the call returns false; otherwise the screen stays open
		// behind the reminder dialog.
		if (!BCReminderAlarmDialog.showReminderAlarmDialogIfNeeded(this, null, category, null, null,true)) {
			finish();
		}
	}

	public long getCcId() {
		// Takes the selected classroom's ccid first, then the user's child care, and returns 0
		// when neither is set.
		long ccId = HomeActivity.classroomSelectedCCid;
		if (ccId != 0) {
			return ccId;
		}
		BCUser activeUser = BCUser.getActiveUser();
		if (activeUser.getChildCare() != null) {
			return activeUser.getChildCare().ccId;
		}
		return 0;
	}

	public void doClose() {
	}

	public String getStatusTitle() {
		// Appends the picked labels in lower case, in picking order; for example, labels "Crib"
		// and "Room A" give the category label followed by " (crib, room a)".
		String labelTitle = BCStatus.getCategoryLabel(category);
		if(selectedLabels.size()>0) {
			labelTitle = labelTitle + " (";
			for (int i = 0; i < selectedLabels.size(); i++) {
				labelTitle = labelTitle + selectedLabels.get(i).toLowerCase();
				if (i < selectedLabels.size() - 1)
					labelTitle = labelTitle + ", ";
			}
			labelTitle = labelTitle + ")";
		}

		// The count is the size of selectedKidIds, which includes ids of kids not in the current
		// list; 0 or 1 kid uses the singular format.
		if (selectedKidIds != null && selectedKidIds.size() > 1) {
			return String.format(BCUtils.getLabel(R.string.nb_children), labelTitle, selectedKidIds.size());
		}
		return String.format(BCUtils.getLabel(R.string.nb_child), labelTitle, selectedKidIds.size());
	}

	public String getNotesForSave() {
		// Notes that are empty or only whitespace are saved as null.
		String notesStr = (notes == null) ? null : notes.getText().toString().trim();
		return (notesStr == null || notesStr.length() == 0) ? null : notesStr;
	}

	public String getStatusParam() {
		JSONObject jsonParam = new JSONObject();
		JSONArray jsonKids = new JSONArray();
		JSONObject kidKidTag;
		try {
			if (selectedKidIds != null && selectedKidIds.size() > 0) {
				// Each id is looked up in listKids for its name and photo, and ids with no
				// matching item are left out of the JSON; HashSet order means the array order is
				// not defined.
				for (final Long i : selectedKidIds) {
					KidItem kidItem = IterableUtils.find(listKids, new Predicate<KidItem>() {
						@Override
						public boolean evaluate(KidItem object) {
							return object.getKid().kidId == i.longValue();
						}
					});
					if (kidItem == null) {
						continue;
					}
					kidKidTag = new JSONObject();
					kidKidTag.put("Id", kidItem.getKid().kidId);
					kidKidTag.put("Name", kidItem.getKid().name);
					// "Photo" is written only when it is non-zero, and getKids reads it only when
					// present.
					if (kidItem.getKid().photoId != 0) {
						kidKidTag.put("Photo", kidItem.getKid().photoId);
					}
					jsonKids.put(kidKidTag);
				}
			}
			jsonParam.put("kids", jsonKids);

			JSONArray arrayLabels = new JSONArray();
			if(selectedLabels.size()>0) {
				for (int i = 0; i < selectedLabels.size(); i++) {
					JSONObject jObjLabels = new JSONObject();
					jObjLabels.put("t", selectedLabels.get(i));
					arrayLabels.put(jObjLabels);
				}
			}
			jsonParam.put("locations",arrayLabels);
		} catch (Exception e) {
		}
		return jsonParam.toString();
	}

	private void initSegmentedControl() {
		inButton = (SegmentedButtonView) findViewById(R.id.inButton);
		// Starts at 0; getKids writes the real count.
		inButton.setMainText(String.format(BCUtils.getLabel(R.string.dashboard_in) + " (%1$d)", 0));
		inButton.setTintColor(BCPreferences.getTintColor(null));
		allButton = (SegmentedButtonView) findViewById(R.id.allButton);
		allButton.setMainText(BCUtils.getLabel(R.string.dashboard_all));
		allButton.setTintColor(BCPreferences.getTintColor(null));
		// "All" is the starting filter.
		allButton.setSelected(true);
		inButton.setOnClickListener(this);
		allButton.setOnClickListener(this);
	}

	private void initGridView() {
		GridView kidsGridView = (GridView) findViewById(R.id.kidGridview);
		adapter = new KidTagGridViewAdapter(this);

		adapter.setListKids(listKids);
		kidsGridView.setAdapter(adapter);
		kidsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				KidItem kidTag = listKids.get(position);
				// Only the flag changes here; selectedKidIds picks it up in getKids or when
				// saving.
				kidTag.setSelected(!kidTag.isSelected());
				getAdapter().notifyDataSetChanged();
				recalcTitle();
			}
		});
	}

	/**
	 * Rebuilds listKids from scratch. The selection state of the previous list's items is first
	 * kept in selectedKidIds, and preselection comes from selectedKidIds. nbInOut counts every kid
	 * with an in/out status today, whatever the filter.
	 */
	private void getKids(boolean recalcIdInOut) {
		if (listKids != null) {
			for (KidItem previous : listKids) {
				if (previous.isSelected()) {
					selectedKidIds.add(previous.getKid().kidId);
				} else {
					selectedKidIds.remove(previous.getKid().kidId);
				}
			}
		}
		listKids = new ArrayList<KidItem>();
		int nbInOut = 0;
		BCUser activeUser = BCUser.getActiveUser();
		List<BCKid> kids = null;
		// With a non-empty child care list and a matching classroom, that room's kids are used;
		// otherwise the user's own kids are used.
		if (activeUser.getCcl() != null && activeUser.getCcl().size() > 0) {
			BCChildCareRoomInfo roomSelected = getClassroomSelected();
			if (roomSelected != null) {
				kids = roomSelected.getKids();
			} else {
				kids = activeUser.kids;
			}
		} else {
			kids = activeUser.kids;
		}
		for (BCKid kid : kids) {
			KidItem kidItem = new KidItem(kid);
			BCStatus lastInOutStatus = kid.getLocalInfo().lastInOutStatusToday();
			// Under "In", only kids with an in/out status today are listed; under "All", every kid
			// is listed. nbInOut counts from the full source list either way.
			if (inButton.isSelected() && lastInOutStatus != null) {
				listKids.add(kidItem);
			} else if (allButton.isSelected()) {
				listKids.add(kidItem);
			}
			if (selectedKidIds.contains(kid.kidId)) {
				kidItem.setSelected(true);
			}
			if (lastInOutStatus != null) {
				nbInOut++;
			}
		}

		// Add kids coming from status if editing
		if (statusToEdit != null && statusToEdit.jsonParam != null) {
			// Kids in the edited status that are missing from the list, for example because they
			// left the room or the "In" filter hides them, are rebuilt from the stored Id, Name
			// and Photo and appended. They appear under either filter, so they can still be seen
			// and deselected.
			try {
				JSONObject jsonParam = new JSONObject(statusToEdit.jsonParam);
				JSONArray kidsArrayStatus = jsonParam.getJSONArray("kids");
				for (int i = 0; i < kidsArrayStatus.length(); i++) {
					JSONObject kidTagObject = kidsArrayStatus.getJSONObject(i);

					final BCKid kid = new BCKid();
					kid.kidId = kidTagObject.getLong("Id");
					kid.name = kidTagObject.getString("Name");
					if (kidTagObject.has("Photo")) {
						kid.photoId = kidTagObject.getLong("Photo");
					}
					KidItem dummy = IterableUtils.find(listKids, new Predicate<KidItem>() {
						@Override
						public boolean evaluate(KidItem object) {
							return object.getKid().kidId == kid.kidId;
						}
					});
					if (dummy == null) {
						KidItem kidItem = new KidItem(kid);
						kidItem.setSelected(selectedKidIds.contains(kid.kidId));
						listKids.add(kidItem);
					}
				}
			} catch (Exception e) {
			}
		}

		//Sort by selected
		if (statusToEdit != null) {
			// Selected kids come first, and each group is sorted by lower-cased name; for example,
			// selected Zoe, unselected Adam and selected Ben become Ben, Zoe, Adam. New entries
			// keep their source order.
			Collections.sort(listKids, new Comparator<KidItem>() {
				@Override public int compare(KidItem first, KidItem second) {
					if (first.isSelected() && second.isSelected()) {
						return first.getKid().name.toLowerCase().compareTo(second.getKid().name.toLowerCase());
					} else if (first.isSelected()) {
						return -1;
					} else if (second.isSelected()) {
						return 1;
					}
					return first.getKid().name.toLowerCase().compareTo(second.getKid().name.toLowerCase());
				}
			});
		}

		inButton.setMainText(String.format(BCUtils.getLabel(R.string.dashboard_in) + " (%1$d)", nbInOut));
	}

	public BCChildCareRoomInfo getClassroomSelected() {
		// 0 means no classroom was chosen.
		if (classroomSelectedId == 0) {
			return null;
		}
		BCUser activeUser = BCUser.getActiveUser();
		for (BCChildCare child : activeUser.getCcl()) {
			// Only rooms of child cares where the user is admin are searched, and a room matches
			// on its userId.
			if (child != null && child.rooms != null && child.isAdmin()) {
				for (BCChildCareRoomInfo priRoomInfo : child.rooms) {
					if (priRoomInfo.userId == classroomSelectedId) {
						return priRoomInfo;
					}
				}
			}
		}
		return null;
	}

	public void doHome() {
		Intent intent = new Intent(this, HomeActivity.class);
		// Clears activities above an existing HomeActivity before this screen finishes.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Home and Cancel return here; List and Customize fall through to the filter check below,
		// which returns because v is neither filter button.
		if (v.getId() == R.id.ButtonHome) {
			doHome();
			return;
		} else if (v.getId() == R.id.ButtonCancel) {
			finish();
			return;
		} else if (v.getId() == R.id.ButtonList) {
			Intent postIntent = new Intent(this, ListPostActivity.class);
			postIntent.putExtra("filter", BCStatus.normalizeCategory(category));
			postIntent.putExtra("titleBack", BCStatus.getCategoryLabel(5000));
			startActivity(postIntent);
		} else if (v.getId() == R.id.buttonCustomize) {
			Intent intent = new Intent(PostNameToFaceLayout.this, CustomizeRow.class);
			intent.putExtra("Category",category);
			intent.putExtra("Row", -1);
			intent.putExtra("tintColor", getTintColor());
			startActivity(intent);
		}

		if (v == inButton) {
			inButton.setSelected(true);
			allButton.setSelected(false);
		} else if (v == allButton) {
			inButton.setSelected(false);
			allButton.setSelected(true);
		} else {
			return;
		}

		// getKids first saves the current flags into selectedKidIds, then builds a new list
		// object, so the adapter must be handed the new list.
		getKids(false);
		adapter.setListKids(listKids);
		getAdapter().notifyDataSetChanged();
		recalcTitle();
	}

	public int getTintColor() {
		return BCPreferences.getTintColor(null);
	}

	/**
	 * Counts only listed kids, so it can be lower than the size of selectedKidIds when picked kids
	 * are filtered out.
	 */
	public int getSelectedKidsCount() {
		int count = 0;
		if (listKids != null) {
			for (KidItem kid : listKids) {
				if (kid.isSelected()) {
					count++;
				}
			}
		}
		return count;
	}

	public void recalcTitle() {
		int total = getSelectedKidsCount();
		String text = BCUtils.getLabel(R.string.Selected);
		// Every "%1" in the label becomes the count, for example 3.
		text = text.replaceAll("%1", String.valueOf(total));
		((TextView) findViewById(R.id.selectedTextView)).setText(text);
	}

	public KidTagGridViewAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(KidTagGridViewAdapter adapter) {
		this.adapter = adapter;
	}
}
