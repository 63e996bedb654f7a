/*
 * Draws one kid's reminders on a vertical 24-hour timeline and lets the user add, edit or delete
 * them through a bottom sheet. The timeline can only be scaled after the container's first layout,
 * so the global layout listener computes pixel sizes and then calls reloadDatas. reloadDatas
 * clears the container and redraws the grid, the current-time bar and one icon per reminder, with
 * one column per category. Each save or delete works on a copy of the reminder array and sends the
 * whole array to the server as KidSetInfo. The BCConnectAsynchResult callbacks then either reload
 * the kid from the returned user or restore the previous array.
 */
package com.ralmelor.bc.ui.settings;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.gridview.CategoryGridViewAdapter;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlannerActivity extends BCActivity implements BCConnectAsynchResult {
	LayoutInflater mInflater;
	RelativeLayout plannerContainer;
	Button addReminderButton;
	BCUser user;
	BCKid kid;
	/**
	 * Vertical pixels per minute of the day, set to graphHeight / 1440 in the layout listener;
	 * every y position is minutes since midnight times this value plus a fixed offset.
	 */
	double xOfMinute = 0;
	double graphHeight = 0;
	double graphWidth = 0;

	/**
	 * Reminders as JSON objects with "category" and "time" (epoch millis), plus "text" and
	 * "recurring" once saved; replaced by kid.reminders on each reload and by a copy before each
	 * change.
	 */
	JSONArray listReminder = new JSONArray();
	/**
	 * Side of each reminder icon in pixels, recomputed by initCategories from the number of
	 * category columns.
	 */
	int iconWidth = 40;
	/**
	 * Maps a category code to its column index, 0 being the most frequent category.
	 */
	Map<Integer, Integer> categoryIndex = new HashMap<>();
	int margin = 20;
	int leftMargin = 100;
	private BottomSheetDialog bottomSheetDialog;
	/**
	 * Array held just before the last change, restored by onError and redirectToLogin.
	 */
	private JSONArray lastSavedReminders;
	/**
	 * Category codes offered, in this order, by the new-reminder grid; the clicked grid position
	 * indexes this list to pick the category stored in the reminder.
	 */
	private final List<Integer> listButtons = Arrays.asList(
			200,
			300,
			350,

			2200,
			400,
			100,

			500,

			700,

			1100,
			1500,
			1400,
			800,

			2500,

			2700
	);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Get kid in function of ID
		Bundle extras = getIntent().getExtras();
		// The kid passed in the "kid" extra wins; the active kid is the fallback when there is no
		// extra or it holds no kid.
		if (extras != null) {
			kid = (BCKid) extras.getSerializable("kid");
		}
		if (kid == null) {
			kid = BCKid.getActiveKid();
		}

		setContentView(R.layout.plannerlayout);

		mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// initView must run first because getViewHeight registers its listener on
		// plannerContainer, which initView looks up; nothing is drawn until the layout pass
		// reports a size.
		initView();
		getViewHeight();

		addReminderButton = findViewById(R.id.ButtonAddNew);
		addReminderButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// -1 marks a new reminder: the sheet opens on the category grid and saving appends
				// instead of replacing.
				editReminder(-1);
			}
		});

		ImageButton buttonCancel = findViewById(R.id.ButtonCancel);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume so that returning from the notification settings updates the
		// button below.
		user = BCUser.getActiveUser();

		Button buttonEnableNotification = findViewById(R.id.ButtonEnableNotification);
		// Shown when notifications for category 0 or category 3 are off; the click opens
		// Preferences with the "notifications" data URI.
		buttonEnableNotification.setVisibility((!user.isNotificationEnableByCategory(0) || !user.isNotificationEnableByCategory(3)) ? View.VISIBLE : View.GONE);
		buttonEnableNotification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getBaseContext(), Preferences.class);
				intent.setData(Uri.parse("notifications"));
				startActivity(intent);
			}
		});
	}

	private void initView() {
		((TextView)this.findViewById(R.id.toolBarName)).setText(R.string.Planner);
		this.findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(kid));
		plannerContainer = findViewById(R.id.plannerContainer);
	}

	/**
	 * Order matters: initGrid removes all views first, and initCategories must set categoryIndex
	 * and iconWidth before buildReminders positions icons. When kid.reminders is null the current
	 * listReminder is kept and redrawn.
	 */
	private void reloadDatas() {
		if (kid.reminders != null) {
			listReminder = kid.reminders;
		}

		initGrid();
		buildCurrentTime();
		initCategories();
		buildReminders();
	}

	private void getViewHeight(){
		ViewTreeObserver observer = plannerContainer.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed at once so the scale is computed and the timeline drawn only on the
				// first layout pass.
				plannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				// 100 px of height and 40 px of width are kept free; a 1540 px tall container
				// gives graphHeight 1440 and 1 px per minute, so 18:30 lands at 1110 + 25 = 1135.
				int viewHeight = plannerContainer.getHeight() - 100;
				graphHeight = viewHeight;
				graphWidth = plannerContainer.getWidth() - 40;

				xOfMinute = graphHeight / 1440;

				reloadDatas();
			}
		});
	}

	private void initGrid() {
		plannerContainer.removeAllViews();
		BCDateUtils.isTimeFormat24h();
		int step = 2;

		for (int i = 0; i <= (24 / step) ; i++) {
			TextView hourLabel = new TextView(this);
			hourLabel.setText(BCDateUtils.formatTime(i * step));
			hourLabel.setTextColor(getThemeColor(7));
			hourLabel.setTextSize(12);
			hourLabel.setX(0);
			int y = getYValueOfStatusFromDate(i * step);
			hourLabel.setY(y);
			plannerContainer.addView(hourLabel);

			View lineGrid = new View(this);
			lineGrid.setBackgroundColor(getThemeColor(7));
			// Lines start at leftMargin, right of the hour labels, and are 1 px tall.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) graphWidth - leftMargin, 1);
			lineGrid.setLayoutParams(params);
			lineGrid.setX(leftMargin);
			lineGrid.setY(y + 20);
			plannerContainer.addView(lineGrid);

		}
	}

	private void buildCurrentTime(){
		View currentTime = new View(this);
		currentTime.setBackgroundColor(getResources().getColor(R.color.blueTransparentColor));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) graphWidth - leftMargin, 5);
		currentTime.setLayoutParams(params);
		currentTime.setX(leftMargin);
		// Uses the same +20 offset as the grid lines so the 5 px bar sits on the lines' scale, not
		// the labels'.
		currentTime.setY(getYValueOfStatusFromDate(Calendar.getInstance()) + 20);
		plannerContainer.addView(currentTime);
	}

	private int getYValueOfStatusFromDate(Calendar date) {
		// Only hour and minute are read, so the date is ignored and each reminder is placed by its
		// time of day; 25 px is the top offset shared with the hour overload.
		return (int) ((date.get(Calendar.HOUR_OF_DAY) * 60 + date.get(Calendar.MINUTE)) * xOfMinute) + 25 ;
	}

	private void initCategories(){
		if (listReminder != null) {
			categoryIndex = new HashMap<>();
			Map<Integer, Integer> listCategory = new HashMap<>();

			//Get categories and count
			for (int i = 0; i < listReminder.length(); i++) {
				// optInt gives 0 when "category" is missing, so such reminders fall in the column
				// of category 0.
				int category = listReminder.optJSONObject(i).optInt("category");
				int count = 0;
				if (listCategory.get(category) != null) {
					count = listCategory.get(category);
				}
				count++;
				listCategory.put(category, count);
			}

			//Sort array by number of category
			List<Map.Entry<Integer, Integer>> entries = new ArrayList<>(listCategory.entrySet());
			// Most used categories first; ties go to the smaller category code, so the column
			// order stays the same between redraws.
			Collections.sort(entries, new Comparator<Map.Entry<Integer, Integer>>() {
				@Override
				public int compare(Map.Entry<Integer, Integer> a, Map.Entry<Integer, Integer> b) {
					int valueComparison = b.getValue().compareTo(a.getValue());
					if(valueComparison != 0) {
						return valueComparison;
					}
					return a.getKey().compareTo(b.getKey());
				}
			});

			LinkedHashMap<Integer, Integer> sortedByCount = new LinkedHashMap<>();
			for (Map.Entry<Integer, Integer> entry : entries) {
				sortedByCount.put(entry.getKey(), entry.getValue());
			}

			int cpt = 0;
			//Define index of categories
			for (Integer category: sortedByCount.keySet()) {
				categoryIndex.put(category, cpt);
				cpt++;
			}
			if(categoryIndex.size() > 0){
				// Columns share the width right of leftMargin with margin px between them;
				// graphWidth 980 and 3 categories give (980 - 60 - 100) / 3 = 273.
				iconWidth = (int) ((graphWidth - (margin * categoryIndex.size()) - leftMargin) / categoryIndex.size());
			}
			// Capped at the height of two hours on the timeline, so at 1 px per minute the 273
			// above becomes 120; with no reminders the previous width is only capped.
			iconWidth = (int) Math.min(xOfMinute * 120, iconWidth);
		}
	}

	private void buildReminders(){
		//Check all rows and add them on present time position
		if (listReminder != null) {

			Calendar date = Calendar.getInstance();
			int x = 0;

			for (int i = 0; i < listReminder.length(); i++) {
				int category = listReminder.optJSONObject(i).optInt("category");
				if (categoryIndex.get(category) != null) {
					// x is leftMargin plus index times (iconWidth + margin); index 2 with width
					// 120 gives 100 + 240 + 40 = 380. Each category read here is in categoryIndex,
					// since both come from the same listReminder.
					x = leftMargin + iconWidth * categoryIndex.get(category) + categoryIndex.get(category) * margin;
				}
				date.setTimeInMillis( listReminder.optJSONObject(i).optLong("time") );

				// Centres the icon vertically on the reminder's grid height, using the same +20 as
				// the grid lines.
				int y = getYValueOfStatusFromDate(date) - (iconWidth / 2) + 20;
				// The array position is passed so a click opens exactly this entry.
				RelativeLayout reminder = buildReminderButton(category, i, iconWidth, x, y);
				plannerContainer.addView(reminder);
			}
		}
	}

	private RelativeLayout buildReminderButton(int category, int pos, int width, int X, int Y){
		RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.planner_category, null);
		ImageView imageView = relativeLayout.findViewById(R.id.categoryListItemImage);
		imageView.setImageResource(BCStatus.get2020DrawableIdForCategory(category, null));
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, width);
		relativeLayout.setLayoutParams(params);
		relativeLayout.setX(X);
		relativeLayout.setY(Y);
		//Add small icon inside the category to show that this reminder is periodic
		int icRemWidth = (int) (width * 0.3);
		ImageView icReminder = relativeLayout.findViewById(R.id.reminderIcon);
		RelativeLayout.LayoutParams reminderLayoutParams = (RelativeLayout.LayoutParams)icReminder.getLayoutParams();
		reminderLayoutParams.width = icRemWidth;
		reminderLayoutParams.height = icRemWidth;

		icReminder.setLayoutParams(reminderLayoutParams);

		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				editReminder(pos);
			}
		});

		return relativeLayout;
	}

	private void editReminder(int pos){
		// A new sheet is built on each call and kept in the field so the network callbacks can
		// dismiss it.
		bottomSheetDialog = new BottomSheetDialog(
				PlannerActivity.this, R.style.BottomSheetDialogTheme
		);

		View bottomSheetView = getLayoutInflater()
				.inflate(
						R.layout.planner_edit_category,
						null
				);

		bottomSheetDialog.setContentView(bottomSheetView);

		Button closeButton = bottomSheetView.findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				bottomSheetDialog.dismiss();
			}
		});

		if (pos == -1) {
			populateCategoryGridView(bottomSheetView, pos);
		} else {
			// Parsing the entry from its string form gives an independent object, so edits made in
			// the sheet, time included, reach listReminder only on save.
			String reminder = listReminder.optJSONObject(pos).toString();
			try {
				populateEditReminder(bottomSheetView, new JSONObject(reminder), pos);
			} catch (JSONException e){
				BCUtils.log(Level.SEVERE, e.getMessage());
			}

		}

		bottomSheetDialog.show();
	}

	private void populateCategoryGridView(View view, int pos) {
		RelativeLayout selectCategoryLayout = view.findViewById(R.id.selectCategoryLayout);
		selectCategoryLayout.setVisibility(View.VISIBLE);

		GridView gridViewCategories = view.findViewById(R.id.gridViewCategories);
		LinearLayout editReminderLayout = view.findViewById(R.id.editReminderLayout);
		editReminderLayout.setVisibility(View.GONE);

		CategoryGridViewAdapter adapter = new CategoryGridViewAdapter(this, listButtons);
		gridViewCategories.setAdapter(adapter);
		gridViewCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View clickedView, int clickPos, long l) {
				JSONObject object = new JSONObject();
				try {
					// Picking a category switches the same sheet to the edit panel with a reminder
					// holding only the category; populateEditReminder adds the time.
					object.put("category", listButtons.get(clickPos));
					populateEditReminder(view, object, pos);
				} catch (JSONException e){
					BCUtils.log(Level.SEVERE, e.getMessage());
				}
			}
		});
	}

	private void populateEditReminder(View view, JSONObject reminder, int pos){
		RelativeLayout selectCategoryLayout = view.findViewById(R.id.selectCategoryLayout);
		LinearLayout editReminderLayout = view.findViewById(R.id.editReminderLayout);
		selectCategoryLayout.setVisibility(View.GONE);
		editReminderLayout.setVisibility(View.VISIBLE);

		int category = reminder.optInt("category");

		ImageView imageView = view.findViewById(R.id.categoryBackground);
		imageView.setImageResource(BCStatus.get2020DrawableIdForCategory(category, null));

		TextView textLabel = view.findViewById(R.id.categoryLabel);
		textLabel.setText(BCStatus.getCategoryLabel(category));

		Date actualDate = new Date();
		// A reminder without a time gets the current moment, stored at once so a save always sends
		// a time.
		if (!reminder.has("time")) {
			try {
				reminder.put("time", actualDate.getTime());
			} catch (JSONException e) {
				throw new RuntimeException(e);
			}
		} else {
			actualDate.setTime(reminder.optLong("time"));
		}
		// The calendar keeps the reminder's original date; the picker changes only hour and
		// minute, which is all the timeline reads.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(actualDate.getTime());

		Button buttonTimePicker = view.findViewById(R.id.timePickerbutton);
		buttonTimePicker.setText(BCDateUtils.formatTime(actualDate));
		buttonTimePicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new TimePickerDialog(PlannerActivity.this, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
						calendar.set(Calendar.MINUTE, minute);
						try {
							reminder.put("time", calendar.getTimeInMillis());
						} catch (JSONException e) {
							throw new RuntimeException(e);
						}
						buttonTimePicker.setText(BCDateUtils.formatTime(hourOfDay, minute));
					}
				}, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), BCDateUtils.isTimeFormat24h()).show();
			}
		});

		EditText editText = view.findViewById(R.id.reminderMessage);
		if (reminder.has("text")) {
			editText.setText(reminder.optString("text"));
		} else {
			// The default message fills %NAME% with the kid's name and %CATEGORY% with the
			// category's reminder text.
			editText.setText(BCUtils.getLabel(R.string.ReminderNotif).replace("%NAME%", kid.name).replace("%CATEGORY%", BCStatus.getReminderTextForKey(category, false)));
		}

		Button buttonSave = view.findViewById(R.id.ButtonSave);
		buttonSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					reminder.put("text", editText.getText().toString());
					// Every saved reminder is marked recurring.
					reminder.put("recurring", true);
					// Copy before mutating, so the array that kid.reminders still refers to stays
					// intact and can be restored if the request fails.
					copyRemindersBeforeChange();
					if (pos == -1){
						listReminder.put(reminder);
					} else {
						try {
							// Replaces the entry at pos rather than inserting a new one.
							listReminder.put(pos, reminder);
						} catch (JSONException e) {
							BCUtils.log(Level.SEVERE, e.getMessage());
						}
					}
					saveKid();
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
			}
		});

		RelativeLayout deleteLayout = view.findViewById(R.id.ButtonDeleteLayout);
		// Delete is offered only for existing reminders.
		deleteLayout.setVisibility(pos != -1 ? View.VISIBLE : View.GONE);
		ImageButton buttonDelete = view.findViewById(R.id.ButtonDelete);
		buttonDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BCUtils.showYesNoAlert(
						PlannerActivity.this,
						BCUtils.getLabel(R.string.ConfirmDeleteStatus),
						BCUtils.getLabel(R.string.Confirm),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int which) {
								if (which == DialogInterface.BUTTON_POSITIVE){
									// Purge it
									copyRemindersBeforeChange();
									listReminder.remove(pos);
									saveKid();
								}
							}
						});
			}
		});
	}

	private void copyRemindersBeforeChange() {
		// The copy is shallow: a new array holding the same element objects, so only adding,
		// replacing or removing entries leaves lastSavedReminders untouched.
		lastSavedReminders = listReminder;
		JSONArray copy = new JSONArray();
		for (int i = 0; i < listReminder.length(); i++) {
			copy.put(listReminder.opt(i));
		}
		listReminder = copy;
	}

	private void saveKid() {
		// Sends the whole reminder array, not just the changed entry; the reply arrives on this
		// activity's callbacks.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("kid", String.valueOf(kid.kidId));
		params.put("reminders", listReminder.toString());

		BCConnect.asynchCommandRequest(
				this,
				R.string.savingPleaseWait,
				"KidSetInfo",
				this,
				params
		);
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		// The response becomes the active user, and the kid is looked up again by id so
		// reloadDatas reads the reminders returned by the server.
		BCUser.setAndSaveActiveUser(response);
		user = BCUser.getActiveUser();
		kid = user.getKid(kid.kidId);
		reloadDatas();
		bottomSheetDialog.dismiss();
	}
	@Override
	public void onError(String error, int reason) {
		BCUtils.showError(this, error);
		// Rolls back to the array held before the change and redraws, so the timeline matches what
		// was last saved.
		listReminder = lastSavedReminders;
		reloadDatas();
		bottomSheetDialog.dismiss();
	}
	@Override
	public void redirectToLogin() {
		// Rolls back like onError but leaves the sheet open while the login screen starts.
		listReminder = lastSavedReminders;
		reloadDatas();
		Intent debugIntent = new Intent(this, LoginActivity.class );
		startActivity(debugIntent);
	}

	private int getYValueOfStatusFromDate(int hours){
		// Hour-only variant used by the grid labels; hour 6 at 1 px per minute gives 385.
		return (int) (hours * 60 * xOfMinute) + 25;
	}
}
