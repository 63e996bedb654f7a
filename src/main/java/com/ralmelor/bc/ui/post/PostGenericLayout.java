/*
 * Runs the screen for posting a new status entry, or editing one, for a kid in one category. A
 * wheel of preset titles picks the status text, and a button opens a date/time picker. A notes box
 * and a kid selector complete the entry, and saving builds a BCStatus for each selected kid and
 * queues it through the kid's local info. onCreate reads the edited status, sizes the window,
 * restores selectedKidIds and dateActivity, and loads the labels. It then runs initControls,
 * initValues, the text recalculation and the click wiring, in that order. Hook methods such as
 * getLayoutId, getStatusParam, getDuration, getRoomIn and getImageToShare return defaults that an
 * extending class can override.
 */
package com.ralmelor.bc.ui.post;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.BCReminderAlarmDialog;
import com.ralmelor.bc.ui.DashboardActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.FacebookActivity;
import com.ralmelor.bc.ui.ListActivity;
import com.ralmelor.bc.ui.TwitterActivity;
import com.ralmelor.bc.ui.settings.CustomizeRow;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.wheel.OnWheelChangedListener;
import com.ralmelor.wheel.WheelView;
import com.ralmelor.wheel.adapters.ArrayWheelAdapter;
import com.ralmelor.widgets.ActionItem;
import com.ralmelor.widgets.DateTimePicker;
import com.ralmelor.widgets.QuickAction;
import com.ralmelor.widgets.SelectMultipleKidDialog;
import com.ralmelor.widgets.SelectMultipleKidListener;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

/**
 * Registers itself as the wheel's changing listener, so every wheel move reaches onChanged.
 */
public class PostGenericLayout extends BCActivity implements OnWheelChangedListener {
	HashMap<String, Object> lastNonConfigurationInstance;
	Button buttonDate;
	WheelView wheel;
	TextView text;
	EditText notes;
	/**
	 * Moment the status is posted for. It starts as now, can be restored from saved state or taken
	 * from the edited status or the picker, and becomes startDate/startTime on save.
	 */
	Date dateActivity;
	/**
	 * Set just before the customize screen opens, so onResume reloads the labels once after the
	 * user returns.
	 */
	boolean bRefreshWheelOnResume =false;
	/**
	 * Non-null when editing an existing status passed as the "Status" extra. It switches
	 * initValues, internalGetStatusForSave, onChanged and multi-kid selection into edit behaviour.
	 */
	BCStatus statusToEdit;
	/**
	 * Dates of the edited status before any change, handed to addEntryToSend with the new entry;
	 * both stay 0 for a new post.
	 */
	long oldStatusStartDate = 0;
	long oldStatusEndDate = 0;
	int category;
	boolean isLandscapeOrientation = false;
	boolean isInDialog = false;
	/**
	 * Never reset once set, so a single instance queues entries at most once, even if both the
	 * future-date dialog and the button reach doSave.
	 */
	boolean isSaving = false;
	/**
	 * Empty means the active kid, one id means that kid, and more than one makes doSave post a
	 * separate copy for each kid.
	 */
	HashSet<Long> selectedKidIds = new HashSet<Long>();
	BCChildCareRoomInfo roomInfoForMultiSelect; // classroom used to compute the kids for multi-select
	/**
	 * When true, checkBeforeSend skips the future-date confirmation.
	 */
	boolean canSaveInFuture = false;
	
	/**
	 * Parallel per-category arrays: titles fill the wheel, and texts at the same index give the
	 * status text written for that wheel position.
	 */
	String[] titles;
	String[] texts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// An edit request carries the existing status serialized under "Status".
		Bundle extras = getIntent().getExtras();
    	if(extras != null)
    		statusToEdit = (BCStatus)extras.getSerializable("Status");
		
		// Raw display size in pixels, used below to choose between full screen and a centered
		// fixed-size panel.
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int w=display.getWidth();
		int h=display.getHeight();

		super.onCreate(savedInstanceState);
				
		setContentView(getLayoutId());
		
		// get roomInfo to compute multiSelectKid List
		DashboardActivity da = DashboardActivity.instance;
    	// Without a dashboard instance the room stays null and is passed as null to
    	// getKidsForMultiSelect.
    	if (da != null) {
    		roomInfoForMultiSelect = HomeActivity.getClassroomSelected();
    	}
		
		// Runs before selectedKidIds is restored from savedInstanceState, so getKid sees an empty
		// set here and the colors follow the active kid.
		initBackgroundColor();
		
		// on tablet, draw the screen as a popup window that is not full screen
		int maxWidth = BCUtils.dpToPixel(800);
		
		// Screens over 800dp on either side get a fixed-size content panel. For example, a width
		// over 800dp with a height between 600dp and 800dp gives a panel of 550dp by 500dp.
		if(w > maxWidth || h > maxWidth) { // on tablet, draw a fake dialog
			View l = findViewById(android.R.id.content);
			int minWidth3 = BCUtils.dpToPixel(600);
			if(l != null && l instanceof ViewGroup && ((ViewGroup)l).getChildCount() > 0) {
				View view2 = ((ViewGroup)l);
				ViewGroup.LayoutParams params = view2.getLayoutParams();
				// Each side falls into one of three tiers by its own size: over 800dp, over 600dp,
				// or smaller.
				params.width = BCUtils.dpToPixel(w > maxWidth ? 550 : w > minWidth3 ? 450 : 400);
				params.height = BCUtils.dpToPixel(h > maxWidth ? 600 : h > minWidth3 ? 500 : 400);
				if(params instanceof LinearLayout.LayoutParams)
					((LinearLayout.LayoutParams)params).gravity = 17;
				else if(params instanceof FrameLayout.LayoutParams)
					((FrameLayout.LayoutParams)params).gravity = 17;
				view2.setLayoutParams(params);
			}
			// In the panel, landscape means the screen height is under 600dp; otherwise it simply
			// means the width exceeds the height.
			isLandscapeOrientation = h < minWidth3;
			isInDialog = true;
		} else
			isLandscapeOrientation = w > h;
		
		buttonDate = (Button)findViewById(R.id.ButtonDate);
		text = (TextView)findViewById(R.id.TextEntry);
        notes = (EditText)findViewById(R.id.NotesEditText);
                
        dateActivity = new Date();
        
        // Restored before the labels load, so adjustTitlesWithGender and the kid image use the
        // restored selection.
        if (savedInstanceState!=null) {
        	selectedKidIds = (HashSet<Long>)savedInstanceState.getSerializable("selKids");
        }
        
        titles = CategoryLabels.getLabelsTitle(category, getApplicationContext(), false);
        adjustTitlesWithGender();
        texts = CategoryLabels.getLabelsText(category, getApplicationContext(), false);
		
		// In landscape the notes box is hidden when the height is under 350dp; otherwise margins
		// are tightened to save vertical space.
		if(isLandscapeOrientation) {
			if(notes!=null) {
				int minHeight = BCUtils.dpToPixel(350);
				if(h < minHeight) {
					notes.setVisibility(View.GONE);
					View label = findViewById(R.id.NotesLabel);
					if(label != null)
						label.setVisibility(View.GONE);
				} else {
					ViewGroup.LayoutParams vg = (ViewGroup.LayoutParams)notes.getLayoutParams();
					if(vg instanceof ViewGroup.MarginLayoutParams) {
						((ViewGroup.MarginLayoutParams)vg).topMargin = BCUtils.dpToPixel(2);
						((ViewGroup.MarginLayoutParams)vg).bottomMargin = BCUtils.dpToPixel(0);
						notes.setLayoutParams(vg);
					}
				}
			}
			
			ViewGroup.LayoutParams vg = (ViewGroup.LayoutParams)text.getLayoutParams();
			if(vg instanceof ViewGroup.MarginLayoutParams) {
				((ViewGroup.MarginLayoutParams)vg).topMargin = BCUtils.dpToPixel(2);
				((ViewGroup.MarginLayoutParams)vg).bottomMargin = BCUtils.dpToPixel(2);
				text.setLayoutParams(vg);
			}			
		}
		
		// The wheel is optional, and layouts without it skip every wheel step here and in
		// recalcStatusText.
		wheel = (WheelView)findViewById(R.id.wheel);
        if(wheel != null) {
        	wheel.setVisibleItems(5);
            wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, titles));
            wheel.addChangingListener(this);
            wheel.requestFocus();
        }
        
		// Hook for extending classes, run before dateActivity is restored and before initValues
		// fills the fields.
		initControls();
		
		if (savedInstanceState!=null) {
			dateActivity = (Date)savedInstanceState.getSerializable("startDate");
		}
        
        initValues();
		
		// When editing, the text field already holds the saved text from initValues, so it is not
		// overwritten from the wheel.
		if(statusToEdit == null) {
			recalcStatusText();
		}
		addOnClickListener();
		
	}
	
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// These keys are read back in onCreate after a recreation.
		savedInstanceState.putSerializable("selKids", selectedKidIds);
		savedInstanceState.putSerializable("startDate", dateActivity);
        super.onSaveInstanceState(savedInstanceState);
    }
	
	/**
	 * Set instance variables from the data saved across a configuration change
	 * @param savedInstanceState
	 */
	public void doLastNonConfigurationInstance(HashMap<String, Object> savedInstanceState)
    {
		// Reads the same keys onSaveInstanceState writes, with unchecked casts, so the map must
		// hold a HashSet<Long> and a Date.
		selectedKidIds = (HashSet<Long>)savedInstanceState.get("selKids");
		dateActivity = (Date)savedInstanceState.get("startDate");
    }
	
	public BCKid getKid()
	{
		// Returns null when two or more kids are selected, which is why doSave walks the ids
		// itself in that case instead of calling this.
		BCKid kid = null;
		
		if (selectedKidIds.size() == 0) {
			kid = BCKid.getActiveKid();
		} else if (selectedKidIds.size() == 1) {
			Long kidId = selectedKidIds.iterator().next();
			kid = BCUser.getActiveUser().getKid(kidId);
		}
		return kid;
	}
	
	public List<BCKid> canSelectMultipleKid() {
		// Null while editing, so an existing status cannot be spread over several kids. Callers
		// treat a list of one kid or none as no multi-select.
		return statusToEdit!= null ? null : SelectMultipleKidDialog.getKidsForMultiSelect(roomInfoForMultiSelect);
	}

	public boolean isMultipleKidSelected() {
		return (selectedKidIds.size() > 1);
	}
	
	public int getLayoutId ()
	{
		return R.layout.postgenericlayout;
	}
	
	// adjust titles according to gender of the selected kid
	public void adjustTitlesWithGender() {
		// Rewrites titles in place, and only when a single kid resolves, so with several kids
		// selected the titles stay unadjusted.
		int i, max = titles.length;
		BCKid kid = getKid();
		
		if(kid != null) 				
		for(i=0; i<max; i++) {
			if(titles[i] != null) {
				titles[i] = BCStatus.replaceGenderString(titles[i], kid);
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads labels that may have changed on the customize screen and rebuilds the wheel
		// adapter with them.
		if(bRefreshWheelOnResume) {
			titles = CategoryLabels.getLabelsTitle(category, getApplicationContext(), false);
	        adjustTitlesWithGender();
	        texts = CategoryLabels.getLabelsText(category, getApplicationContext(), false);
			if(wheel != null) {
				wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, titles));
				recalcStatusText();
			}
			bRefreshWheelOnResume = false;
		}
	}
	
	public void initControls()
	{
	}
	
	public boolean isDateTimeButtonCompactFmt() {
		return false;
	}
	
	public void initValues()
	{
		// A new post reopens the wheel at the index last chosen for this category. The default of
		// -1, or an index past the current titles (for example 7 after the rows were cut to 5),
		// leaves the wheel where it is.
		if(statusToEdit == null) {
			buttonDate.setText(BCDateUtils.formatDateTimeForButton(dateActivity, isDateTimeButtonCompactFmt()));
			if(wheel != null) {
				int wheelIndex = (int)BCPreferences.getLongSettings("LastSelectedWheel-"+category, -1);
				if(wheelIndex >=0 && wheelIndex < titles.length) {
					wheel.setCurrentItem(wheelIndex);
				}
			}
		} else {
			oldStatusStartDate = statusToEdit.startDate;
			// Old start and end are kept so the queued update can refer to the entry as it was.
			oldStatusEndDate = statusToEdit.getEndTime().getDateTS();
			
			text.setText(statusToEdit.text);
			if(statusToEdit.notes != null)
				notes.setText(statusToEdit.notes);
			
			// Rebuilds one Date from the separate day and time stamps so the picker and the button
			// show the saved moment.
			dateActivity = BCDateUtils.getDateWithDayTimeStamp(statusToEdit.startDate, statusToEdit.startTime); 
	        buttonDate.setText(BCDateUtils.formatDateTimeForButton(dateActivity, isDateTimeButtonCompactFmt()));
	        
	        initWheelIndex();
	        // These three buttons are used without null checks, so any layout used for editing
	        // must contain them.
	        findViewById(R.id.ButtonAction).setVisibility(View.VISIBLE);
	        findViewById(R.id.ButtonDelete).setVisibility(View.VISIBLE);
	        findViewById(R.id.ButtonList).setVisibility(View.GONE);
		}
		setKidImage();
	}
	
	public void initWheelIndex()
	{
		// Selects the first index whose computed text equals the saved text exactly. Because the
		// computed text depends on getKid, a custom text or a different kid matches nothing and
		// the wheel stays put.
		if(wheel != null && statusToEdit.text != null) {
			for(int i=0; i<texts.length; i++) {
				if(statusToEdit.text.compareTo(recalcStatusTextForWheelIndex(i)) == 0) {
					wheel.setCurrentItem(i);
					return;
				}
			}
		}
	}
	
	/**
	 * If a kid is attached to logged in parent, display the profile pic
	 */
	public void setKidImage()
	{
		// Shows the multi-user icon when no single kid resolves, or when the kid has no photo and
		// multi-select is possible. It hides the image for a single kid without a photo and loads
		// the photo otherwise.
		BCKid kid = getKid();
		ImageView img = (ImageView)findViewById(R.id.childImage);
		String url = kid == null ? null : kid.getPhotoUrl(true);
		BCUser user = BCUser.getActiveUser();
		List<BCKid> list = canSelectMultipleKid();
		boolean multi = list != null && list.size() > 1;
		
		if (img != null) {
			if ((kid==null) || (url==null && multi)) {
				img.setVisibility(View.VISIBLE);
				img.setImageResource(R.drawable.multiple_users);
			} else {
				if(url==null) {
					img.setVisibility(View.GONE);
				} else {
					img.setVisibility(View.VISIBLE);
					BCApplication.getImageLoader().DisplayImage(url, new ImageLoaderViewHolder(img));
				}
			}
		}
		img = (ImageView)findViewById(R.id.multiSelectImage);
		if (img != null) {
			img.setVisibility(multi ? View.VISIBLE : View.GONE);
		}
	}
	
	public String recalcStatusTextForWheelIndex(int i)
	{
		// An out-of-range index falls back to the first text; for example an index of 7 with 5
		// texts returns texts[0].
		if(i < 0 || i >= texts.length)
			i = 0;
		String raw = texts[i];
		return BCStatus.replaceTextForKid(raw, getKid());
	}
	
	public void recalcStatusText()
	{
		if(wheel != null) {
			text.setText(recalcStatusTextForWheelIndex(wheel.getCurrentItem()));
		}
	}
	
	public String getStatusParam()
	{
		return null;
	}

	public int getStatusCategory()
	{
		return category;
	}
	
	public BCStatus getStatusForSave(BCKid kid)
	{
		// Saves whatever the text field holds, which the user may have edited after choosing on
		// the wheel.
		return internalGetStatusForSave(kid, text.getText().toString());
	}

	public String getNotesForSave(BCKid kid)
	{
		String str = notes==null? null : notes.getText().toString().trim();
		// Notes of only spaces trim to "" and are saved as null.
		return str==null || str.length()==0 ? null : str;
	}

	public BCStatus internalGetStatusForSave(BCKid kid, String forceText)
	{
		BCStatus status;
		BCUser user;
		
		if(kid == null) {
			status = null;
		} else {
			// Edits mutate statusToEdit in place. Multi-kid saves reach here with statusToEdit
			// null, since multi-select is offered only for new posts, so each kid gets its own
			// object.
			status = statusToEdit == null ? new BCStatus(kid.kidId) : statusToEdit;
			user = BCUser.getActiveUser();

			status.category = getStatusCategory();
			// Duration, end time and photo are cleared on every save, including edits.
			status.duration = 0;
			status.endTime = null;
			status.notes = getNotesForSave(kid);
			status.params = getStatusParam();
			status.photoId = 0; 
			status.text = forceText;
			
	        // Only new statuses get a fresh local id; an edited status keeps its own.
	        if(statusToEdit == null)
	        	status.localId = BCStatus.generateNewLocalId();
			
			status.postedById = user.userId;
			// The room's active staff id takes precedence over the user's own staff id when room
			// info is present.
			status.staffId = (user.roomInfo != null ? user.roomInfo.activeStaffId : user.staffId);
			
			// These branches depend on getStatusParam, which returns null unless overridden. A
			// need with param "0" zeroes every time field, and a behavior param starting with "1"
			// pins startTime and realTimePosted to a fixed value on the chosen day.
			if(status.category == BCStatus.SCSTATUS_NEED && "0".equals(status.params)) {
				status.startDate = status.startTime = status.realTimePosted = 0;
			} else if(status.category == BCStatus.SCSTATUS_BEHAVIOR && status.params.startsWith("1")) {
				status.startDate = BCDateUtils.getDayTimeStampFromDate(dateActivity);
				status.startTime = status.realTimePosted = 2359;
			} else {
				status.startDate = BCDateUtils.getDayTimeStampFromDate(dateActivity);
				status.startTime = BCDateUtils.getTimeTimeStampFromDate(dateActivity);
			}
			// The room and ccid hooks return 0 unless overridden.
			status.roomIn = getRoomIn();
			status.roomOut = getRoomOut();
			status.ccid = getCcId();			
		}
		
		return status;
	}
	
	public void onMultipleKidChanged() {
		// The image and text are refreshed for the new selection; the wheel titles are not
		// re-adjusted.
		setKidImage();
		recalcStatusText();
	}
	
	/**
	 * With the default 0, the reminder check below receives a null date.
	 */
	int getDuration() { return 0; }

	public long getRoomIn() {
		return 0;
	}
	
	public long getRoomOut() {
		return 0;
	}
	
	public long getCcId() {
		return 0;
	}
	
	public boolean onStatusSaved()
	{
		// update widgets if any
		com.ralmelor.bc.widget.WidgetUtils.updateWidgets();
		
		// set reminder if needed
		int dur = getDuration();
		
		// Returns true only when no reminder dialog was shown, which tells doSave it may finish
		// the activity now.
		return !BCReminderAlarmDialog.showReminderAlarmDialogIfNeeded(
				PostGenericLayout.this, 
				getKid(), 
				category, 
				dur > 0 ? dateActivity : null, 
				null, 
				true
		);
	}
	
	/**
	 * Asks for confirmation when the status date is at least one hour in the future
	 * @return true if the status can be saved right away
	 */
	private boolean checkBeforeSend()
	{
		//if the user is trying to save at least one hour in the future
		if(!canSaveInFuture && dateActivity != null && BCDateUtils.getNbMinutesBetween2Date(dateActivity) >= 60) {
			// checkBeforeSend returns false at once, and the save then happens only from the
			// dialog's positive button through doSave.
			BCUtils.showYesNoAlert(this, BCUtils.getLabel(R.string.ConfirmSaveStatusInFutur), BCUtils.getLabel(R.string.Confirm), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int button) {
						if (button == DialogInterface.BUTTON_POSITIVE){
							doSave();
						}
					}
				}, R.string.Save, R.string.Cancel);
			return false;
		}
		
		return true;
	}
	
	/**
	 * A null image hides the Facebook and share items in the action menu.
	 */
	public Bitmap getImageToShare() {
		return null;
	}

	/*
	 * Add appropriate handler for the button click
	 */
	public void addOnClickListener() {
		// All clicks go to onButtonClick. ButtonDate, ButtonCancel and ButtonSave are wired
		// without null checks, so every layout from getLayoutId must contain them; the other views
		// are optional.
		findViewById(R.id.ButtonDate).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onButtonClick(v);
			}
		});
		findViewById(R.id.ButtonCancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onButtonClick(v);
			}
		});
		if(findViewById(R.id.ButtonStopSave) != null)
			findViewById(R.id.ButtonStopSave).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onButtonClick(v);
				}
			});
		findViewById(R.id.ButtonSave).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onButtonClick(v);
			}
		});
		if(findViewById(R.id.buttonCustomize) != null)
			findViewById(R.id.buttonCustomize).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onButtonClick(v);
				}
			});
		if(findViewById(R.id.ButtonList) != null)
			findViewById(R.id.ButtonList).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onButtonClick(v);
				}
			});	
		if(findViewById(R.id.ButtonDelete) != null)
			findViewById(R.id.ButtonDelete).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onButtonClick(v);
				}
			});
		if(findViewById(R.id.ButtonAction) != null)
			findViewById(R.id.ButtonAction).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onButtonClick(v);
				}
			});
		if (findViewById(R.id.childImage) != null)
			findViewById(R.id.childImage).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onButtonClick(v);
				}
			});
		if (findViewById(R.id.multiSelectImage) != null)
			findViewById(R.id.multiSelectImage).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onButtonClick(v);
				}
			});
	}

	public void onButtonClick(View v) {
		BCUtils.log(Level.INFO, "PostGenericLayout:onClick " + v.getId());
		final Resources res = getResources();
		switch (v.getId()) {
		case R.id.ButtonSave:
		case R.id.ButtonStopSave:
			// Disabled against double taps, then enabled again when saving is deferred to the
			// confirm dialog or doSave returns false (a reminder dialog is showing, or a save
			// already ran).
			v.setEnabled(false);
			if(!checkBeforeSend()) {
				v.setEnabled(true);
			} else if(!doSave()) {
				v.setEnabled(true);
			}
			break;
		case R.id.ButtonCancel:
			finish();
			break;
		case R.id.ButtonAction: {
			// Email and delete are always offered. Facebook needs an image, Twitter needs the
			// preference, and share needs both the preference and an image.
			final QuickAction qa = new QuickAction(v);
			ActionItem email = new ActionItem();
			email.setTitle(BCUtils.getLabel(R.string.sendViaEmail));
			email.setIcon(res.getDrawable(R.drawable.email));
			email.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					qa.dismiss();
					doEmail();
				}
			});
			qa.addActionItem(email);
			
			if (getImageToShare()!=null) {
				ActionItem facebook = new ActionItem();
				facebook.setTitle(BCUtils.getLabel(R.string.postToFacebook));
				facebook.setIcon(res.getDrawable(R.drawable.facebook));
				facebook.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						qa.dismiss();
						doFacebook();
					}
				});
				qa.addActionItem(facebook);
			}
			if(BCPreferences.isTwitterFeatureAvailable()) {
				ActionItem twitter = new ActionItem();
				twitter.setTitle(BCUtils.getLabel(R.string.Tweet));
				twitter.setIcon(res.getDrawable(R.drawable.twitter));
				twitter.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						qa.dismiss();
						doTweet();
					}
				});
				qa.addActionItem(twitter);
			}
			
			if(BCPreferences.isNewShareFeatureAvailable() &&  getImageToShare() != null) {
				ActionItem share = new ActionItem();
				share.setTitle(BCUtils.getLabel(R.string.settingsShareTitle));
				share.setIcon(res.getDrawable(R.drawable.social_share));
				share.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						share();
					}
				});
				qa.addActionItem(share);
			}
			
			ActionItem delete = new ActionItem();
			delete.setTitle(BCUtils.getLabel(R.string.Delete));
			delete.setIcon(res.getDrawable(R.drawable.delete_red));
			delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					qa.dismiss();
					doDelete();
				}
			});				
			qa.addActionItem(delete);
			qa.setAnimStyle(5);
			qa.show();
		} break;
		case R.id.ButtonDate:
			showDateTimeDialog();
			break;			
		case R.id.buttonCustomize: {
			Intent intent = new Intent(this, CustomizeRow.class);
			intent.putExtra("Category", category);
			intent.putExtra("Row", -1);
			// Set before starting the customize screen so the next onResume reloads the labels.
			bRefreshWheelOnResume = true;
			startActivity(intent);
		} break;			
		case R.id.ButtonList: {
			Intent intent = new Intent(PostGenericLayout.this, ListActivity.class);
			intent.putExtra("filter", BCStatus.normalizeCategory(category));
			startActivity(intent);
		} break;			
		case R.id.ButtonDelete:
			doDelete();
			break;
		case R.id.childImage:
		// Opens the kid selector only when more than one kid is eligible. An empty selection is
		// seeded with the active kid so the dialog starts with that kid checked.
		case R.id.multiSelectImage: {
			BCUser user = BCUser.getActiveUser();
			List<BCKid> list = canSelectMultipleKid();
			if (list != null && list.size() > 1) {
				// multiple selection
				int max = list.size();
				String[] items = new String[max];
				String[] msgs = new String[max];
				boolean[] selected = new boolean[max];
				
				if (selectedKidIds.size()==0 && user.getActiveKid() != null) {
					selectedKidIds.add(user.getActiveKid().kidId);
				}
				
				SelectMultipleKidDialog alert = new SelectMultipleKidDialog(this, selectedKidIds, roomInfoForMultiSelect, false, new SelectMultipleKidListener() {
					public void onReturn(HashSet<Long> lst) {
						// A null or empty result is ignored, keeping the previous selection.
						if (lst!=null && lst.size()>0) {
							selectedKidIds = lst;
							onMultipleKidChanged();
						}
					}
				});
				
				alert.requestWindowFeature(Window.FEATURE_NO_TITLE);	
				alert.show();
			}
		} break;
		}
	}
	
	
	public void share() {
		BCUtils.share(this, getImageToShare());
	}
	
	public boolean doSave()
	{
		boolean res = false;
		
		if(!isSaving) {						
			Intent data = new Intent();
			isSaving = true;
			// Several kids get one queued status each and no "Status" extra in the result. A
			// single kid's status is also returned in the result intent.
			if (isMultipleKidSelected()) {
				BCUser user = BCUser.getActiveUser();
				Iterator<Long> iter = selectedKidIds.iterator();
				
				while(iter.hasNext()) {
					BCKid kid = user.getKid(iter.next());
					// Read fresh on each pass because the kid-specific replacement must start from
					// the unreplaced text every time.
					String forceText = text.getText().toString();
					// Ids that resolve to no kid of the active user are skipped silently.
					if (kid != null) {
						forceText = BCStatus.replaceTextForKid(forceText, kid);
						BCStatus status = internalGetStatusForSave(kid, forceText);
						kid.getLocalInfo().addEntryToSend(status, oldStatusEndDate, oldStatusStartDate);
					}
				}
			} else {
				BCKid kid = getKid();
				BCStatus status = getStatusForSave(kid);
				if(kid != null && status != null) {
					kid.getLocalInfo().addEntryToSend(status, oldStatusEndDate, oldStatusStartDate);
					data.putExtra("Status", status);
				}
			}
			res = onStatusSaved();
			// getParent is non-null when this activity is embedded in another, and the result must
			// then be set on that parent.
			if(getParent() == null)
				setResult(RESULT_OK, data);
			else
				getParent().setResult(RESULT_OK, data);
			// When a reminder dialog was shown the activity stays open.
			if(res)
				finish();
		}
		
		return res;
	}
	
	public void doTweet() {
		TwitterActivity.Tweet(this, text.getText().toString(), null);
	}

	public void doFacebook() {
		FacebookActivity.postToFacebook(this, getImageToShare());
	}
	
	public void doEmail() {
		// The notes are appended after an HTML rule. The recipients are the kid's caregivers other
		// than the current user, and "%1" in the subject becomes the kid's name.
		Intent emailIntent = new Intent();
		emailIntent.setType("text/plain");
		String txt = text.getText().toString();
		if(notes != null && notes.getText() != null && notes.getText().length() > 0)
			txt += "<hr><p style='font-size:-1'>" + notes.getText() + "</p>";
		BCKid kid = getKid();
		// With several kids selected getKid is null and no email is started.
		if(kid != null) {
			emailIntent.putExtra(Intent.EXTRA_EMAIL,	kid.getEmailListOfCaregiversExceptMe(BCUser.getActiveUser()));
			emailIntent.putExtra(Intent.EXTRA_SUBJECT,	BCUtils.getLabel(R.string.email1StatusTitle).replace("%1", kid.name));			
			emailIntent.putExtra(Intent.EXTRA_TEXT,	txt);
			emailIntent.setAction(android.content.Intent.ACTION_SEND);
			startActivity(Intent.createChooser(emailIntent, BCUtils.getLabel(R.string.pleaseWait)));
		}
	}

	/**
	 * After confirmation the screen finishes and statusToEdit is queued for deletion under the
	 * current kid.
	 */
	public void doDelete() {
		// Confirm with the user
		BCUtils.showYesNoAlert(this, 
			BCUtils.getLabel(R.string.ConfirmDeleteStatus), 
					BCUtils.getLabel(R.string.Confirm), 
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int button) {
							if (button == DialogInterface.BUTTON_POSITIVE){						
								finish();
								getKid().getLocalInfo().addEntryToDelete(statusToEdit);
							}
						}
					}
			);
	}
	
	// ----------------------
	//  On Wheel Changed
	// ----------------------
	
	/**
	 * sub class can override onWheelchanged if they want to check other wheels before calling recalcStatusText
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// The index is remembered only for new posts, so browsing the wheel while editing leaves
		// the stored choice alone.
		if(statusToEdit == null) 
			BCPreferences.setLongSettings("LastSelectedWheel-"+category, newValue);
		recalcStatusText();
	}
	
	/**
	 * Show date time picker dialog
	 */
	private void showDateTimeDialog() {
		// Passes buttonDate so onDateChanged recognizes which button the result belongs to.
		showDateTimeDialog(buttonDate, dateActivity);
	}	

	public void setStartTime(Date newDateTime) 
	{
		// A null date falls back to now so the button always shows a valid value.
		dateActivity = newDateTime==null?new Date() : newDateTime;
		buttonDate.setText(BCDateUtils.formatDateTimeForButton(dateActivity, isDateTimeButtonCompactFmt()));
	}
	
	/*
	 * Called when a new date has been selected by the user
	 */
	void onDateChanged(Button buttonToSet, Date newDateTime) 
	{
		// Only buttonDate is handled here; any other button passed in is ignored.
		if (buttonToSet==buttonDate) {
			setStartTime(newDateTime);
		}
	}

	/*
	 * Show a date/time user input dialog
	 */
	void showDateTimeDialog(Button buttonToSet, Date initialDate) {
		// On screens wider than 480dp the picker and its button row are held to 480dp. OK reads
		// the picker, dismisses the dialog and then calls onDateChanged; Cancel changes nothing.
		final Dialog mDateTimeDialog = new Dialog(this);
		RelativeLayout mDateTimeDialogView = (RelativeLayout)getLayoutInflater().inflate(R.layout.date_time_dialog, null);
		final DateTimePicker mDateTimePicker = (DateTimePicker)mDateTimeDialogView.findViewById(R.id.DateTimePicker);
		final Button buttonToSetOnOk = buttonToSet;

		int w=getWindowManager().getDefaultDisplay().getWidth();
		int wlimit = BCUtils.dpToPixel(480);
		if(w > wlimit) {
			ViewGroup.LayoutParams vg = mDateTimePicker.getLayoutParams();
			vg.width = wlimit;
			mDateTimePicker.setLayoutParams(vg);
			View view = mDateTimeDialogView.findViewById(R.id.ControlButtons);
			vg = view.getLayoutParams();
			vg.width = wlimit;
			view.setLayoutParams(vg);
		}
		
		mDateTimePicker.setIs24HourView(BCDateUtils.isTimeFormat24h());
		mDateTimePicker.setMinDate(new Date(100, 0, 1)); //no date before 2000
		mDateTimePicker.setDateTime(initialDate==null?new Date() : initialDate);
		
		OnClickListener onOk = new View.OnClickListener() {
			public void onClick(View v) {
				Date newDate = mDateTimePicker.getDateTime().getTime();
				mDateTimeDialog.dismiss();
				onDateChanged(buttonToSetOnOk, newDate);
			}
		};
		OnClickListener onCancel = new View.OnClickListener() {
			public void onClick(View v) {
				mDateTimeDialog.cancel();
			}
		};
		
		Button ok = (Button)mDateTimeDialogView.findViewById(R.id.SetDateTime);
		ok.setOnClickListener(onOk);
		Button cancel = (Button)mDateTimeDialogView.findViewById(R.id.CancelDialog);
		cancel.setOnClickListener(onCancel);		
		
		mDateTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDateTimeDialog.setContentView(mDateTimeDialogView);
		mDateTimePicker.setIs24HourView(BCDateUtils.isTimeFormat24h());
		mDateTimeDialog.show(); 
	}

	private void initBackgroundColor()
	{
		// Both bars are optional and colored per kid from preferences; the Integer is unboxed by
		// setBackgroundColor.
		LinearLayout layout = (LinearLayout)findViewById(R.id.principalLayout);
		
		if (layout!=null) {
			Integer color = BCPreferences.getColorBgndForKid(getKid());
			layout.setBackgroundColor(color);
		}
		layout = (LinearLayout)findViewById(R.id.navBarLayout);
		
		if (layout!=null) {
			Integer color = BCPreferences.getNavBarColor(getKid());
			layout.setBackgroundColor(color);
		}
	}
}
