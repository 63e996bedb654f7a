/*
 * Dialog where the user picks a start day and an end day for a kid's absence and adds optional
 * notes. OK posts them as an "AbsencesCmd" request. On a reply that holds "schedules", it merges
 * them into the active user's kid, notifies the listener and closes. The two Calendar fields are
 * the shared state: the picker callbacks change them in place, and updateButtonsDate keeps the end
 * on or after the start and refreshes both button labels.
 */
package com.ralmelor.widgets;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ThemeUtils;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAbsenceDialog extends Dialog {

	private AddAbsenceListener listener;

	private Activity activity;

	/**
	 * Both start at the moment of construction; pickers change only year, month and day, so the
	 * time of day stays the one captured here.
	 */
	private Calendar startDate = Calendar.getInstance();
	private Calendar endDate = Calendar.getInstance();
	private EditText notes;
	private Button buttonStartDate;
	private Button buttonEndDate;
	
	private long kidId;
	private long ccId;

	public AddAbsenceDialog(Context context, long ccId, long kidId, AddAbsenceListener listener) {
		super(context);
		this.listener = listener;
		// The context must be an Activity, or this cast throws ClassCastException; the activity is
		// later used for the request, error display and the login redirect.
		this.activity = (Activity) context;
		this.kidId = kidId;
		this.ccId = ccId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Android requires window features to be requested before setContentView; calling it
		// afterwards throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.add_absence_dialog);

		TextView textTitle = (TextView) findViewById(R.id.dialogTitle);
		textTitle.setText(R.string.AddAbsence);

		findViewById(R.id.layoutTitle).setBackgroundColor(getTintColor());

		buttonStartDate = (Button) findViewById(R.id.ButtonStartDate);
		buttonEndDate = (Button) findViewById(R.id.ButtonEndDate);

		updateButtonsDate();
		
		buttonStartDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showStartDateTimeDialog();
			}
		});

		buttonEndDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showEndDateTimeDialog();
			}
		});

		Button button = (Button) findViewById(R.id.Ok);
		button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Each Calendar is turned into a day timestamp and sent as a decimal string.
				final long timeSelected = BCDateUtils.getDayTimeStampFromCalendar(startDate);
				final long timeSelectedEnd = BCDateUtils.getDayTimeStampFromCalendar(endDate);

				String notesTxt = notes.getText().toString();

				final HashMap<String, String> values = new HashMap<String, String>();
				values.put("start", String.valueOf(timeSelected));
				values.put("end", String.valueOf(timeSelectedEnd));
				// The "notes" key is left out entirely when the field is empty.
				if (notesTxt != null && notesTxt.length() > 0) {
					values.put("notes", notesTxt);
				}

				values.put("ccId", String.valueOf(ccId));
				values.put("kidId", String.valueOf(kidId));
				
				// The request runs asynchronously with a wait message; exactly one of the three
				// callbacks below reacts to the outcome.
				BCConnect.asynchCommandRequest(activity, R.string.pleaseWait, "AbsencesCmd", new BCConnectAsynchResult() {

					@Override
					public void onError(String message, int errorsCount) {
						BCUtils.showError(activity, message);
					}

					@Override
					public void onSuccess(JSONObject result) throws JSONException {
						// A reply without "schedules" leaves the dialog open and the listener not
						// notified.
						if (result.has("schedules")) {
							BCKid kid = BCUser.getActiveUser().getKid(kidId);

							// Any failure while merging is ignored, so the listener is still
							// notified and the dialog still closes.
							try {
								kid.addSchedules(result.getJSONObject("schedules"), ccId);
							} catch (Exception e) {
							}

							listener.onReturn();

							cancel();
						}
					}

					@Override
					public void redirectToLogin() {
						activity.startActivity(new Intent(activity, LoginActivity.class));
					}

				}, values);

			}

		});

		button.getBackground().setColorFilter(activity.getResources().getColor(R.color.blueColor), PorterDuff.Mode.SRC_ATOP);

		button = (Button) findViewById(R.id.CancelDialog);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cancel();
			}
		});

		// Assigned after the OK handler is registered; that is fine because the handler reads
		// notes only on click, after onCreate has finished.
		notes = (EditText) findViewById(R.id.AbsenceDesc);
		notes.getBackground().setColorFilter(getTintColor(), PorterDuff.Mode.SRC_ATOP);

	}

	private void showStartDateTimeDialog() {
		showDateTimeDialog(startDate);
	}

	private void showEndDateTimeDialog() {
		showDateTimeDialog(endDate);
	}

	private void updateButtonsDate() {

		// Only the end is adjusted: with end on 5 March and start moved to 10 March, end becomes
		// 10 March; moving end to 1 March with start on 10 March snaps end back to 10 March.
		if (endDate.before(startDate)) {
			endDate.setTime(startDate.getTime());
		}

		buttonStartDate.setText(BCDateUtils.formatDate(startDate.getTime()));
		buttonEndDate.setText(BCDateUtils.formatDate(endDate.getTime()));

	}

	public int getTintColor() {
		return BCPreferences.getColorNavBar(0);
	}

	/******************************
	 * DATE ONLY DIALOG
	 ******************************/
	void showDateTimeDialog(final Calendar date) {
		// Create Listener
		DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {
			// The callback writes straight into the Calendar passed in, which is the startDate or
			// endDate field itself, so the pick updates dialog state without copying.
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// On date selected
				date.set(Calendar.YEAR, year);
				// DatePicker months are zero-based like Calendar.MONTH, so the value passes
				// through unchanged.
				date.set(Calendar.MONTH, monthOfYear);
				date.set(Calendar.DAY_OF_MONTH, dayOfMonth);

				// Re-applies the end-not-before-start rule and relabels both buttons after every
				// pick.
				updateButtonsDate();

			}
		};

		// Show view
		new DatePickerDialog(activity, ThemeUtils.getInstance().getDatePickerAlertTheme(), callBack, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
				date.get(Calendar.DAY_OF_MONTH)).show();
	}


}
