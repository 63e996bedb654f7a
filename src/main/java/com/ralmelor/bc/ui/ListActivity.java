/*
 * Shows a child's status entries either by month (filter -1) or for one category, with date
 * navigation, pull-to-refresh and a button to add an entry. onCreate reads the filter and restores
 * the shown month from, in order, the saved state, the last non-configuration instance, or the
 * "LastDateListActivity" setting. If none of these gives a month, it falls back to the first day
 * of the current month. onStart builds the adapter for the filter through showFilteredList and
 * hooks up the buttons. Month changes go through resetDateTitleBar, and onListChangedInternal
 * reloads the current adapter and restores the scroll position recorded on the last item click.
 */
package com.ralmelor.bc.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.ui.post.StatusUIHelper;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.widgets.MonthYearDatePickerDialog;
import com.ralmelor.widgets.MyDatePicker;
import com.ralmelor.widgets.MyDatePickerDialog;

import java.lang.reflect.Field;
import java.util.Date;

public class ListActivity extends ChildMenuAbstractActivity implements AdapterView.OnItemClickListener, MyDatePickerDialog.OnDateSetListener, View.OnClickListener {
	MonthYearDatePickerDialog datePickerDialog;
	ListView listView;
	SwipeRefreshLayout swipeLayout;
	/**
	 * Scroll position saved in onItemClick: the index of the first visible row and its pixel
	 * offset from the list's top padding. It is restored on resume and after reloads.
	 */
	int firstVisibleItem = 0;
	int yIndex = 0;
	/**
	 * -1 means month view; any other value is a status category shown in the day list.
	 */
	int filter = -1;
	Date currentDate;
	BaseAdapter statusListAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.listlayout);
		listView = findViewById(R.id.ListView);
		listView.setOnItemClickListener(this);

		swipeLayout = findViewById(R.id.swiperefresh);
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The spinner is stopped in onListChangedInternal.
				BCSynchronizer.getSynchronizer().synchronizeNow();
			}
		});

		Bundle params = getIntent().getExtras();
		if (params != null)
			filter = params.getInt("filter", -1);
		// No manual add for the month view and category 2800
		findViewById(R.id.ButtonAddNew).setVisibility((filter == -1 || filter == BCStatus.SCSTATUS_DOCUMENT) ? View.GONE : View.VISIBLE);

		if (savedInstanceState != null)
			currentDate = (Date) savedInstanceState.getSerializable("currentDate");

		if (currentDate == null) {
			currentDate = (Date) getLastNonConfigurationInstance();
			if (currentDate == null) {
				long lastDate = BCPreferences.getLongSettings("LastDateListActivity", 0l);
				if (lastDate > 0) {
					currentDate = new Date();
					currentDate.setTime(lastDate);
				}
			}
			if (currentDate == null) {
				currentDate = new Date();
				// Day 1 keeps month steps from rolling over. For example, on the 31st, adding one
				// month to January would land in March.
				currentDate.setDate(1);
			}
		}
	}

	@Override
	public void showMenuButtons() {
		findViewById(R.id.actionBarHome).setVisibility(View.VISIBLE);
		findViewById(R.id.actionBarHomeLeft).setVisibility(View.GONE);
		findViewById(R.id.actionBarMenu).setVisibility(View.VISIBLE);
		findViewById(R.id.actionBarGraph).setVisibility(View.GONE);
	}

	@Override
	public void onStart() {
		super.onStart();
		showFilteredList(filter);

		findViewById(R.id.ButtonDate).setOnClickListener(this);
		findViewById(R.id.ButtonDateLeft).setOnClickListener(this);
		findViewById(R.id.ButtonDateRight).setOnClickListener(this);
		findViewById(R.id.ButtonAddNew).setOnClickListener(this);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Lets onCreate restore the shown month after recreation.
		savedInstanceState.putSerializable("currentDate", currentDate);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Skipped while firstVisibleItem is 0. Posting lets the list lay out before it is
		// scrolled.
		if (firstVisibleItem != 0) {
			listView.post(new Runnable() {
				@Override
				public void run() {
					listView.setSelectionFromTop(firstVisibleItem, yIndex);
				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (currentDate != null)
			BCPreferences.setLongSettings("LastDateListActivity", currentDate.getTime());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The setting lives only as long as the activity: onPause writes it and onDestroy removes
		// it, so after destruction it no longer supplies the month.
		BCPreferences.removeSettings("LastDateListActivity");
	}

	@Override
	public void showFilteredList(int filter) {
		this.filter = filter;

		// In month view the adapter receives the list in refresh and is not set on it here.
		if (filter == -1) {
			NewStatusListMonthAdapter adapter = new NewStatusListMonthAdapter(this);
			adapter.date = currentDate;
			adapter.refresh(listView);
			statusListAdapter = adapter;
		} else {
			showWaitMessage(true);
			if (filter == BCStatus.SCSTATUS_DOCTORVISIT) {
				StatusListDoctorVisitAdapter adapter = new StatusListDoctorVisitAdapter(this);
				adapter.refresh(listView);
				statusListAdapter = adapter;
			} else {
				NewStatusListDayAdapter adapter = new NewStatusListDayAdapter(this);
				adapter.filter = filter;
				adapter.refresh();
				statusListAdapter = adapter;
			}
			listView.setAdapter(statusListAdapter);
			statusListAdapter.notifyDataSetChanged();
			showWaitMessage(false);
		}

		resetDateTitleBar();
	}

	/**
	 * In month view the right arrow is hidden once the shown month is the current month or later.
	 * Months are compared as year*100+month with Date's 1900-based year and zero-based month, so
	 * March 2024 (12402) against May 2024 (12404) keeps the arrow visible. In category view both
	 * arrows are hidden and the header shows the category icon and label.
	 */
	public void resetDateTitleBar() {
		Button dateButton = findViewById(R.id.ButtonDate);
		if (filter == -1) {
			((NewStatusListMonthAdapter) statusListAdapter).changeDate(currentDate, listView);
			((Button) findViewById(R.id.ButtonDate)).setText(BCDateUtils.formatMonth(currentDate));
			Date today = new Date();
			boolean hideRight = (currentDate.getYear() * 100 + currentDate.getMonth()) >= (today.getYear() * 100 + today.getMonth());
			findViewById(R.id.ButtonDateRight).setVisibility(hideRight ? View.GONE : View.VISIBLE);
			findViewById(R.id.ButtonDateLeft).setVisibility(View.VISIBLE);
			findViewById(R.id.filter).setVisibility(View.GONE);
			findViewById(R.id.ButtonAddNew).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ButtonDateRight).setVisibility(View.GONE);
			findViewById(R.id.ButtonDateLeft).setVisibility(View.GONE);
			ImageView filterButton = findViewById(R.id.filter);
			filterButton.setVisibility(View.VISIBLE);
			filterButton.setImageBitmap(BCStatus.getIcon(filter));
			// No manual add for category 2800
			findViewById(R.id.ButtonAddNew).setVisibility(filter != BCStatus.SCSTATUS_DOCUMENT ? View.VISIBLE : View.GONE);
			dateButton.setText(BCStatus.getCategoryLabel(filter));
		}
	}

	@Override
	public void onListChangedInternal() {
		// Refresh data
		if (statusListAdapter instanceof NewStatusListMonthAdapter) {
			((NewStatusListMonthAdapter) statusListAdapter).refresh(listView);
		} else if (statusListAdapter instanceof StatusListDoctorVisitAdapter) {
			((StatusListDoctorVisitAdapter) statusListAdapter).refresh(listView);
		} else {
			showWaitMessage(true);
			((NewStatusListDayAdapter) statusListAdapter).refresh();
			showWaitMessage(false);
		}

		listView.post(new Runnable() {
			@Override
			public void run() {
				listView.setSelectionFromTop(firstVisibleItem, yIndex);
			}
		});

		if (swipeLayout != null)
			swipeLayout.setRefreshing(false);
	}


	
	@Override
	protected void onCustoChanged() {
		redrawNavBar();
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ButtonAddNew:
				StatusUIHelper.editStatus(filter, null, this, 0);
				break;
			case R.id.ButtonDateRight:
				// setMonth carries overflow into the year, so December plus one becomes January of
				// the next year.
				currentDate.setMonth(currentDate.getMonth() + 1);
				resetDateTitleBar();
				break;
			case R.id.ButtonDateLeft:
				currentDate.setMonth(currentDate.getMonth() - 1);
				resetDateTitleBar();
				break;
			case R.id.ButtonDate:
				if (filter == -1) {
					createDialogWithoutDateField().show();
					return;
				} else {
					onOptionsItemSelected(R.id.menuList);
					return;
				}

			default:
				super.onClick(v);
				break;
		}
	}

	private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
		// when dialog box is closed, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			// Date stores years as an offset from 1900. The picker's month is zero-based like
			// Date's, so it passes unchanged, and the day is ignored.
			currentDate.setYear(selectedYear - 1900);
			currentDate.setMonth(selectedMonth);
			resetDateTitleBar();
		}
	};

	/**
	 * Opens at the shown month with day 1. Any reflection failure, such as the named fields being
	 * absent, is ignored, and the dialog then keeps its day field.
	 */
	private DatePickerDialog createDialogWithoutDateField() {
		datePickerDialog = new MonthYearDatePickerDialog(this, myDateListener, currentDate.getYear() + 1900, currentDate.getMonth(), 1);
		DatePickerDialog dpd = datePickerDialog.getPicker();
		// Hide the day field through reflection so only month and year can be picked
		try {
			Field[] datePickerDialogFields = dpd.getClass().getDeclaredFields();
			for (Field datePickerDialogField : datePickerDialogFields) {
				if (datePickerDialogField.getName().equals("mDatePicker")) {
					datePickerDialogField.setAccessible(true);
					DatePicker datePicker = (DatePicker) datePickerDialogField.get(dpd);
					Field[] datePickerFields = datePickerDialogField.getType().getDeclaredFields();
					for (Field datePickerField : datePickerFields) {
						if ("mDayPicker".equals(datePickerField.getName()) || "mDaySpinner".equals(datePickerField.getName())) {
							datePickerField.setAccessible(true);
							Object dayPicker = datePickerField.get(datePicker);
							((View) dayPicker).setVisibility(View.GONE);
						}
					}
				}
			}
		} catch (Exception ex) {
		}
		return dpd;

	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// When the item is null, category view past position 0 fetches more entries, and any other
		// null item moves back one month.
		BCStatus status = (BCStatus) statusListAdapter.getItem(position);
		if (status == null && position > 0 && filter >= 0) {
			((NewStatusListDayAdapter) statusListAdapter).getMore();
		} else if (status == null) {
			currentDate.setMonth(currentDate.getMonth() - 1);
			resetDateTitleBar();
		} else {
			if (BCStatus.normalizeCategory(status.category) == BCStatus.SCSTATUS_PHOTO) {
				Intent activity = new Intent(getBaseContext(), PhotoSlideShowLayout.class);
				activity.putExtra("Status", status);
				startActivity(activity);
			} else
				StatusUIHelper.editStatus(status.category, status, this, 0);
		}
		// Records the scroll position so it can be restored after the edit screen closes or the
		// list reloads.
		firstVisibleItem = listView.getFirstVisiblePosition();
		View vItem = listView.getChildAt(0);
		yIndex = (vItem == null ? 0 : vItem.getTop() - listView.getPaddingTop());
	}

	@Override
	public void onDateSet(MyDatePicker view, int year, int month, int day) {
		currentDate.setYear(year - 1900);
		currentDate.setMonth(month);
		resetDateTitleBar();
	}

	/**
	 * The label is set on the calling thread and reads please wait while visible or syncing when
	 * hidden. Showing or hiding the message is posted to the UI thread.
	 */
	public void showWaitMessage(final boolean visible) {
		TextView tv = getSyncMsgView().findViewById(R.id.syncing);
		tv.setText(visible ? R.string.pleaseWait : R.string.syncing);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showSyncingMessageInternal(visible);
			}
		});
	}

}
