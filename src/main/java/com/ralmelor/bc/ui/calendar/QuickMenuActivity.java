/*
 * Lets the user pick solid-food category labels, each with an editable hour, plus a set of
 * weekdays, and then hands them on to build a batch of calendar events. onCreate builds
 * `listMenuSelected` (one JSON object per label) and `listDays` (seven Sunday-first flags). The
 * list adapter, the time dialog and the days dialog all change these two structures in place, and
 * doNext reads them. doNext finds the Sunday of `startDate`'s week, asks CalendarHelper for the
 * events and opens MultiEventEditActivity. A RESULT_OK coming back from it ends this activity with
 * RESULT_OK too.
 */
package com.ralmelor.bc.ui.calendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.widget.CompoundButtonCompat;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCCalendarEvent;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickMenuActivity extends BCActivity {

	private ListView listView;
	/**
	 * One object per label with keys label, hour (a digit string such as "0600") and selected; the
	 * checkbox and time-dialog listeners edit the entries in place.
	 */
	private JSONArray listMenuSelected;
	/**
	 * Kept as a field so the days dialog can refresh the summary row once the days change.
	 */
	private BaseAdapter quickMenuAdapter;
	private String[] titles;
	private String[] hours;
	/**
	 * Seven flags, Sunday at index 0; 1 means the day is chosen. Read by the summary row, the days
	 * dialog and doNext.
	 */
	private Integer[] listDays;
	/**
	 * Copy taken when the days dialog opens, so a cancel can restore the earlier choice.
	 */
	private Integer[] listDaysTmp;
	LayoutInflater inflater;
	private Date startDate;
	/**
	 * True on tablets, where the content view is resized to float as a centered dialog.
	 */
	private boolean isInDialog = false;
	private boolean isLandscapeOrientation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle extras = getIntent().getExtras();

		// `startDate` is only set when the intent carries extras.
		if (extras != null) {
			startDate = (Date) extras.get("startDate");
			startDate = BCDateUtils.roundNextQuarterHour(startDate); // round up to the next quarter hour
		}

		// Display width and height are in pixels, so the thresholds below are converted from dp
		// before comparing.
		WindowManager mng = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = mng.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		inflater = (LayoutInflater) QuickMenuActivity.this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Locks portrait when the resource flag is set; this runs before `super.onCreate`.
		initOrientation();

		super.onCreate(savedInstanceState);
		// A square display counts as portrait, since only height < width selects landscape.
		isLandscapeOrientation  = (height < width) ? true : false;

		int minwidth800 = 800;
		minwidth800 = BCUtils.dpToPixel(minwidth800);
		int minwidth600 = 600;
		minwidth600 = BCUtils.dpToPixel(minwidth600);

		isInDialog = BCUtils.isTablet(this);

		setContentView(R.layout.quickmenueditlayout);

		findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));

		TextView titleText = findViewById(R.id.toolBarName);
		titleText.setText(BCUtils.getLabel(R.string.create_menu));

		if (isInDialog) {
			View content = this.findViewById(android.R.id.content);
			if (content != null && content instanceof ViewGroup
					&& ((ViewGroup) content).getChildCount() > 0) {
				ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
				// In landscape the dialog keeps a 40dp margin in height and takes its width from
				// the height, e.g. 1200px high gives a width of 800px.
				if (isLandscapeOrientation) {
					layoutParams.height = height - BCUtils.dpToPixel(40);
					layoutParams.width =  (int)(height /1.5);
				} else {
					// In portrait the width steps down with screen width: over 800dp gives 550dp,
					// over 600dp gives 450dp, otherwise 400dp.
					if (width > minwidth800) {
						layoutParams.width = BCUtils.dpToPixel(550);
					} else if (width > minwidth600) {
						layoutParams.width = BCUtils.dpToPixel(450);
					} else {
						layoutParams.width = BCUtils.dpToPixel(400);
					}

					// dialog height depends on the screen height
					int minHeight = 500;
					// The height tiers reuse the width thresholds: a screen over 800dp high gets a
					// 700dp dialog, over 600dp gets 600dp, else 500dp.
					if (height > minwidth800) {
						minHeight = 700;
					} else if (height > minwidth600) {
						minHeight = 600;
					} else {
						minHeight = 500;
					}

					layoutParams.height = BCUtils.dpToPixel(minHeight);
				}
				// Gravity is only set for the two LayoutParams types that support it; other types
				// keep their defaults.
				if (layoutParams instanceof LinearLayout.LayoutParams) {
					((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
				} else if (layoutParams instanceof FrameLayout.LayoutParams) {
					((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
				}
				content.setLayoutParams(layoutParams);
			}
		}

		/*	[{"label": "Breakfast", "hour": "0600", "selected": false}, ...]  */
		titles = CategoryLabels.getLabelsTitle(BCStatus.SCSTATUS_SOLID_FOOD_TYPE, this, true);
		hours =  CategoryLabels.getLabelsText(BCStatus.SCSTATUS_SOLID_FOOD_TYPE, this, true);
		listMenuSelected = new JSONArray();

		// Indexes `hours` by the title position, so `hours` must have at least as many entries as
		// `titles`. Every entry starts unselected.
		for (int i = 0; i < titles.length; i++) {
			try {
				JSONObject obj = new JSONObject();
				obj.put("label", titles[i]);
				obj.put("hour", hours[i]);
				obj.put("selected", false);
				listMenuSelected.put(obj);
			} catch (JSONException e) {
				BCUtils.log(Level.SEVERE, "Error while parsing JSON", e);
			}
		}

		/*	list of days checked, 0 = don't show, 1 = show, index 0 = Sunday */
		listDays = new Integer[] { 0, 1, 1, 1, 1, 1, 0 };

		initLayout();
		initButton();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putSerializable("startDate", startDate);
		super.onSaveInstanceState(savedInstanceState);
	}

	public void initOrientation() {
		boolean is7InchTablets = getResources().getBoolean(R.bool.portrait_only);
		if (is7InchTablets) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	public void initButton() {
		findViewById(R.id.ButtonCancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});

		Button nxtbutton = (Button) findViewById(R.id.ButtonSave);
		nxtbutton.setText(BCUtils.getLabel(R.string.Next));
		nxtbutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				doNext();
			}
		});

	}

	public void initLayout() {
		listView = (ListView) findViewById(R.id.list);

		// Shows one row per label plus a final row for the days summary.
		quickMenuAdapter = new BaseAdapter() {
			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public int getCount() {
				// The extra row is the days chooser; e.g. 4 labels give 5 rows, where positions
				// 0–3 are labels and 4 is the days row.
				return listMenuSelected.length() + 1;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view;

				if (position < listMenuSelected.length()) {
					// Inflates a new view on every call and ignores convertView, so each row gets
					// fresh tags and listeners.
					view = inflater.inflate(R.layout.quick_menu_cell_item, null);
					try {
						CheckBox checkbox = (CheckBox) view.findViewById(R.id.quickMenuCheckbox);
						// The position is kept in the tag so the shared listener can find its JSON
						// entry.
						checkbox.setTag(position);
						checkbox.setChecked(listMenuSelected.getJSONObject(position).getBoolean("selected"));

						if (isNightMode) {
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
								CompoundButtonCompat.setButtonTintList(checkbox, ColorStateList.valueOf(0xFFFFFFFF));
							} else {
								checkbox.setButtonTintList(ColorStateList.valueOf(0xFFFFFFFF));
							}
						}
						checkbox.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Flips the stored flag instead of reading the checkbox state, so
								// the JSON entry and the box change together.
								Integer pos = (Integer) v.getTag();
								try {
									boolean selected = listMenuSelected.getJSONObject(pos).getBoolean("selected");
									listMenuSelected.getJSONObject(pos).put("selected", !selected);
								} catch (JSONException e) {
									BCUtils.log(Level.SEVERE, "Error while loading json", e);
								}
							}
						});

						TextView tv = (TextView) view.findViewById(R.id.quickMenuTitle);
						tv.setText(listMenuSelected.getJSONObject(position).getString("label"));

						Button hourButton = (Button) view.findViewById(R.id.quickMenuHour);
						hourButton.setTag(position);
			            // The hour string is parsed as a number ("0630" becomes 630), then passed
			            // with day 0 through getDateWithDayTimeStamp and formatTime to get the
			            // text shown.
			            hourButton.setText(BCDateUtils.formatTime(BCDateUtils.getDateWithDayTimeStamp(0, Long.valueOf(listMenuSelected.getJSONObject(position).getString("hour")))));
			            hourButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
								showTimeDialog((Button) v);
                            }
                        });
                        
			            
					} catch (JSONException e) {
						BCUtils.log(Level.SEVERE, "Error while parsing json", e);
					}


				} else {
					view = inflater.inflate(R.layout.row_days, null);
					Button daysButton = (Button) view.findViewById(R.id.daysButton);
					// The summary is rebuilt on every bind, so notifyDataSetChanged is enough to
					// refresh it after the days change.
					String daysToShow = buildDaysToShow();
					daysButton.setText(daysToShow);
					daysButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							onSelectDayButton();
						}
					});

				}
				return view;
			}
		};
		listView.setAdapter(quickMenuAdapter);
	}

	void showTimeDialog(final Button finalBtnHr) {
		// The row position comes from the button's tag, set in getView.
		final int position = (Integer) finalBtnHr.getTag();
		try {
			String currentHourSelected = listMenuSelected.getJSONObject(position).getString("hour");
			long hourToSet = Long.valueOf(currentHourSelected);
			final Dialog mTimeDialog = new Dialog(this);

			LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.time_dialog, null);

			final TimePicker timePicker = (TimePicker) layout.findViewById(R.id.TimePicker);
			// set 24 hour mode according to the time format setting
			timePicker.setIs24HourView(BCDateUtils.isTimeFormat24h());

			// The picker starts from the entry's current hour, split into hour and minute by
			// BCDateUtils.
			int hr = BCDateUtils.HourFromTimeStamp(hourToSet);
			int mn = BCDateUtils.MnFromTimeStamp(hourToSet);
			timePicker.setCurrentHour(hr);
			timePicker.setCurrentMinute(mn);

			OnClickListener l = new OnClickListener() {

				@Override
				public void onClick(View v) {
					int hour = timePicker.getCurrentHour();
					// Zero-pads both parts into four digits, e.g. 7:05 becomes "0705" and 14:30
					// becomes "1430", matching the format that getView parses.
					String h = (hour < 10) ? "0" : "";
					int minutes = timePicker.getCurrentMinute();
					String mn = (minutes < 10) ? "0" : "";
					String dateSelected = h + String.valueOf(hour) + mn + String.valueOf(minutes);
					try {
						// The JSON entry and the button text are both updated here, so the list
						// needs no notifyDataSetChanged.
						listMenuSelected.getJSONObject(position).put("hour", dateSelected);
					} catch (JSONException e) {
						BCUtils.log(Level.SEVERE, "Error while loading json", e);
					}
					finalBtnHr.setText(BCDateUtils.formatTime(BCDateUtils.getDateWithDayTimeStamp(0, Long.valueOf(dateSelected))));
					mTimeDialog.dismiss();
				}

			};

			Button btnOk = (Button) layout.findViewById(R.id.SetDateTime);
			btnOk.setOnClickListener(l);
			btnOk.getBackground()
					.setColorFilter(
							BCPreferences
									.getColorButtonTextForKid(null),
							PorterDuff.Mode.SRC_ATOP);
			Button cancelButton = (Button) layout.findViewById(R.id.CancelDialog);
			cancelButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Cancel leaves the stored hour unchanged.
					mTimeDialog.cancel();
				}
			});
			// The title feature must be requested before setContentView and show.
			mTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mTimeDialog.setContentView(layout);
			timePicker.setIs24HourView(BCDateUtils.isTimeFormat24h());
			mTimeDialog.show();

		} catch (JSONException e) {
			BCUtils.log(Level.SEVERE, "Error while loading json", e);
		}
	}

	public void onSelectDayButton() {
		// The label array is indexed like `listDays`, so it must also start on Sunday and have
		// seven entries.
		final String[] days = this.getResources().getStringArray(R.array.LabelsDays);

		ContextThemeWrapper ctw = new ContextThemeWrapper(QuickMenuActivity.this, ThemeUtils.getInstance().getTheme());
		AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
		ViewGroup dialog = (ViewGroup) getLayoutInflater().inflate(R.layout.list_dialog, null);
		builder.setView(dialog);

		final TextView titleTextView = (TextView) dialog.findViewById(R.id.dialogTitle);
		titleTextView.setText(R.string.Days);

		View titleLayout = dialog.findViewById(R.id.layoutTitle);
		titleLayout.setBackgroundColor(BCPreferences.getTintColor(null));

		// Snapshot used by both cancel paths to undo any toggles made while the dialog is open.
		listDaysTmp = listDays.clone();

		final ArrayAdapter<String> dialogArrayAdapter = new ArrayAdapter<String>(this, R.layout.dialog_days, days) {

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// convertView is reused when given, so both branches below must reset visibility
				// and colors.
				LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.dialog_days, parent, false);
				}

				TextView txtName = (TextView) convertView.findViewById(R.id.dayTitle);
				txtName.setText(days[position]);

				// A chosen day shows the disclosure mark on a light blue background; other days
				// use theme colors 23 and 24.
				if (listDays[position] == 1) {
					convertView.findViewById(R.id.disclosure).setVisibility(View.VISIBLE);
					convertView.setBackgroundColor(getContext().getResources().getColor(R.color.lightBlueColor));
					txtName.setTextColor(Color.BLACK);
				} else {
					convertView.findViewById(R.id.disclosure).setVisibility(View.GONE);
					convertView.setBackgroundColor(getThemeColor(23));
					txtName.setTextColor(getThemeColor(24));
				}

				return convertView;
			}

		};
		final ListView listview = (ListView) dialog.findViewById(R.id.list);
		listview.setAdapter(dialogArrayAdapter);
		final AlertDialog alert = builder.create();

		OnItemClickListener listener = new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
				// Toggles `listDays` directly; only the dialog's list is refreshed here, and the
				// summary row waits for OK or cancel.
				if (listDays[pos] == 1) {
					listDays[pos] = 0;
				} else {
					listDays[pos] = 1;
				}
				dialogArrayAdapter.notifyDataSetChanged();
			}
		};

		listview.setOnItemClickListener(listener);

		alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				// Closing with the back key or an outside tap puts back the days as they were.
				listDays = listDaysTmp.clone();
				quickMenuAdapter.notifyDataSetChanged();
			}
		});

		dialog.findViewById(R.id.CancelButton).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses dismiss, so the OnCancel listener above does not run; the snapshot is
				// restored here instead.
				listDays = listDaysTmp.clone();
				alert.dismiss();
				quickMenuAdapter.notifyDataSetChanged();
			}
		});
		Button okButton = (Button) dialog.findViewById(R.id.OkButton);
		okButton.setVisibility(View.VISIBLE);
		okButton.getBackground().setColorFilter(
				BCPreferences.getColorButtonTextForKid(null),
				PorterDuff.Mode.SRC_ATOP);
		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no day chosen, an alert is shown and the dialog stays open, so `listDays`
				// never leaves here all zero through OK.
				if (!hasDaysChecked()) {
					BCUtils.showAlert(QuickMenuActivity.this, R.string.select_choice_error);
				} else {
					alert.dismiss();
					quickMenuAdapter.notifyDataSetChanged();
				}

			}
		});

		// The title feature is requested before show, as the window requires.
		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alert.show();

	}

	/**
	 * Returns on the first chosen day; an array of all zeros gives false.
	 */
	private boolean hasDaysChecked() {
		for (int i = 0; i < listDays.length; i++) {
			if (listDays[i] == 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * E.g. the default {0,1,1,1,1,1,0} gives the MON to FRI labels joined with ", " and then
	 * lowercased; no chosen days gives an empty string.
	 */
	private String buildDaysToShow() {
		/*	listDays[position] == 0 not to show , == 1 to show 0 = SUNDAY*/
		String result = "";
		for (int i = 0; i < listDays.length; i++) {
			if (listDays[i] == 1) {
				if (result.length() > 0) result += ", ";
				switch (i) {
				case 0:
					result += BCUtils.getLabel(R.string.SUN);
					break;
				case 1:
					result += BCUtils.getLabel(R.string.MON);
					break;
				case 2:
					result += BCUtils.getLabel(R.string.TUE);
					break;
				case 3:
					result += BCUtils.getLabel(R.string.WED);
					break;
				case 4:
					result += BCUtils.getLabel(R.string.THU);
					break;
				case 5:
					result += BCUtils.getLabel(R.string.FRI);
					break;
				case 6:
					result += BCUtils.getLabel(R.string.SAT);
					break;
				}
			}
		}
		return result.toLowerCase();
	}

	private void doNext() {
		// DAY_OF_WEEK is 1 for Sunday, so going back d - 1 days reaches Sunday. E.g. a Wednesday
		// (4) goes back 3 days, and the time of day from `startDate` is kept.
		Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);
		int d = cal.get(Calendar.DAY_OF_WEEK); // 1 = sunday
		cal.add(Calendar.DAY_OF_WEEK, -(d - 1)); // get sunday
		Date sunday = cal.getTime();
		// The week's Sunday, the day flags and the label entries are all handed to the helper,
		// which builds the event list.
		List<BCCalendarEvent> list = CalendarHelper.getInstance().createWithMenuType(sunday, listDays, listMenuSelected);

		Intent i = new Intent(this, MultiEventEditActivity.class);
		i.putExtra("startDate", startDate);
		i.putExtra("events", (ArrayList<BCCalendarEvent>) list);
		// Request code 1; the reply is handled in onActivityResult.
		startActivityForResult(i, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any request code is accepted; only RESULT_OK closes this screen, and any other result
		// leaves the menu open for more edits.
		if (resultCode == Activity.RESULT_OK) {
			// When embedded in a parent activity, the result is set on the parent instead.
			if (getParent() == null) {
				setResult(RESULT_OK);
			} else {
				getParent().setResult(RESULT_OK);
			}
			
			finish();
		}
	}

}
