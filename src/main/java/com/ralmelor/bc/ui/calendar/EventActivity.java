/*
 * Shows one screen for creating, viewing or editing a calendar entry of event, menu or lesson
 * type, shown as a centred dialog on tablets. onCreate reads the launch extras and decides whether
 * editing is allowed. It then runs initLayout, initValues, updateColorRow and addOnClickListener
 * in that order, because each later step reads the type, editMode and widget fields set by the
 * earlier ones. Fields such as startDate, endDate, classrooms, attachments, color and
 * notificationTitle hold the form state that pickers and dialogs update. doSend and performDelete
 * turn that state into JSON for the synchronizer queue and the CalendarHelper cache. Attachment
 * changes on a saved entry go straight to the server, and the event list the server returns
 * refreshes the cache.
 */
package com.ralmelor.bc.ui.calendar;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.graphics.ColorUtils;
import androidx.core.widget.CompoundButtonCompat;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCCalendarEvent;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCLesson;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.enums.ColorPickerType;
import com.ralmelor.bc.ui.lesson.LessonHelper;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.ui.post.StatusUIHelper;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ThemeUtils;
import com.ralmelor.widgets.ColorPickerDialog;
import com.ralmelor.widgets.ColorPickerListener;
import com.ralmelor.widgets.DateTimePicker;
import com.ralmelor.widgets.LessonsDatasDialog;
import com.ralmelor.widgets.LessonsDatasListener;
import com.ralmelor.widgets.SelectMultipleRoomDialog;
import com.ralmelor.widgets.SelectMultipleRoomListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ColorPickerListener so the colour dialog opened by openColor reports back through
 * onReturnColor.
 */
public class EventActivity extends BCActivity implements ColorPickerListener {

	/**
	 * Start of the entry. It is rounded to the next quarter hour when it comes from the launch
	 * extras, and it is the only form value saved across rotation.
	 */
	private Date startDate;
	/**
	 * End of the entry, or null when none is set. When it is null, doSend reuses the start day and
	 * does not set an end time.
	 */
	private Date endDate;

	private boolean isLandscapeOrientation = false;
	/**
	 * True on tablets, where onCreate resizes the content view into a centred box.
	 */
	private boolean isInDialog = false;
	/**
	 * False when the entry is read-only. This hides Save, disables the text fields and skips
	 * wiring the date, colour, save and food-type listeners.
	 */
	private boolean editMode;

	private Button buttonStartDate, buttonEndDate, buttonSave;
	private Button buttonSolidFoodType;
	private boolean isSaving = false;
	/**
	 * Entry kind, compared against the BCCalendarEvent type constants. It is read from the extras
	 * as an int and replaced by the edited entry's own type in initLayout.
	 */
	private long type;
	private ImageButton buttonDelete;
	private TextView title;
	private TextView text, notes;
	/**
	 * Entry being viewed or edited, or null when creating one. initLayout and the document
	 * callbacks replace it with the copy held by CalendarHelper.
	 */
	private BCCalendarEvent eventToEdit;
	private CheckBox allDayCheckBox;
	/**
	 * Rooms of the active user for the selected child care. Each is a JSON object whose "id" and
	 * "name" are read by getRoomName.
	 */
	ArrayList<JSONObject> roomList;
	/**
	 * Colour string parsed by Color.parseColor in updateColorRow and stored on the entry by
	 * doSend.
	 */
	private String color;
	private String menuType;
	/**
	 * Room ids the entry targets. Null means the entry is saved under the user's own id; non-null
	 * makes doSend build a group with one copy per id.
	 */
	private List<Long> classrooms;
	private Button buttonClassrooms;
	private Button openNewPostButton;
	private CheckBox notificationCheckbox;
	private Button notificationTextButton;
	/**
	 * When true, doSend and performDelete add "notify" and "notifyTitle" to the queued JSON.
	 */
	private boolean notificationEnable;
	private String notificationTitle;
	private boolean canOpenNewPost;
	/**
	 * Index into the food-type labels that the picker list highlights.
	 */
	private int menuTypeSelection;
	private BCLesson lessonSelected;
	/**
	 * Status passed in the extras. When it is set, the page title becomes the notification label
	 * and Delete removes this status from the kid's local info instead of deleting the entry.
	 */
	private BCStatus notificationStatus;
	
	/**
	 * Request code that ties the document chooser result back to onActivityResult.
	 */
	public static final int SELECT_DOCUMENT = 40;
	/**
	 * Attachment objects keyed "n" for the file name, optionally with "id" and "mt" as read by
	 * openDocument and doDeleteDocument.
	 */
	private JSONArray attachments;
	private Button documentEditButton;
	/**
	 * True puts attachment buttons into remove-on-tap mode and allows the add button; the
	 * edit-documents button toggles it.
	 */
	private boolean editDocument;
	private boolean canEditAttachement;
	/**
	 * Compared with the loop index left by buildAttachments to decide whether the add button still
	 * shows.
	 */
	private int maxDocument = 4;

	public void onCreate(Bundle savedInstanceState) {

		// The raw display size is read before anything else, to choose landscape mode and the
		// tablet dialog size.
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		Bundle data = getIntent().getExtras();
		if (data != null) {
			/* check if an event was passed to the activity */
			eventToEdit = (BCCalendarEvent) data.getSerializable("eventToEdit");
			startDate = (Date) data.get("startDate");
			// Minutes are pushed up to the next quarter hour so a fresh entry starts on a clean
			// boundary.
			startDate = BCDateUtils.roundNextQuarterHour(startDate);
			canOpenNewPost = data.getBoolean("canOpenNewPost", false);
			notificationStatus = (BCStatus) data.getSerializable("status");
			// Stored as an int in the extras, widened to the long field here.
			type = data.getInt("type");
		}
		initOrientation();
		// A new entry is always editable. An existing one defers to canEditEvent, which initLayout
		// runs again after reloading the entry from the cache.
		editMode = true;
		if (eventToEdit != null)
			editMode = canEditEvent();

		super.onCreate(savedInstanceState);

		// Height smaller than width counts as landscape; this only affects the tablet dialog
		// sizing below.
		if (screenHeight < screenWidth) {
			isLandscapeOrientation = true;
		}

		// The 800dp threshold is converted to pixels so it can be compared with the raw display
		// size.
		int minDimensionTabletPixel = BCUtils.dpToPixel(800);
		isInDialog = BCUtils.isTablet(this);

		setContentView(R.layout.eventlayout);
		findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));

		if (isInDialog) {
			View decorView = findViewById(android.R.id.content);

			int savePixel = BCUtils.dpToPixel(600);

			if (decorView != null && decorView instanceof ViewGroup && ((ViewGroup) decorView).getChildCount() > 0) {
				android.view.ViewGroup.LayoutParams params = decorView.getLayoutParams();

				// Landscape example: a screen 1200 px high gets a box 1200 px minus 40dp tall and
				// 800 px wide (1200 / 1.5).
				if (isLandscapeOrientation) {
					params.height = screenHeight - BCUtils.dpToPixel(40);
					params.width = (int) (screenHeight / 1.5);
				} else {
					// Portrait example: a screen whose width in pixels is above dpToPixel(600) but
					// not above dpToPixel(800) gets a box dpToPixel(450) wide. Heights follow the
					// same two thresholds.
					params.width = BCUtils.dpToPixel(screenWidth > minDimensionTabletPixel ? 550 : (screenWidth > savePixel ? 450 : 400));
					params.height = BCUtils.dpToPixel(screenHeight > minDimensionTabletPixel ? 700 : (screenHeight > savePixel ? 600 : 500));
				}

				// Centring is set only for linear or frame layout params; other param types keep
				// their own gravity.
				if (params instanceof LinearLayout.LayoutParams)
					((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER;
				else if (params instanceof FrameLayout.LayoutParams)
					((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;

				decorView.setLayoutParams(params);
			}
		}

		buttonStartDate = (Button) findViewById(R.id.ButtonStartDate);
		buttonEndDate = (Button) findViewById(R.id.ButtonEndDate);
		text = (TextView) findViewById(R.id.TextEntry);
		notes = (EditText) findViewById(R.id.NotesEditText);
		allDayCheckBox = (CheckBox) findViewById(R.id.allDayCheckbox);
        title = (TextView) findViewById(R.id.toolBarName);

		TextView pickerValue = (TextView) findViewById(R.id.pickerTextTitle);
		pickerValue.setText(BCUtils.getLabel(R.string.Classrooms));
		buttonClassrooms = (Button) findViewById(R.id.pickerTextValue);
		buttonSave = (Button) findViewById(R.id.ButtonSave);
		buttonDelete = (ImageButton) findViewById(R.id.ButtonDelete);
		notificationCheckbox = (CheckBox) findViewById(R.id.NotifiyCheckbox);
		notificationTextButton = (Button) findViewById(R.id.NotifiyTextButton);

		BCUser user = BCUser.getActiveUser();
		// The room list depends on the child care selected on the home screen, so room names match
		// what that screen shows.
		roomList = user.getRoomList(HomeActivity.classroomSelectedCCid);

		// After a rotation, the saved start date replaces the one taken from the extras.
		if (savedInstanceState != null) {
			startDate = (Date) savedInstanceState.getSerializable("startDate");
		}

		// The order matters: initLayout fixes type and editMode, initValues fills the widgets, and
		// listeners are attached last.
		initLayout();
		initValues();
		updateColorRow();
		addOnClickListener();

		redrawTintedView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// save date so we can restore it on rotate screen
		outState.putSerializable("startDate", startDate);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Locks the screen to portrait only when the portrait_only resource is true; otherwise the
	 * device may rotate.
	 */
	public void initOrientation() {
		if (this.getResources().getBoolean(R.bool.portrait_only)) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * Shows or hides the rows for the entry type and the user's rights. It must run before
	 * initValues because it reloads eventToEdit and resets type from it.
	 */
	public void initLayout() {
		BCUser user = BCUser.getActiveUser();
		// The classroom row needs a userType other than 10, a child-care admin and a selected
		// classroom; initValues uses the same test.
		if (user.userType != 10 && user.isAdminChildCare() && HomeActivity.getClassroomSelected() != null)
			findViewById(R.id.row_classroom).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.row_classroom).setVisibility(View.GONE);

		if (eventToEdit != null) {
			
			// Reload the latest version of the event.
			BCCalendarEvent event = CalendarHelper.getInstance().findEventById(eventToEdit.getEventId());
			// When the cache no longer has the entry, the copy passed in the extras is kept.
			if (event != null)
				eventToEdit = event;
			
			type = eventToEdit.getType();
			editMode = canEditEvent();
		}

		// Types other than the three constants match no case and leave every row as laid out.
		switch ((int) type) {
		case BCCalendarEvent.EVENT_TYPE_EVENT: // event
			break;
		// A menu has a single date, so the end date, all-day and colour rows are hidden, the
		// food-type row is shown and the start label becomes Date.
		case BCCalendarEvent.EVENT_TYPE_MENU: // menu
			findViewById(R.id.row_enddate).setVisibility(View.GONE);
			findViewById(R.id.row_allday).setVisibility(View.GONE);
			findViewById(R.id.row_solid_food_type).setVisibility(View.VISIBLE);
			findViewById(R.id.row_event_color).setVisibility(View.GONE);
			TextView startDateTitle = (TextView) findViewById(R.id.startDateTitle);
			startDateTitle.setText(BCUtils.getLabel(R.string.Date));
			break;
		case BCCalendarEvent.EVENT_TYPE_LESSON: // lesson
			findViewById(R.id.row_allday).setVisibility(View.GONE);
			findViewById(R.id.row_event_color).setVisibility(View.GONE);
			showSelectLessonButton();
			break;
		}

		title.setText(getPageTitle());

		// Delete shows only for an existing entry the user may edit. The notify section shows only
		// when creating.
		if (eventToEdit != null) {
			if (editMode)
				buttonDelete.setVisibility(View.VISIBLE);
		} else
			findViewById(R.id.notifyLayout).setVisibility(View.VISIBLE);

		if (!editMode) {
			buttonSave.setVisibility(View.GONE);
			text.setEnabled(false);
			notes.setEnabled(false);
			allDayCheckBox.setEnabled(false);
		}
		// Reads eventToEdit's type, so this path expects an existing entry. For any other type the
		// button stays hidden.
		if (canOpenNewPost) {
			openNewPostButton = (Button) findViewById(R.id.openNewPostButton);
			if (eventToEdit.getType() == BCCalendarEvent.EVENT_TYPE_MENU) {
				openNewPostButton.setText(BCUtils.getLabel(R.string.SaveFoodEntryForChildren));
				openNewPostButton.setVisibility(View.VISIBLE);
			} else if (eventToEdit.getType() == BCCalendarEvent.EVENT_TYPE_EVENT) {
				openNewPostButton.setText(BCUtils.getLabel(R.string.SaveActivityEntryForChildren));
				openNewPostButton.setVisibility(View.VISIBLE);
			} else if (eventToEdit.getType() == BCCalendarEvent.EVENT_TYPE_LESSON) {
				openNewPostButton.setText(BCUtils.getLabel(R.string.SaveLessonEntryForChildren));
				openNewPostButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The lesson picker row shows only for a new entry of type 3 with no lesson chosen yet.
	 * Calling this again after a pick hides it.
	 */
	private void showSelectLessonButton() {
		if (type != 3
				|| eventToEdit != null
				|| lessonSelected != null) {
			findViewById(R.id.row_lesson).setVisibility(View.GONE);
		} else {
			findViewById(R.id.row_lesson).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * notificationStatus takes priority over type. Otherwise the label comes from type, whether an
	 * entry exists and editMode, with view_event for unknown types.
	 */
	private String getPageTitle() {

		if (notificationStatus != null)
			return BCUtils.getLabel(R.string.notification_event);
		else {
			switch ((int) type) {
			case BCCalendarEvent.EVENT_TYPE_EVENT:
				if (eventToEdit == null)
					return BCUtils.getLabel(R.string.create_event);
				else {
					return editMode ? BCUtils.getLabel(R.string.edit_event) : BCUtils.getLabel(R.string.view_event);
				}
			case BCCalendarEvent.EVENT_TYPE_MENU:
				if (eventToEdit == null)
					return BCUtils.getLabel(R.string.create_menu);
				else {
					return editMode ? BCUtils.getLabel(R.string.edit_menu) : BCUtils.getLabel(R.string.view_menu);
				}
			case BCCalendarEvent.EVENT_TYPE_LESSON:
				if (eventToEdit == null)
					return BCUtils.getLabel(R.string.create_lesson);
				else {
					return editMode ? BCUtils.getLabel(R.string.edit_lesson) : BCUtils.getLabel(R.string.view_lesson);
				}
			default:
				return BCUtils.getLabel(R.string.view_event);
			}
		}
	}

	/**
	 * Fills the form from eventToEdit, or with defaults for a new entry, then formats the date
	 * buttons and builds the attachment list.
	 */
	public void initValues() {
		BCUser user = BCUser.getActiveUser();

		if (eventToEdit == null) {
			// Couleur par défaut.
			color = BCPreferences.getEventColor(0);
			/* set the default classroom / user list as the current one */
			if (user.userType != 10 && user.isAdminChildCare() && HomeActivity.getClassroomSelected() != null) {
				// A new group entry targets only the classroom currently selected on the home
				// screen.
				long selectedCCid = HomeActivity.getClassroomSelected().userId;
				classrooms = new ArrayList<Long>();
				classrooms.add(selectedCCid);
				updateClassroomName();
			}
			// Builds the default notification text from the start date and the still-empty title.
			updateNotificationMessage();
			
			// Restores the notify choice that the checkbox listener last stored under the same key
			// 1.
			if (BCPreferences.isEventNotificationEnableForType(1)) {
				notificationEnable = true;
				notificationCheckbox.setChecked(true);
				findViewById(R.id.NotifyTextLayout).setVisibility(notificationEnable ? View.VISIBLE : View.GONE);
			}
			
			// A new entry starts in edit mode so the add-document button shows at once.
			editDocument = true;
			canEditAttachement = true;

		} else {
			text.setText(eventToEdit.getTitle());
			color = eventToEdit.getColor();

			long dayTimestamp = eventToEdit.getStartDate();
			long timeTimestamp = eventToEdit.getStartTime();
			long endDayTimestamp = eventToEdit.getEndDate();
			long endTimetimestamp = eventToEdit.getEndTime();
			boolean isAllDay = eventToEdit.isAllDay();
			// The start is rebuilt from the separate day and time stamps stored on the entry.
			startDate = BCDateUtils.getDateWithDayTimeStamp(dayTimestamp, timeTimestamp);
			allDayCheckBox.setChecked(isAllDay);

			// For a timed entry, an end on the same day with end time 0 means no end was set. In
			// that case endDate stays null and the button shows End.
			if (!isAllDay) {
				if (endDayTimestamp == dayTimestamp && endTimetimestamp == 0)
					endDate = null;
				else
					endDate = BCDateUtils.getDateWithDayTimeStamp(endDayTimestamp, endTimetimestamp);
			} else {
				// All-day entries keep only the day part of both dates.
				startDate = BCDateUtils.getDateWithDayTimeStamp(dayTimestamp);
				endDate = BCDateUtils.getDateWithDayTimeStamp(endDayTimestamp);
			}

			// Entries linked to a lesson show the lesson's title and description in the notes
			// instead of their own description.
			if (eventToEdit.getLessonTitle() != null && !eventToEdit.getLessonTitle().isEmpty()) {
				notes.setText(eventToEdit.getLessonTitle() + "\n" + eventToEdit.getLessonDescription());
			} else {
				notes.setText(eventToEdit.getDescription());
			}

			if (user.userType != 10 && user.isAdminChildCare()) {
				// For a grouped entry, the room selection is rebuilt from the user id of every
				// cached event in the group. An ungrouped entry leaves classrooms null, and
				// updateClassroomName then shows the entry's own room.
				if (eventToEdit.getGroupId() > 0) {
					classrooms = new ArrayList<Long>();
					List<BCCalendarEvent> groupEvents = CalendarHelper.getInstance().getEventsForGroupId(eventToEdit.getGroupId());
					if (groupEvents != null && groupEvents.size() > 0) {
						for (BCCalendarEvent event : groupEvents) {
							
							classrooms.add(event.getUserId());
						}
					}
				}
				updateClassroomName();
			}

			// The entry's own attachments are editable when editMode is true; attachments
			// inherited from a lesson are read-only.
			if (eventToEdit.getAttachments() != null) {
				attachments = eventToEdit.getAttachments();
				canEditAttachement = editMode;
			} else {
				if (eventToEdit.getLessonAttachments() != null) {
					attachments = eventToEdit.getLessonAttachments();
					canEditAttachement = false;
				}
			}
			// With no attachments at all, edit mode is switched on so the add button is offered
			// straight away.
			if (attachments == null || (attachments != null && attachments.length() == 0)) {
				editDocument = true;
				canEditAttachement = editMode;
			}
		}

		// For type 2 the food-type button is bound, and the stored menu type is shown only when it
		// is non-empty.
		if (type == 2) {
			buttonSolidFoodType = (Button) findViewById(R.id.ButtonSolidFoodType);
			if (eventToEdit != null && eventToEdit.getMenuType() != null
					&& eventToEdit.getMenuType().length() > 0) {
				menuType = eventToEdit.getMenuType();
				buttonSolidFoodType.setText(menuType);
			}
		}
		updateButtonsDate();
		buildAttachments();
	}

	/**
	 * Rebuilds the attachment row from scratch on every call, so callers run it after any change
	 * to attachments, editDocument or canEditAttachement. The row hides only when there are no
	 * attachments and nothing may be added.
	 */
	private void buildAttachments() {
		if (attachments == null && !canEditAttachement)
			findViewById(R.id.attachmentsRow).setVisibility(View.GONE);
		else {
			findViewById(R.id.attachmentsRow).setVisibility(View.VISIBLE);

			LinearLayout rl = (LinearLayout) findViewById(R.id.attachmentsContentRow);
			rl.removeAllViews();
			int i = 0;
			if (attachments != null && attachments.length() > 0) {
				// After this loop, i is one more than the attachment count. With three attachments
				// i is 4 and the add button still shows; with four, i is 5 and the button is
				// hidden.
				for (i = 0; i <= attachments.length(); i++) {
					try {
						final JSONObject attachment = attachments.getJSONObject(i);
						Button btnTag = new Button(this.getApplicationContext());
						btnTag.setText(attachment.getString("n"));
						btnTag.setBackgroundColor(getThemeColor(23));
						btnTag.setTextColor(getButtonColor());
						// In edit mode the delete icon signals that tapping removes the document
						// instead of opening it.
						if (editDocument)
							btnTag.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.drawable.delete_gray_small), null);
						btnTag.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								openDocument(attachment);
							}
						});
						rl.addView(btnTag);
					} catch (JSONException e) {
					}
				}
			}
			// An empty list leaves i at 0, so an editable entry with no documents always gets the
			// add button.
			if (i <= maxDocument && canEditAttachement && editDocument) {
				Button btnTag = new Button(this.getApplicationContext());
				btnTag.setBackgroundColor(getThemeColor(23));
				btnTag.setTextColor(getButtonColor());
				btnTag.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						addDocument();
					}
				});
				rl.setGravity(Gravity.CENTER_HORIZONTAL);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, BCUtils.dpToPixel(10), 0, BCUtils.dpToPixel(10));
				btnTag.setLayoutParams(layoutParams);
				btnTag.setBackgroundColor(getButtonColor());
				btnTag.setTextColor(Color.WHITE);
				btnTag.setText(R.string.AddDocument);
				rl.addView(btnTag);
			}

			// Modification des documents.
			documentEditButton = (Button) findViewById(R.id.ButtonDocumentEdit);
			// The edit toggle shows only for a saved entry that has attachments and may change
			// them.
			if (eventToEdit != null && attachments != null && attachments.length() > 0 && canEditAttachement) {
				documentEditButton.setVisibility(View.VISIBLE);
			} else
				documentEditButton.setVisibility(View.GONE);
			// Flipping edit mode changes how taps on the attachment buttons behave, so the list is
			// rebuilt.
			documentEditButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					editDocument = !editDocument;
					setEditDocumentButtonTitle();
					buildAttachments();
				}
			});
			setEditDocumentButtonTitle();
		}

	}

	/**
	 * Shows "done" while in edit mode and ChangeDocuments otherwise.
	 */
	private void setEditDocumentButtonTitle() {
		if (editDocument)
			documentEditButton.setText(R.string.done);
		else
			documentEditButton.setText(R.string.ChangeDocuments);
	}

	/**
	 * Accepts any MIME type through a chooser. The picked URI comes back in onActivityResult under
	 * SELECT_DOCUMENT.
	 */
	public void addDocument() {
		Intent mediaIntent = new Intent(Intent.ACTION_GET_CONTENT);
		mediaIntent.addCategory(Intent.CATEGORY_OPENABLE);
		mediaIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
		mediaIntent.setType("*/*"); // set mime type as per requirement
		mediaIntent = Intent.createChooser(mediaIntent, BCUtils.getLabel(R.string.AddDocument));
		startActivityForResult(mediaIntent, SELECT_DOCUMENT);
	}

	/**
	 * Rejects files larger than 3145728 bytes. Otherwise it stores the picked file and appends
	 * {"n": name} to attachments. A saved entry uploads the file at once; a new entry keeps it
	 * until doSend. The list is rebuilt even after the size alert.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SELECT_DOCUMENT && resultCode == RESULT_OK) {
			if (data != null) {
				Uri uri = data.getData();
				if (BCUtils.getFileSizeFromUri(this, uri) > 3145728L)
					BCUtils.showAlert(this, R.string.ErrorFileMaxSize);
				else {
					String fileName = BCUtils.getFilePathFromUri(this, uri);
					String dest = new File(fileName).getAbsolutePath();
					// The picked content is passed to BCUtils.copyFile with a file for the
					// resolved path; doAddDocument later reads that same name.
					BCUtils.copyFile(uri, BCUtils.getFile(null, dest), false);
					if (attachments == null)
						attachments = new JSONArray();
					JSONObject attachment = new JSONObject();
					try {
						attachment.put("n", fileName);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					attachments.put(attachment);
					if (eventToEdit != null)
						doAddDocument(fileName);
				}
				buildAttachments();
			}
		}
	}

	/**
	 * In edit mode, asks for confirmation and then removes the attachment. Otherwise it opens the
	 * document from the cache directory, downloading it first when no cached file exists.
	 */
	private void openDocument(final JSONObject attachment) {
		try {
			if (editDocument) {
				BCUtils.showYesNoAlert(this, BCUtils.getLabel(R.string.Confirm), "", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							
							JSONArray newAttachments = new JSONArray();
							// Matching is by name "n", so every attachment with that name is
							// dropped. Entries that cannot be read are skipped too.
							for (int i = 0; i < attachments.length(); ++i) {
								try {
									if (!attachments.getJSONObject(i).getString("n").equals(attachment.getString("n"))) {
										newAttachments.put(attachments.getJSONObject(i));
									}
								} catch (Exception e) {
								}
							}
							attachments = newAttachments;
							// A saved entry is updated on the server, and that callback rebuilds
							// the list. A new entry only has its local list redrawn.
							if (eventToEdit != null) {
								try {
									doDeleteDocument(attachment);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else
								buildAttachments();
						}
					}
				}, R.string.Remove, R.string.Cancel);
			} else {
				String name = attachment.getString("n");
				String mimeType = null;
				if (attachment.has("mt"))
					mimeType = attachment.getString("mt");
				File cacheDir = BCUtils.getCacheDir(getApplicationContext());
				// Cached copies are named after the attachment. A missing cache directory or name
				// leads to the download branch.
				final File target = cacheDir == null || name == null ? null : new File(cacheDir, name);
				if (target == null || !target.isFile()) {
					final ProgressDialog progress = ProgressDialog.show(this, "", BCUtils.getLabel(R.string.pleaseWait), true);
					// The download needs the attachment's "id". Without it, getLong throws and the
					// outer catch ends the call with no download.
					final String url = "GetCmd?" 
							+ "cmd=DocumentGet&"
							+ "docid="+ attachment.getLong("id") +"&" 
							+ "eventid="+ eventToEdit.getEventId();
					final String mt = mimeType;
					// The network call runs off the UI thread. The progress dialog and the open or
					// error dialog are handled back on the UI thread.
					new Thread() {
						public void run() {
							final boolean success = BCConnect.getFile(url, target);
							runOnUiThread(new Runnable() {
								public void run() {
									progress.dismiss();
									if (!success)
										BCUtils.showError(EventActivity.this, R.string.ErrorDownloadDocument);
									else
										BCUtils.openDocument(EventActivity.this, target, mt);

								}
							});
						}
					}.start();
				} else
					BCUtils.openDocument(this, target, mimeType);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uploads the file bytes as a document of the saved entry, adding the group id when the entry
	 * is grouped. On success, the returned events refresh the cache, eventToEdit is reloaded and
	 * the list is redrawn.
	 */
	public void doAddDocument(String fileName) {
		byte[] buffer = BCUtils.getFileData(fileName);
		String parameters = "CalendarCmd" + "&command=addDocument" + "&eventId=" + eventToEdit.getEventId()
				+ "&returnlist=1" + "&isdoc=1" + "&filename=" + Uri.encode(fileName);
		if (eventToEdit.getGroupId() > 0)
			parameters += "&groupId=" + eventToEdit.getGroupId();
		BCConnect.asynchUploadRequest(EventActivity.this, R.string.savingPleaseWait, parameters, new BCConnectAsynchResult() {
			public void onError(String errorMsg, int code) {
				BCUtils.showError(EventActivity.this, errorMsg);
			}

			// The login screen opens whenever the request signals that a login is needed.
			public void redirectToLogin() {
				Intent intent = new Intent(EventActivity.this, LoginActivity.class);
				startActivity(intent);
			}

			@Override
			public void onSuccess(JSONObject jsonResult) throws JSONException {
				JSONArray events = jsonResult.getJSONArray("events");
				CalendarHelper.getInstance().updateEvents(events);
				eventToEdit = CalendarHelper.getInstance().findEventById(eventToEdit.getEventId());
				// The local list is replaced by the server's version only when the screen already
				// had one.
				if (attachments != null) {
					attachments = eventToEdit.getAttachments();
				}
				buildAttachments();

			}
		}, buffer);
	}

	/**
	 * Sends a delete request carrying the file name, plus the document id when the attachment has
	 * one. It throws if "n" is missing, and openDocument catches that. The reply refreshes the
	 * cache the same way as doAddDocument.
	 */
	public void doDeleteDocument(JSONObject attachment) throws JSONException {
		String fileName = attachment.getString("n");
		String parameters = "CalendarCmd" + "&command=deleteDocument" + "&eventId=" + eventToEdit.getEventId()
				+ "&returnlist=1" + "&isdoc=1" + "&filename=" + Uri.encode(fileName);
		if (attachment.has("id"))
			parameters += "&docid=" + attachment.getLong("id");

		if (eventToEdit.getGroupId() > 0)
			parameters += "&groupId=" + eventToEdit.getGroupId();
		// Uses a command request with no payload, unlike the upload used for adding.
		BCConnect.asynchCommandRequest(EventActivity.this, R.string.savingPleaseWait, parameters, new BCConnectAsynchResult() {
			public void onError(String errorMsg, int code) {
				BCUtils.showError(EventActivity.this, errorMsg);
			}

			public void redirectToLogin() {
				Intent intent = new Intent(EventActivity.this, LoginActivity.class);
				startActivity(intent);
			}

			@Override
			public void onSuccess(JSONObject jsonResult) throws JSONException {
				JSONArray events = jsonResult.getJSONArray("events");
				CalendarHelper.getInstance().updateEvents(events);
				eventToEdit = CalendarHelper.getInstance().findEventById(eventToEdit.getEventId());
				if (attachments != null) {
					attachments = eventToEdit.getAttachments();
				}
				buildAttachments();

			}
		}, null);
	}

	/**
	 * The time part is shown unless all-day is checked. A null end shows the End label instead.
	 */
	private void updateButtonsDate() {
		buttonStartDate.setText(BCDateUtils.formatDateTimeForButton(startDate, false, !allDayCheckBox.isChecked()));

		if (endDate == null) {
			buttonEndDate.setText(BCUtils.getLabel(R.string.End));
		}
		else
			buttonEndDate.setText(BCDateUtils.formatDateTimeForButton(endDate, false, !allDayCheckBox.isChecked()));
	}

	/**
	 * Listeners that only view or cancel are always attached; the date, colour, save and food-type
	 * handlers are attached only in editMode.
	 */
	public void addOnClickListener() {

		// Toggling all-day only reformats the buttons and leaves both dates as they are; doSend
		// reads the checkbox when saving.
		BCUtils.safeSetOnClickListener(R.id.allDayCheckbox, this, new View.OnClickListener() {
			public void onClick(View v) {
				buttonStartDate.setText(BCDateUtils.formatDateTimeForButton(startDate, false, !allDayCheckBox.isChecked()));
				if (endDate != null)
					buttonEndDate.setText(BCDateUtils.formatDateTimeForButton(endDate, false, !allDayCheckBox.isChecked()));
			}
		});

		findViewById(R.id.ButtonCancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EventActivity.this.finish();
			}
		});

		// The room dialog opens only when a selection exists, and it is read-only outside
		// editMode.
		findViewById(R.id.pickerTextValue).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (classrooms != null) {
					SelectMultipleRoomDialog selectMultipleRoomDialog = new SelectMultipleRoomDialog(EventActivity.this, classrooms, editMode, new SelectMultipleRoomListener() {

						public void onReturn(List<Long> classroomsList) {
							classrooms = classroomsList;
							updateClassroomName();
						}
					});
					selectMultipleRoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					selectMultipleRoomDialog.show();
				}
			}
		});


		// Stores the choice as the preference that initValues restores for the next new entry.
		notificationCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				notificationEnable = isChecked;
				findViewById(R.id.NotifyTextLayout).setVisibility(notificationEnable ? View.VISIBLE : View.GONE);
				BCPreferences.setEventNotificationEnableForType(notificationEnable, 1);
			}
		});
		
		notificationTextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The input starts with the current title. An empty answer is rejected and the
				// title stays unchanged.
				BCUtils.showInputAlert(EventActivity.this, null, notificationTitle, BCUtils.getLabel(R.string.EventNotifyTitle),
						new BCUtils.InputAlertListener() {
							public void onOkPressed(String newText) {
								if (newText != null && newText.length() > 0) {
									notificationTitle = newText;
									updateCustomNotificationMessage();
								} else {
									BCUtils.showAlert(EventActivity.this, BCUtils.getLabel(R.string.EventNotifyTitleError));
								}
							}

							public void onCancelPressed() {
							}
						});
			}
		});

		// Every change to the title rebuilds the automatic notification text, replacing any custom
		// text entered earlier.
		text.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateNotificationMessage();
			}
		});

		if (editMode) {
			buttonStartDate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showStartDateTimeDialog();
				}
			});

			buttonEndDate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// For type 3 only the end time is picked, and the day is taken from the
					// existing end or the start.
					if (type == 3) {
						showTimeDialog();
					} else {
						showEndDateTimeDialog();
					}

				}
			});

			findViewById(R.id.Color).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					openColor();
				}
			});

			buttonSave.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					askForModification();
				}
			});

			findViewById(R.id.ButtonSolidFoodType).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onButtonSolidFoodType();
				}
			});

		}

		// Always attached; initLayout shows the button only when the entry may be edited.
		buttonDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				doDelete();
			}
		});

		if (canOpenNewPost) {
			// Opens the post editor with the status kind that matches the entry type, then closes
			// this screen.
			openNewPostButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (eventToEdit.getType() == BCCalendarEvent.EVENT_TYPE_MENU)
						StatusUIHelper.editStatus(BCStatus.SCSTATUS_EATING, null, EventActivity.this, 0, eventToEdit);
					else if (eventToEdit.getType() == BCCalendarEvent.EVENT_TYPE_EVENT)
						StatusUIHelper.editStatus(BCStatus.SCSTATUS_ACTIVITIES, null, EventActivity.this, 0, eventToEdit);
					else if (eventToEdit.getType() == BCCalendarEvent.EVENT_TYPE_LESSON)
						StatusUIHelper.editStatus(BCStatus.SCSTATUS_LESSON, null, EventActivity.this, 0, eventToEdit);
					EventActivity.this.finish();
				}
			});
		}

		findViewById(R.id.openLessonButton)
				.setOnClickListener(
						new View.OnClickListener() {
							public void onClick(View v) {
								// Picking a lesson takes the title from the course found by course
								// id and the notes from the lesson's title and description. The
								// end is set to the start plus the lesson duration: for example,
								// 09:00 plus 45 minutes gives 09:45. Attachments are replaced only
								// when the lesson has some.
								LessonsDatasDialog viewer = new LessonsDatasDialog(EventActivity.this, new LessonsDatasListener() {

									@Override
									public void onReturn(BCLesson
											                     lesson) {
										lessonSelected = lesson;
										BCLesson lsn = LessonHelper
												.getInstance()
												.getLessonById
														(
																lessonSelected.getCourseId()
														);

										text.setText(lsn.getTitle());

										String notesValue = lessonSelected.getTitle();
										if (lessonSelected.getDescription() != null)
											notesValue += "\n" + lessonSelected.getDescription();
										notes.setText(notesValue);
										Calendar cal = Calendar
												.getInstance();
										cal.setTime(startDate);
										cal.add(Calendar.MINUTE, lessonSelected.getDuration());
										setEndTime(cal.getTime());
										if (lesson.getAttachments() != null
												&& lesson.getAttachments().length() > 0) {
											attachments = lesson.getAttachments();
											buildAttachments();
										}
										// Locks the text fields and hides the picker, so a lesson
										// can be chosen only once per screen.
										disableInputForLesson();
										showSelectLessonButton();
									}

									@Override
									public void onCancel() {

									}
								});

								viewer.show();
							}
						}
				);
	}

	/**
	 * Shows the food-type labels in a list dialog with the current menuType highlighted. A pick
	 * sets menuType and also copies it into the title field.
	 */
	public void onButtonSolidFoodType() {
		final String[] themes = CategoryLabels.getLabelsTitle(BCStatus.SCSTATUS_SOLID_FOOD_TYPE, getApplicationContext(), false);

		final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(new ContextThemeWrapper(this, ThemeUtils.getInstance().getTheme()));

		ViewGroup row = (ViewGroup) this.getLayoutInflater().inflate(R.layout.list_dialog, null);

		builder.setView(row);
		TextView title = (TextView) row.findViewById(R.id.dialogTitle);
		title.setText(R.string.solid_food_type);

		row.findViewById(R.id.layoutTitle).setBackgroundColor(getTintColor());

		menuTypeSelection = BCUtils.findSelection(menuType, themes);
		// Rows are inflated here so the colour swatch can be hidden and the selected row tinted.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.dialog_color, themes) {

			public View getView(int position, View convertView, ViewGroup parent) {

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View view;
				if (convertView == null) {
					view = inflater.inflate(R.layout.dialog_color, parent, false);
				} else {
					view = convertView;
				}
				ImageView color = (ImageView) view.findViewById(R.id.Color);
				color.setVisibility(View.GONE);
				TextView text = (TextView) view.findViewById(R.id.TextColor);
				text.setText(themes[position]);

				if (position == menuTypeSelection) {
					view.setBackgroundColor(getTintColor());
					text.setTextColor(Color.BLACK);
				} else {
					view.setBackgroundColor(getThemeColor(23));
				}

				return view;
			}
		};
		ListView themesList = (ListView) row.findViewById(R.id.list);
		themesList.setAdapter(adapter);

		// The dialog is created before the item listener so that the listener can dismiss it.
		final android.app.AlertDialog typeMenuDialog = builder.create();
		themesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				menuTypeSelection = position;
				// The bounds check keeps menuType unchanged if the position is outside the label
				// array.
				if (menuTypeSelection >= 0 && menuTypeSelection < themes.length) {
					menuType = themes[menuTypeSelection];
				}
				if (menuTypeSelection >= 0 && menuTypeSelection < themes.length && buttonSolidFoodType != null) {
					buttonSolidFoodType.setText(menuType);
					text.setText(menuType);
				}
				typeMenuDialog.dismiss();
			}
		});

		View postButton = row.findViewById(R.id.CancelButton);
		postButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				typeMenuDialog.dismiss();
			}
		});

		typeMenuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		typeMenuDialog.show();
	}

	/**
	 * Locks title and notes only when a lesson was picked or the stored entry has a lesson id
	 * above 0.
	 */
	private void disableInputForLesson() {
		if (lessonSelected != null || (eventToEdit != null && eventToEdit.getLessonId() > 0)) {
			text.setEnabled(false);
			notes.setEnabled(false);
		}
	}

	/**
	 * Builds the default text as the EventNew label, a space, the formatted start day, a comma and
	 * the title. It overwrites any custom title and runs on title changes, date picks and in
	 * initValues.
	 */
	private void updateNotificationMessage() {
		String day = BCDateUtils.formatDateTimeWithoutDay(startDate, true, allDayCheckBox.isChecked());
		String title = text.getText().toString();

		String newTitle = day + ", " + title;
		notificationTitle = BCUtils.getLabel(R.string.EventNew) + " " + newTitle;
		notificationTextButton.setText(notificationTitle);
	}

	/**
	 * Shows a title typed by the user without rebuilding it from the date.
	 */
	private void updateCustomNotificationMessage() {
		notificationTextButton.setText(notificationTitle);
	}

	private void openColor() {
		ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, ColorPickerType.EVENT_COLOR, this);
		colorPickerDialog.show();
	}

	private void showStartDateTimeDialog() {
		showDateTimeDialog(buttonStartDate, startDate);
	}

	/**
	 * A null time falls back to the current moment.
	 */
	public void setStartTime(Date time) {

		if (time == null)
			time = new Date();
		startDate = time;
		buttonStartDate.setText(BCDateUtils.formatDateTimeForButton(startDate, false, !allDayCheckBox.isChecked()));
	}

	private void showEndDateTimeDialog() {
		showDateTimeDialog(buttonEndDate, endDate);
	}

	/**
	 * A null time falls back to now. For type 3 the button shows only the time, because the end
	 * shares the start's day.
	 */
	public void setEndTime(Date time) {
		if (time == null)
			time = new Date();

		endDate = time;
		String endTime = BCDateUtils.formatDateTimeForButton(endDate, false, !allDayCheckBox.isChecked());

		if (type == 3) {

			endTime = BCDateUtils.formatTime(endDate);
		}

		buttonEndDate.setText(endTime);
	}

	/**
	 * Called when the date/time is changed in one the DateTimeDialog. Updates
	 * the start or end date matching the given button.
	 */
	void onDateChanged(Button buttonToSetOnOk, Date newDateTime) {
		// Matched by identity against the two date buttons; any other button changes nothing.
		if (buttonToSetOnOk == buttonStartDate) {
			setStartTime(newDateTime);
		} else if (buttonToSetOnOk == buttonEndDate) {
			setEndTime(newDateTime);
		}
	}

	/**
	 * Bring up a dialog allowing the user to select the end time.
	 */

	void showTimeDialog() {
		// The picker starts at the end time if one exists, else at the start time. For example,
		// with a start of 09:00 and no end, the picker shows 09:00, and choosing 10:30 sets the
		// end to 10:30 on the start's day.
		long time = BCDateUtils.getTimeTimeStampFromDate(startDate);
		Date _time = endDate;
		if (_time != null)
			time = BCDateUtils.getTimeTimeStampFromDate(endDate);
		final Dialog mTimeDialog = new Dialog(this);
		LayoutInflater inflater = getLayoutInflater();

		LinearLayout timePanel = (LinearLayout) inflater.inflate(R.layout.time_dialog, null);
		final TimePicker timePicker = (TimePicker) timePanel.findViewById(R.id.TimePicker);

		timePicker.setIs24HourView(BCDateUtils.isTimeFormat24h());

		timePicker.setCurrentHour(BCDateUtils.HourFromTimeStamp(time));
		timePicker.setCurrentMinute(BCDateUtils.MnFromTimeStamp(time));

		View.OnClickListener setListener = new View.OnClickListener() {

			public void onClick(View v) {

				int hour = timePicker.getCurrentHour();
				int minute = timePicker.getCurrentMinute();

				// A copy is made so the end and start never share the same Date instance.
				if (endDate == null)
					endDate = new Date(startDate.getTime());

				Calendar calendar = Calendar.getInstance();
				calendar.setTime(endDate);
				calendar.set(Calendar.HOUR_OF_DAY, hour);

				calendar.set(Calendar.MINUTE, minute);

				setEndTime(calendar.getTime());

				mTimeDialog.dismiss();

			}
		};

		Button okButton = (Button) (timePanel.findViewById(R.id.SetDateTime));
		okButton.setOnClickListener(setListener);
		okButton.getBackground().setColorFilter(BCPreferences.getColorButtonTextForKid(null), PorterDuff.Mode.SRC_ATOP);

		Button cancelButton = (Button) (timePanel.findViewById(R.id.CancelDialog));
		cancelButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mTimeDialog.cancel();
			}
		});

		mTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		mTimeDialog.setContentView(timePanel);
		timePicker.setIs24HourView(BCDateUtils.isTimeFormat24h());
		mTimeDialog.show();

	}

	/**
	 * Opens a combined date and time picker capped at 480dp wide. A null date shows the current
	 * moment. OK passes the result to onDateChanged and then refreshes the notification text.
	 */
	void showDateTimeDialog(final Button buttonToSetOnOk, final Date date) {
		final Dialog mDateTimeDialog = new Dialog(this);

		LayoutInflater inflater = getLayoutInflater();

		RelativeLayout dateTimePanel = (RelativeLayout) inflater.inflate(R.layout.date_time_dialog, null);

		final DateTimePicker mDateTimePicker = (DateTimePicker) dateTimePanel.findViewById(R.id.DateTimePicker);
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int maxWidthPixels = BCUtils.dpToPixel(480);
		if (screenWidth > maxWidthPixels) {
			android.view.ViewGroup.LayoutParams param = mDateTimePicker.getLayoutParams();
			param.width = maxWidthPixels;
			mDateTimePicker.setLayoutParams(param);
			View buttonsPanel = dateTimePanel.findViewById(R.id.ControlButtons);
			android.view.ViewGroup.LayoutParams param2 = buttonsPanel.getLayoutParams();
			param2.width = maxWidthPixels;
			buttonsPanel.setLayoutParams(param2);
		}

		mDateTimePicker.setIs24HourView(BCDateUtils.isTimeFormat24h());
		// The year argument counts from 1900, so the earliest selectable date is 1 January 2000.
		mDateTimePicker.setMinDate(new Date(100, 0, 1));
		Date _date = date;
		if (_date == null)
			_date = new Date();

		mDateTimePicker.setDateTime(_date);

		View.OnClickListener setListener = new View.OnClickListener() {
			public void onClick(View v) {
				Date date = mDateTimePicker.getDateTime().getTime();
				mDateTimeDialog.dismiss();
				onDateChanged(buttonToSetOnOk, date);
				updateNotificationMessage();
			}
		};

		Button okButton = (Button) (dateTimePanel.findViewById(R.id.SetDateTime));
		okButton.setOnClickListener(setListener);
		okButton.getBackground().setColorFilter(BCPreferences.getColorButtonTextForKid(null), PorterDuff.Mode.SRC_ATOP);

		Button cancelButton = (Button) (dateTimePanel.findViewById(R.id.CancelDialog));
		cancelButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mDateTimeDialog.cancel();
			}
		});

		mDateTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDateTimeDialog.setContentView(dateTimePanel);
		mDateTimePicker.setIs24HourView(BCDateUtils.isTimeFormat24h());
		mDateTimeDialog.show();
	}

	/**
	 * Applies the preference colours to the fields, status bar, delete icon, checkboxes, date
	 * buttons and lesson button. Below Lollipop the checkboxes are tinted through the compat
	 * helper.
	 */
	public void redrawTintedView() {
		notes.getBackground().setColorFilter(getTintColor(), PorterDuff.Mode.SRC_ATOP);
		text.getBackground().setColorFilter(getTintColor(), PorterDuff.Mode.SRC_ATOP);

		BCPreferences.changeStatusBarColor(this, null);
		
		((ImageView) findViewById(R.id.ButtonDelete)).setImageResource(isNightMode ? R.drawable.delete_white : R.drawable.delete);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			CompoundButtonCompat.setButtonTintList(allDayCheckBox, ColorStateList.valueOf(getTintColor()));
			CompoundButtonCompat.setButtonTintList(notificationCheckbox, ColorStateList.valueOf(getTintColor()));
		}
		else {
			allDayCheckBox.setButtonTintList(ColorStateList.valueOf(getTintColor()));
			notificationCheckbox.setButtonTintList(ColorStateList.valueOf(getTintColor()));
		}
		
		buttonStartDate.setTextColor(getBorderlessButtonTextColor());
		buttonEndDate.setTextColor(getBorderlessButtonTextColor());
		
		((Button)findViewById(R.id.openLessonButton)).setBackgroundColor(getButtonColor());
	}

	/**
	 * Blends the button colour toward black by 10% in day mode and toward white by 40% in night
	 * mode.
	 */
	public int getBorderlessButtonTextColor() {
		return ColorUtils.blendARGB(getButtonColor(), isNightMode ? Color.WHITE : Color.BLACK, isNightMode ? 0.4f : 0.1f);
	}

	public int getTintColor() {
		return BCPreferences.getTintColor(null);
	}

	public int getButtonColor() {
		return BCPreferences.getButtonColor(null);
	}
	
	/**
	 * Denies editing for userType 1, for userType 10 on grouped entries and for multiloc entries.
	 * It reads eventToEdit, so it is called only when that field is set.
	 */
	private boolean canEditEvent() {
		BCUser user = BCUser.getActiveUser();
		return user.userType != 1
				&& !(user.userType == 10 && eventToEdit.getGroupId() > 0)
				&& !eventToEdit.isMultiloc();
	}


	/**
	 * The picker returns an index, which BCPreferences maps to the colour string stored on the
	 * entry.
	 */
	public void onReturnColor(int colorREturn, ColorPickerType type) {
		color = BCPreferences.getEventColor(colorREturn);
		updateColorRow();
	}

	/**
	 * Paints the colour row as a rounded swatch with a 15 px corner radius.
	 */
	private void updateColorRow() {
		ImageView _color = (ImageView) findViewById(R.id.Color);
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor(color));
		gd.setCornerRadius(15);
		_color.setBackground(gd);
	}

	/**
	 * With no selection on an existing entry, shows that entry's own room. One id shows its name;
	 * more ids fill %NB% in nb_classrooms, so three rooms shows "3" in the label.
	 */
	private void updateClassroomName() {
		if (classrooms == null && eventToEdit != null)
			buttonClassrooms.setText(getRoomName(eventToEdit.getUserId()));
		else if (classrooms.size() == 1) {
			buttonClassrooms.setText(getRoomName(classrooms.get(0)));
		} else
			buttonClassrooms.setText(BCUtils.getLabel(R.string.nb_classrooms).replace("%NB%", String.valueOf(classrooms.size())));
	}

	/**
	 * Id 0 stands for all classrooms. Other ids are searched in roomList, and null is returned
	 * when none matches.
	 */
	public String getRoomName(long roomId) {
		if (roomId == 0)
			return BCUtils.getLabel(R.string.All_Classrooms);
		if (roomList != null) {
			Iterator<JSONObject> iterator = roomList.iterator();
			while (iterator.hasNext()) {
				JSONObject listObjects = iterator.next();
				if (listObjects.optLong("id") == roomId)
					return listObjects.optString("name");
			}
		}
		return null;
	}

	/**
	 * Saves the form. An empty title shows an alert and saves nothing. An existing entry object is
	 * changed in place. The JSON is queued for sync, one copy per target room goes to the local
	 * cache, and the screen closes with RESULT_OK.
	 */
	private void doSend() {

		if (text.getText().length() == 0) {
			BCUtils.showAlert(this, BCUtils.getLabel(R.string.error_title));
			return;
		}

		BCUser user = BCUser.getActiveUser();
		BCCalendarEvent event = eventToEdit != null ? eventToEdit : new BCCalendarEvent();

		event.setLocalId(eventToEdit != null ? eventToEdit.getLocalId() : BCCalendarEvent.generateNewLocalId());
		event.setStartDate(BCDateUtils.getDayTimeStampFromDate(startDate));
		// Without an end date, the end day equals the start day.
		event.setEndDate(endDate != null ? BCDateUtils.getDayTimeStampFromDate(endDate) : BCDateUtils.getDayTimeStampFromDate(startDate));

		if (allDayCheckBox.isChecked()) {
			event.setEndTime(0);
			event.setStartTime(0);
			event.setAllDay(true);
		} else {
			event.setStartTime(BCDateUtils.getTimeTimeStampFromDate(startDate));
			// A timed entry with no end keeps whatever end time the event object already held.
			if (endDate != null)
				event.setEndTime(BCDateUtils.getTimeTimeStampFromDate(endDate));
			event.setAllDay(false);
		}
		event.setType(type);
		
		event.setTitle(text.getText().toString());
		event.setDescription(notes.getText().toString());

		event.setColor(color);

		// The child care comes from the home screen's selected classroom, or else from the user's
		// own child care. An existing entry keeps its stored value.
		long ccid = 0;
		if (HomeActivity.classroomSelectedCCid > 0)
			ccid = HomeActivity.classroomSelectedCCid;
		else {
			BCChildCare ccId = user.getChildCare();
			if (ccId != null)
				ccid = ccId.ccId;
		}
		if (lessonSelected != null) {
			event.setLessonId(lessonSelected.getLessonId());
		}
		if (menuType != null) {
			event.setMenuType(menuType);
		}
		event.setCcId(eventToEdit != null ? eventToEdit.getCcId() : ccid);

		// Without a child care or a room selection, the entry belongs to the user alone. Otherwise
		// it is grouped: an existing group id is kept, or a fresh local id is used.
		if (ccid == 0 || classrooms == null) {
			event.setUserId(user.userId);
		} else {
			event.setGroupId(eventToEdit != null ? eventToEdit.getGroupId() : BCCalendarEvent.generateNewLocalId());
			String uids = "";
			// Ids are joined with trailing semicolons, so rooms 12 and 15 give "12;15;".
			for (Long uid : classrooms) {
				uids += uid + ";";
			}
			event.setUids(uids);
		}

		try {
			JSONObject jsonObject = event.getJSONObject();
			if (notificationEnable) {
				jsonObject.put("notify", true);
				jsonObject.put("notifyTitle", notificationTitle);
			}
			// A new entry with attachments is queued once per attachment. Each copy carries the
			// full list and its own "localidIndex", from 0 up to the count minus 1.
			if (eventToEdit == null && attachments != null && attachments.length() > 0) {
				jsonObject.put("attachments", attachments);
				for (int i = 0; i < attachments.length(); ++i) {
					JSONObject newJsonObject = new JSONObject(jsonObject.toString());
					newJsonObject.put("localidIndex", i);
					BCSynchronizer.getSynchronizer().addEventEntryToSend(newJsonObject);
				}
			}
			else {
				BCSynchronizer.getSynchronizer().addEventEntryToSend(jsonObject);
			}

			JSONArray array = new JSONArray();
			// The local cache gets one copy per room, with "uids" swapped for that room's "uid".
			if (classrooms == null || classrooms.size() <= 0) {
				array.put(jsonObject);
			} else {
				for (Long uid : classrooms) {
					JSONObject json = new JSONObject(jsonObject.toString());
					json.remove("uids");
					json.put("uid", uid);
					array.put(json);
				}

				// For an edited group, cached members whose room was deselected are marked deleted
				// in the same update.
				if (eventToEdit != null) {
					List<BCCalendarEvent> otherEvents = CalendarHelper.getInstance().getEventsForGroupId(eventToEdit.getGroupId());
					if (otherEvents != null && otherEvents.size() > 0) {
						for (BCCalendarEvent otherEvent : otherEvents) {
							long otherClasseId = otherEvent.getUserId();
							if (!classrooms.contains(new Long(otherClasseId))) {
								otherEvent.setDeleted(true);
								array.put(otherEvent.getJSONObject());
							}
						}
					}
				}
			}
			CalendarHelper.getInstance().updateEvents(array);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// When hosted inside a parent activity, the result is set on the parent.
		if (getParent() == null) {
			this.setResult(RESULT_OK);
		} else {
			getParent().setResult(RESULT_OK);
		}
		BCUtils.showToast(this, BCUtils.getLabel(R.string.EntrySaved));
		finish();
	}

	/**
	 * Asks for confirmation. Users other than userType 1 are then offered a notification prefilled
	 * with a cancel message: OK with text notifies, empty text shows an alert and deletes nothing,
	 * and Cancel deletes without notifying. A status opened from a notification is queued for
	 * deletion on its kid's local info instead.
	 */
	private void doDelete() {
		BCUtils.showYesNoAlert(this, BCUtils.getLabel(notificationStatus != null ? R.string.ConfirmDeleteStatus : R.string.delete_event),
				BCUtils.getLabel(R.string.Confirm), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							if (notificationStatus == null) {
								if (BCUser.getActiveUser().userType != 1) {
									String day = BCDateUtils.formatDateTimeWithoutDay(startDate, true, allDayCheckBox.isChecked());
									String title = text.getText().toString();
									String newTitle = day + ", " + title;
									String message = BCUtils.getLabel(R.string.EventCancel) + " " + newTitle;
									BCUtils.showYesNoInputAlert(EventActivity.this, null, message, BCUtils.getLabel(R.string.EventNotifyParents),
											new BCUtils.InputAlertListener() {
												public void onOkPressed(String newText) {
													if (newText != null && newText.length() > 0) {
														notificationEnable = true;
														notificationTitle = newText;
														performDelete();
													} else {
														BCUtils.showAlert(EventActivity.this, BCUtils.getLabel(R.string.EventNotifyTitleError));
													}

												}

												public void onCancelPressed() {
													notificationEnable = false;
													performDelete();
												}
											});
								} else {
									performDelete();
								}

							} else {
								EventActivity.this.finish();
								BCUser.getActiveUser().getKid(notificationStatus.kidId).getLocalInfo().addEntryToDelete(notificationStatus);
							}
						}
					}
				});
	}

	/**
	 * Marks the entry deleted and queues it once, with the notify fields if enabled. In the local
	 * cache an ungrouped entry is replaced by itself, and every cached member of a group is marked
	 * deleted. It closes without a toast.
	 */
	private void performDelete() {
		try {
			eventToEdit.setDeleted(true);
			JSONObject jsonObject = eventToEdit.getJSONObject();
			if (notificationEnable) {
				jsonObject.put("notify", true);
				jsonObject.put("notifyTitle", notificationTitle);
			}

			BCSynchronizer.getSynchronizer().addEventEntryToSend(jsonObject);

			JSONArray array = new JSONArray();
			if (eventToEdit.getGroupId() <= 0) {
				array.put(jsonObject);
			} else {
				List<BCCalendarEvent> otherEvents = CalendarHelper.getInstance().getEventsForGroupId(eventToEdit.getGroupId());
				if (otherEvents != null && otherEvents.size() > 0) {
					for (BCCalendarEvent otherEvent : otherEvents) {
						otherEvent.setDeleted(true);
						array.put(otherEvent.getJSONObject());
					}
				}
			}
			CalendarHelper.getInstance().updateEvents(array);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (getParent() == null) {
			this.setResult(RESULT_OK);
		} else {
			getParent().setResult(RESULT_OK);
		}
		finish();
	}

	/**
	 * userType 1 and new entries save directly. Otherwise a change of start day, start time or
	 * all-day flag prompts to notify parents; an end-only change does not. For example, moving
	 * 09:00 to 10:00 on the same day prompts, while changing only the end saves quietly.
	 */
	private void askForModification() {
		final boolean needNotification;
		String message = null;
		BCUser user = BCUser.getActiveUser();

		if (user.userType == 1 || eventToEdit == null) {
			doSend();
		} else {
			String day = BCDateUtils.formatDateTimeWithoutDay(startDate, true, allDayCheckBox.isChecked());
			String newTitle = day + ", " + text.getText().toString();

			boolean shouldNotify = !(eventToEdit.getStartDate()
					== BCDateUtils.getDayTimeStampFromDate(startDate)
					&& eventToEdit.getStartTime()
					   == BCDateUtils.getTimeTimeStampFromDate(startDate)
					&& eventToEdit.isAllDay()
					   == allDayCheckBox.isChecked());
			needNotification = shouldNotify;

			if (needNotification) {
				message = BCUtils.getLabel(R.string.EventUpdate) + " " + newTitle;
			}

			if (needNotification) {
				BCUtils.showYesNoInputAlert(EventActivity.this, null, message, BCUtils.getLabel(R.string.EventNotifyParents),
						new BCUtils.InputAlertListener() {
							public void onOkPressed(String newText) {
								if (newText != null && newText.length() > 0) {
									notificationEnable = true;
									notificationTitle = newText;
									doSend();
								} else {
									BCUtils.showAlert(EventActivity.this, BCUtils.getLabel(R.string.EventNotifyTitleError));
								}

							}

							public void onCancelPressed() {
								notificationEnable = false;
								doSend();
							}
						});
			} else {
				doSend();
			}
		}
	}


}
