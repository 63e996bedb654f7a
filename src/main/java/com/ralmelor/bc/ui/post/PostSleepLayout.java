/*
 * Specializes the generic timer post screen for sleep entries: it sets the category, timer id and
 * a 24-hour maximum, then decides in initControls whether the screen opens in timer view. When the
 * save-start-sleeping preference is on and the timer was started on this screen, the start button,
 * the stop-save button and the back key save an open-ended entry in category 501 at once. That
 * entry is queued for sending, and the timer keeps running. isTimerAlreadyStartedOnLaunch is
 * captured once at setup and gates all these paths, so a timer that was already running keeps the
 * normal stop-and-save flow.
 */
package com.ralmelor.bc.ui.post;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCTimer;
import com.ralmelor.bc.ui.BCReminderAlarmDialog;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCTimeStamp;
import com.ralmelor.bc.utils.BCUtils;

import java.util.Date;
import java.util.logging.Level;

public class PostSleepLayout extends PostGenericWithTimerLayout2 {

	/**
	 * Set once in initControls, before any user action; it tells a timer left running from before
	 * apart from one started on this screen.
	 */
	boolean isTimerAlreadyStartedOnLaunch;

	public void onCreate(Bundle savedInstanceState) {
		startTimerTextId = R.string.StartSleepingButtonTitle;
		// 86400 seconds is 24 hours.
		MAX_DURATION = 86400;
		TIMER_ID = 2;
		category = 500;
		forceReducePicker = true;
		super.onCreate(savedInstanceState);
	}

	public void reinitLastStatusText() {
		setLastStatusText(formatLastStatusFullText(""), " %1 %2");
	}

	public void initControls() {
		super.initControls();

		BCTimer timer = getTimer();

		// A missing timer counts as not started.
		isTimerAlreadyStartedOnLaunch = (timer != null) && timer.isStartedOrPaused();

		// A new entry whose timer is already running opens straight in timer view.
		if ( (statusToEdit == null) && isTimerAlreadyStartedOnLaunch) {
			isTimerView = true;
		}

		// Editing a start-sleeping entry
		if ( (statusToEdit != null) && (statusToEdit.category == BCStatus.SCSTATUS_SLEEP_START)) {
			findViewById(R.id.buttonCustomize).setVisibility(View.GONE);
			findViewById(R.id.ButtonSave).setVisibility(View.INVISIBLE);

			// Edit timer remove wheel
			wheel.setVisibility(View.GONE);
			wheel = null;
		}

		// Turns on the alarm check, labelled as a sleep check.
		checkAlarm = true;
		((TextView) findViewById(R.id.alarmText)).setText(BCUtils.getLabel(R.string.SleepCheck));
	}

	public void recalcStatusText() {

		// The fixed start-sleeping text is used, unless the user typed their own, when the
		// category is start-sleeping or when a timer started here would be saved as a start entry
		// (end time untouched and preference on); this condition mirrors the one that picks the
		// SaveStart button label.
		if (!isCustomText
		        && (category == BCStatus.SCSTATUS_SLEEP_START || (isTimerView && !isTimerAlreadyStartedOnLaunch && !endTimeChanged && BCPreferences
			        .isSaveStartSleeping()))) {
			text.setText(BCStatus.replaceTextForKid(BCUtils.getLabel(R.string.StatusStartSleeping), getKid()));
		} else {
			super.recalcStatusText();
		}
	}

	public void showHideTimerButtons() {

		super.showHideTimerButtons();

		if (isTimerView) {
			BCTimer timer = getTimer();
			boolean isStarted = timer.isStartedOrPaused();

			Button b2 = (Button) findViewById(R.id.ButtonStopSave);
			// SaveStart appears only while a timer started on this screen runs with an untouched
			// end time and the preference on, which is exactly when the ButtonStopSave case in
			// onClick saves a start entry instead of stopping.
			b2.setText(isStarted && !isTimerAlreadyStartedOnLaunch && !endTimeChanged && BCPreferences.isSaveStartSleeping() ? R.string.SaveStart
			        : R.string.StopSave);

		}

	}

	public void onBackPressed() {
		BCTimer timer = getTimer();

		// Only a running timer started on this screen triggers the prompt; Yes saves a start entry
		// at dateActivity, and No leaves without saving it.
		if (BCPreferences.isSaveStartSleeping() && isTimerView && !isTimerAlreadyStartedOnLaunch && (timer != null)
		        && timer.isStartedOrPaused()) {
			BCUtils.showYesNoAlert(this, BCUtils.getLabel(R.string.ConfirmSaveStartSleep),
			        BCUtils.getLabel(R.string.Confirm), new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int which) {
					        if (which == DialogInterface.BUTTON_POSITIVE) {
						        saveStartSleeping(dateActivity);
					        } else {
						        finish();
					        }
				        }
			        }, R.string.YesSaveStartSleep, R.string.No);
		} else {
			finish();
		}
	}

	/**
	 * The timer is stamped, saved and its alarm started whatever the preference. Returns true only
	 * when a start entry was queued and no reminder dialog opened, in which case the activity
	 * finishes; otherwise it returns false. A null date means now.
	 */
	public boolean saveStartSleeping(Date date) {
		BCTimer timer = getTimer();
		boolean ret = false;

		timer.startDate = (date != null ? date : (new Date()));
		updateButtonStartTime(timer.startDate);

		saveTimer(false);
		startAlarm();

		// Save only start sleeping
		if (BCPreferences.isSaveStartSleeping()) {
			// The category becomes 501 before the text is rebuilt and the status built, so both
			// describe a start entry; a null end time and zero duration leave it open.
			category = 501;
			recalcStatusText();

			BCKid kid = getKid();

			BCStatus curStatus = getStatusForSave(kid);
			curStatus.endTime = null;
			curStatus.duration = 0;

			if ( (curStatus != null) && (kid != null)) {
				kid.getLocalInfo().addEntryToSend(curStatus, oldStatusEndDate, oldStatusStartDate, true);

				// If a reminder dialog opens, the screen stays and false is returned.
				if ( !BCReminderAlarmDialog.showReminderAlarmDialogIfNeeded(this, kid, category, null, null, true)) {
					finish();
					ret = true;
				}
				return ret;
			}

		} else {
			// With the preference off, the screen stays in category 500 with the timer running,
			// and the buttons are refreshed to show the running state.
			category = 500;
			recalcStatusText();
			showHideTimerButtons();

		}
		// Reached when the preference is off, or when no kid or status was available to queue.
		BCSynchronizer.getSynchronizer().synchronizeNow();

		return ret;
	}

	public void onClick(View v) {
		BCUtils.log(Level.INFO, "PostSleepLayout:onClick " + v.getId());

		switch (v.getId()) {

		case R.id.ButtonStartTimer:
			v.setEnabled(false);
			// The button is disabled against repeated taps and enabled again only if the screen
			// stays open. The picked time is used only if the user moved the picker; otherwise it
			// is now.
			if ( !saveStartSleeping(timePickerChanged ? dateActivity : null)) {
				v.setEnabled(true);
			}
			break;

		case R.id.ButtonStop:
		case R.id.ButtonWheel:
			stopAlarm();
			super.onClick(v);
			recalcStatusText();
			break;

		case R.id.ButtonStopSave:
			stopAlarm();

			// clearTimerOnExit is set false so that the timer keeps running after the start entry
			// is saved.
			if (isTimerAlreadyStartedOnLaunch || endTimeChanged || !BCPreferences.isSaveStartSleeping()) {
				super.onClick(v);
			} else {
				saveStartSleeping(dateActivity);
				clearTimerOnExit = false;
			}
			break;

		default:
			super.onClick(v);
			break;
		}
	}

	// For a start-sleeping entry, notes give the time awake since the previous sleep ended
	public String getNotesForSave(BCKid kid) {
		// This applies only to English. Notes the user typed take precedence.
		if ( (category == BCStatus.SCSTATUS_SLEEP_START) && BCPreferences.lg.equals("en")) {
			String notesTxt = notes.getText().toString().trim();

			if (notesTxt.length() > 0) {
				return notesTxt;
			}

			BCStatus lastStatus = (kid == null ? null : kid.getLocalInfo().lastStatusOfCategory(BCStatus.SCSTATUS_SLEEP, 2));

			if (lastStatus == null) {
				return super.getNotesForSave(kid);
			}

			BCTimeStamp earlierSleepTimeStamp = lastStatus.getEndTime();

			// Example: the previous sleep ended at 13:00 and dateActivity is 15:30, giving 9000 s,
			// nHours 2 and nTotalMin 150, so 150 minutes is formatted into the note.
			long nTotalSeconds = (dateActivity.getTime() - earlierSleepTimeStamp.getTimeInMillis()) / 1000;

			long nHours = nTotalSeconds / 3600;
			long nTotalMin = nTotalSeconds / 60;

			// Falls back when the gap is negative, 18 hours or more, or under one minute.
			if (nHours < 0 || nHours >= 18 || (nTotalMin <= 0 && nHours <= 0)) {
				return super.getNotesForSave(kid);
			}

			String sDuration = BCDateUtils.formatDuration(nTotalMin, false);
			return (sDuration != null ? BCUtils.getLabel(R.string.SleepAwakeNote).replace("%1", sDuration)
			        : super.getNotesForSave(kid));

		} else {
			return super.getNotesForSave(kid);
		}
	}
}
