/*
 * Extends the generic entry screen with a timer whose start, pause, stop and saved state belong to
 * the selected kid's local info under TIMER_ID. A ViewSwitcher flips between a wheel panel, where
 * start time, end time and duration are typed in, and a live timer panel, which a Handler
 * refreshes every 500 ms while it is shown. Clicks, the date dialogs and the duration dialog all
 * change the shared fields dateActivity, dateEnd and duration, and keep them consistent with the
 * stored timer. Timer changes are persisted and, when enabled for the category, queued for
 * synchronization. Reminders follow the timer's alarm value, and a draft note is kept per category
 * and kid until the entry is saved.
 */
package com.ralmelor.bc.ui.post;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.app.ReminderManager;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCTimer;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.util.Date;
import java.util.logging.Level;

public class PostGenericWithTimerLayout2 extends PostGenericLayout2 implements View.OnClickListener{
	/**
	 * Widgets found in initControls; several methods below use them without null checks, so
	 * initControls must run before they are called.
	 */
	Button buttonStartTimer, buttonUntil, buttonDuration, buttonDurationTimer, buttonContinue, buttonAlarm;
	Button buttonPausedTimer;
	TextView textTimerDuration, textTimerPaused;
	TextView pickerTextTitle, pickerTextValue;
	ViewSwitcher viewSwitcher;
	/**
	 * Entry duration in minutes, used whenever the timer panel is not shown.
	 */
	int duration;
	Date dateEnd;
	/**
	 * Upper bound handed to the duration wheel setup; 24 * 3600 equals 86400.
	 */
	int MAX_DURATION = 24 * 3600;
	/**
	 * Key under which this screen's timer is stored in the kid's local info and under which the
	 * timer-view preference is saved.
	 */
	int TIMER_ID = 1;
	Handler refreshHandler;
	Runnable updateTimerTask;
	int startTimerTextId = R.string.StartTimer;
	boolean isTimerView = false;		// when it's true => view switcher is displayed = no wheel !
	boolean clearTimerOnExit = false;	// we need to remember if we need to clear the timer after saving the status (if we display the timer without starting it)
	/**
	 * Set once the user edits the start time or duration; the timer buttons then keep the chosen
	 * start instead of taking the current time.
	 */
	boolean timePickerChanged = false;
	boolean endTimeChanged = false;
	boolean checkAlarm = false;
	private GoogleApiClient client;
	
	@Override
	public int getLayoutId() {
		// Only a portrait dialog gets the layout without a scroll container.
		if (isInDialog && isLandscapeOrientation == false)
			return R.layout.postwithtimerlayout2_noscroll;
		else
			return R.layout.postwithtimerlayout2;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
		// Restores the four view flags saved in onSaveInstanceState so a recreated activity
		// returns to the same panel and exit behaviour.
		if (savedInstanceState != null) {
			isTimerView = Boolean.valueOf(savedInstanceState.getBoolean("isTimerView"));
			clearTimerOnExit = Boolean.valueOf(savedInstanceState.getBoolean("clearTimerOnExit"));
			timePickerChanged = Boolean.valueOf(savedInstanceState.getBoolean("timePickerChanged"));
			endTimeChanged = Boolean.valueOf(savedInstanceState.getBoolean("endTimeChanged"));
		}
		// redrawTintedView touches textTimerPaused and buttonAlarm without null checks, so the
		// controls must already be bound at this point.
		addOnClickListener();
		redrawTintedView();
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putBoolean("isTimerView", Boolean.valueOf(isTimerView));
		savedInstanceState.putBoolean("clearTimerOnExit", Boolean.valueOf(clearTimerOnExit));
		savedInstanceState.putBoolean("timePickerChanged", Boolean.valueOf(timePickerChanged));
		savedInstanceState.putBoolean("endTimeChanged", Boolean.valueOf(endTimeChanged));

		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void initControls() {
		super.initControls();
		buttonUntil = (Button)findViewById(R.id.ButtonUntil);
		buttonDuration = (Button)findViewById(R.id.ButtonDuration);
		buttonContinue = (Button)findViewById(R.id.ButtonContinue);
		buttonDurationTimer = (Button)findViewById(R.id.ButtonDurationTimer);
		textTimerDuration = (TextView)findViewById(R.id.textTimer);
		textTimerPaused = (TextView)findViewById(R.id.textTimerPaused);
		buttonStartTimer = (Button)findViewById(R.id.ButtonStartTimer);
		pickerTextTitle = (TextView)findViewById(R.id.pickerTextTitle);
		pickerTextValue = (TextView)findViewById(R.id.pickerTextValue);
		buttonAlarm = (Button)findViewById(R.id.alarmButton);

		viewSwitcher = (ViewSwitcher)findViewById(R.id.ViewSwitcher);

		LinearLayout buttonTimerLayout = (LinearLayout)findViewById(R.id.ButtonTimer);
		// Editing an existing entry never offers the timer launcher.
		if (statusToEdit != null) {
			buttonTimerLayout.setVisibility(View.INVISIBLE);
		}
		else {
			// A fresh start takes the last panel choice from preferences; a retained instance
			// keeps the value it already has.
			if (lastNonConfigurationInstance == null) {
				isTimerView = BCPreferences.isTimerView(TIMER_ID);
			}
		}

		View alarmLayout = findViewById(R.id.layoutAlarm);
		alarmLayout.setVisibility(View.VISIBLE);
		
		// keep the typed note for the active kid and category
		if (statusToEdit == null) {
			// Every edit of the notes field is stored at once as a draft for the active kid and
			// category, so the text survives leaving the screen; onStatusSaved clears it.
			final TextWatcher notesWatcher = new TextWatcher() {
				
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				public void afterTextChanged(Editable s) {
					String notesText = notes.getText().toString();
					if (notesText != null) {
						BCKid kid = BCKid.getActiveKid();
						if (kid != null)
							BCPreferences.saveNoteForCategory(notesText, category, kid.kidId);
					}
				}
			};
			notes.addTextChangedListener(notesWatcher);
		}
	}
	
	@Override
	public void finish() {
		// The refresh runnable is removed first so it no longer posts updates once the screen is
		// finishing.
		stopRefreshTimer();
		// Set by the Stop button: if the user stopped the timer and left without saving, the
		// stored timer is deleted.
		if (clearTimerOnExit)
			clearTimer();
		super.finish();
	}
	
	@Override
	public BCStatus internalGetStatusForSave(BCKid kid, String t) {
		BCStatus status = super.internalGetStatusForSave(kid, t);
		if (status == null)
			return null;

		// Duration is stored in minutes; an entry with a positive duration but no end time is
		// given the current time as its end.
		status.duration = getDuration();
		status.endTime = dateEnd;

		if (status.endTime == null && status.duration > 0)
			status.endTime = new Date();
		return status;
	}
	
	@Override
	public void initValues() {
		// Editing shows the entry's own values; a new entry takes them from the kid's stored timer
		// instead.
		if (statusToEdit != null) {
			setDuration(statusToEdit.duration);
			if (statusToEdit.endTime != null)
				setEndTime(statusToEdit.getEndTime().getDate());
		}
		else {
			// get the timer associated with current kid
			BCTimer timer = getTimer();
			if (timer != null && timer.startDate != null) {
				updateButtonStartTime(timer.startDate);
				if (timer != null && timer.stopDate != null)
					setEndTime(timer.stopDate);
				// The timer reports seconds while the duration field holds minutes.
				setDuration(timer.getDuration() / 60);
			}
			displayTimerText();
			recalcStatusText();
			
			// restore the saved note for this category
			BCKid kid = BCKid.getActiveKid();
			String note = kid == null ? null : BCPreferences.getNoteForCategory(category, kid.kidId);
			notes.setText(note == null ? "" : note);
		}
		showHideTimerButtons();
		super.initValues();
	}

	@Override
	public String recalcStatusTextForWheelIndex(int index) {
		// An index outside the texts array falls back to the first text.
		if (index < 0 || index >= texts.length) {
			index = 0;
		}
		String text = BCStatus.replaceTextForKid(texts[index], getKid());

		int duration = getDuration();
		// A positive duration is appended in parentheses after the kid-specific text.
		if (duration > 0)
			text += " (" + BCDateUtils.formatDuration(duration)  + ")";
		return text;
	}

	@Override 
	public void recalcStatusText() {
		if (wheel != null && isCustomText == false) {
			String text = recalcStatusTextForWheelIndex(wheel.getCurrentItem());
			this.text.setText(text);
			pickerTextTitle.setText(BCStatus.getCategoryLabel(category));
			// The same bounds fallback to index 0 is applied to the titles array.
			pickerTextValue.setText(titles[wheel.getCurrentItem() < 0 || wheel.getCurrentItem() >= titles.length ? 0 : wheel.getCurrentItem()]);
			if (forceReducePicker && reducePickerText != null)
				reducePickerText.setText(text);
		}
	}

	/**
	 * Looks up the timer stored for TIMER_ID and creates and registers one when none exists. With
	 * no kid or local info, a new unregistered timer is returned on every call, so changes made to
	 * it are not kept.
	 */
	public BCTimer getTimer() {
		BCKid kid = getKid();
		BCKidLocalInfo localInfo = kid != null ? kid.getLocalInfo() : null;
		BCTimer timer = localInfo != null ? localInfo.getTimer(TIMER_ID) : null;
		if (timer == null) {	// if it doesn't exist, create it
			timer = new BCTimer();
			if (localInfo != null)
				localInfo.setTimer(timer, TIMER_ID);
		}
		return timer;
	}
	
	public BCTimer getTimer(int id) {
		BCKid kid = getKid();
		BCKidLocalInfo localInfo = kid != null ? kid.getLocalInfo() : null;
		BCTimer timer = localInfo != null ? localInfo.getTimer(id) : null;
		if (timer == null) {	// if it doesn't exist, create it
			timer = new BCTimer();
			if (localInfo != null)
				localInfo.setTimer(timer, id);
		}
		return timer;
	}
	
	public void saveTimer() {
		saveTimer(true);
	}
	/**
	 * Persists all of the kid's timers; when the category synchronizes timers, this timer is
	 * queued, and callSync also starts a synchronization at once.
	 */
	public void saveTimer(boolean callSync) {
		BCKid kid = getKid();
		BCKidLocalInfo localInfo = kid != null ? kid.getLocalInfo() : null;
		if (localInfo != null) {
			localInfo.saveTimers();
			if (BCPreferences.isSynchronizeTimers(category)) {
				BCSynchronizer synchronizer = BCSynchronizer.getSynchronizer();
				synchronizer.addTimerToSend(category, kid.kidId, localInfo.getTimer(TIMER_ID));
				if (callSync)
					synchronizer.synchronizeNow();
			}
		}
		else
			BCUtils.log(Level.SEVERE, "saveTimer, LocalInfo is null");
	}
	
	/**
	 * Removes the stored timer and persists the change; the deletion is queued for synchronization
	 * whenever a kid is present, even if it has no local info.
	 */
	public void clearTimer() {
		BCKid kid = getKid();
		BCKidLocalInfo localInfo = kid != null ? kid.getLocalInfo() : null;
		if (localInfo != null) {
			localInfo.setTimer(null, TIMER_ID);
			localInfo.saveTimers();
		}
		if (BCPreferences.isSynchronizeTimers(category)) {
			if (kid != null)
				BCSynchronizer.getSynchronizer().addTimerToDelete(category, kid.kidId);
		}
	}
	
	@Override
	public void onMultipleKidChanged() {
		super.onMultipleKidChanged();
		
		View buttonTimerLayout = findViewById(R.id.ButtonTimer);
		
		// no timer when multiple kids are selected
		if (isMultipleKidSelected() && isTimerView)
			isTimerView = false;
		showHideTimerButtons();
		// The timer launcher is shown only for a new entry with exactly one kid selected.
		buttonTimerLayout.setVisibility(statusToEdit == null && isMultipleKidSelected() == false ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * Applies isTimerView to the screen: child 1 of the switcher is the timer panel, child 0 the
	 * wheel panel. In timer view it also sets the buttons from the timer state, starts the refresh
	 * loop and may keep the screen on; otherwise it stops the loop and lets the screen lock again.
	 */
	public void showHideTimerButtons() {
		if (isTimerView) {
			viewSwitcher.setDisplayedChild(1);
			BCTimer timer = getTimer();
			boolean isStartedOrPaused = timer.isStartedOrPaused();
			boolean isPaused = timer.isPaused();
			// Start is offered only while the timer has not started; stop-and-save and the control
			// row appear once it is running or paused.
			buttonStartTimer.setVisibility(isStartedOrPaused ? View.GONE : View.VISIBLE);
			buttonStartTimer.setText(startTimerTextId);
			findViewById(R.id.ButtonStopSave).setVisibility(isStartedOrPaused ? View.VISIBLE : View.INVISIBLE);
			findViewById(R.id.RowTimerButtons).setVisibility(isStartedOrPaused ? View.VISIBLE : View.GONE);
			
			if (buttonPausedTimer == null)
				buttonPausedTimer = ((Button)findViewById(R.id.ButtonPause));
			// Pause and Continue swap: exactly one of the two is visible depending on whether the
			// timer is paused.
			buttonPausedTimer.setVisibility(isPaused ? View.GONE : View.VISIBLE);
			findViewById(R.id.ButtonContinue).setVisibility(isPaused ? View.VISIBLE : View.GONE);
			findViewById(R.id.textTimerPaused).setVisibility(isLandscapeOrientation || isPaused == false ? View.GONE : View.VISIBLE);
			
			// A paused timer is drawn in a fixed grey, a running one in the theme colour.
			int timerTextColor = isPaused ? Color.rgb(0xaa, 0xaa, 0xaa) : getThemeColor(24);
			textTimerDuration.setTextColor(timerTextColor);
			if (isLandscapeOrientation)
				textTimerDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
				
			displayTimerText();
			startRefreshTimer();
			disableAutoLock();
		}
		else {
			stopRefreshTimer();
			viewSwitcher.setDisplayedChild(0);
			enableAutoLock();
		}
		
		// These final lines run in both panels; in timer view the last one makes the stop-and-save
		// button visible whatever the state above set for it.
		safeSetVisibility(R.id.rowPickerLayout, isTimerView ? View.GONE : View.VISIBLE);
		findViewById(R.id.ButtonSave).setVisibility(isTimerView ? View.GONE: View.VISIBLE);
		findViewById(R.id.ButtonStopSave).setVisibility(isTimerView ? View.VISIBLE: View.GONE);
	}

	TextView textPausedDuration;
	/**
	 * Shows total paused time: the stored pausedSeconds plus, while paused now, the seconds since
	 * stopDate. For example 120 stored seconds and a pause begun 30 seconds ago give 150.
	 */
	public void displayPausedText() {
		if (isTimerView == false)
			return;

		BCTimer timer = getTimer();
		int pausedS = timer.pausedSeconds;
		if (timer.stopDate != null)
			pausedS += ((new Date()).getTime() - timer.stopDate.getTime()) / 1000;

		if (pausedS > 0) {
			// The label is looked up lazily and dropped again when nothing is paused, so its
			// visibility is reset the next time it is needed.
			if (textPausedDuration == null) {
				textPausedDuration = (TextView)findViewById(R.id.textPausedTime);
				textPausedDuration.setVisibility(isLandscapeOrientation ? View.GONE : View.VISIBLE);
			}
			textPausedDuration.setText(BCUtils.getLabel(R.string.pausedDuration) + " " + BCDateUtils.formatDurationInS(pausedS));
		}
		else {
			if (textPausedDuration != null) {
				textPausedDuration.setVisibility(View.GONE);
				textPausedDuration = null;
			}
		}
	}
	
	/**
	 * Splits seconds into hours, minutes and seconds; for 3725 seconds m is 2 and s is 5, and
	 * because hours is 1 the text gets the prefix "1:". Under an hour the hours part is left out.
	 */
	public void displayTimerText(int seconds, TextView text) {
		int m = (seconds / 60) % 60;
		int s = seconds % 60;
		String time = BCDateUtils.nn(m) + ":" + BCDateUtils.nn(s);
		int hours = seconds / 3600;
		
		if ( hours>= 1)
			time = Integer.toString(hours) + ":" + time;

		text.setText(time);
	}

	/**
	 * Run by the refresh loop twice a second; besides the clock it feeds the elapsed seconds to
	 * onDurationChanged with fromTimer set, which moves the end time along with the running timer.
	 */
	public void displayTimerText() {
		if (isTimerView == false)
			return;
		BCTimer timer = getTimer();
		int duration = timer.getDuration();
		displayTimerText(duration, textTimerDuration);
		onDurationChanged(duration, timer.pausedSeconds, true);
		// While the timer runs and an end time is already shown, the end time is moved to now.
		if (timer.stopDate == null && dateEnd != null)
			setEndTime(new Date());
		displayPausedText();
	}

	public void pauseTimer(Date stopDate) {
		// Only a new entry records the stop on the stored timer; when editing, just the buttons
		// are refreshed. A null date means pause now.
		if (statusToEdit == null) {
			getTimer().stopDate = stopDate == null ? new Date() : stopDate;
			saveTimer();
		}
		showHideTimerButtons();
	}
	/**
	 * Resumes a paused timer: reset discards all paused time, otherwise the time since the pause
	 * is added. Paused at 10:00:00 and continued at 10:02:30 adds 150 seconds; a negative total,
	 * as after a clock change, is clamped to 0.
	 */
	public void continueTimer(boolean reset, boolean isCustomLeft) {
		
		// reassign timer, if view no longer exists !
		BCTimer timer = getTimer();
		if (reset)
			timer.pausedSeconds = 0;
		else if (timer.stopDate != null) {
			timer.pausedSeconds += ((new Date()).getTime() - timer.stopDate.getTime()) / 1000;
			if (timer.pausedSeconds < 0)
				timer.pausedSeconds = 0;
		}
		timer.stopDate = null;
		timer.customParam = isCustomLeft;

		showHideTimerButtons();
		startRefreshTimer();
		saveTimer();
		// A resumed timer is wanted again, so leaving the screen no longer deletes it.
		clearTimerOnExit = false;
	}
	/**
	 * isTimerView is cleared first, so getDuration reads the duration field afterwards; the
	 * timer's duration (seconds to minutes) and stop date are copied while it still holds them.
	 */
	public void prepareToExitTimerView() {
		isTimerView = false;
		// get duration and end date before changing current timer values
		BCTimer timer = getTimer();
		duration = timer.getDuration() / 60;
		setEndTime(timer.stopDate);
	}
	
	@Override
	public void addOnClickListener() {
		// Every timer control routes to onClick below; the parent then registers its own
		// listeners.
		BCUtils.safeSetOnClickListener(R.id.ButtonStartTimer, this, this);
		BCUtils.safeSetOnClickListener(R.id.ButtonUntil, this, this);
		BCUtils.safeSetOnClickListener(R.id.ButtonDuration, this, this);
		BCUtils.safeSetOnClickListener(R.id.ButtonDurationTimer, this, this);
		
		BCUtils.safeSetOnClickListener(R.id.ButtonTimer, this, this);
		BCUtils.safeSetOnClickListener(R.id.textPausedTime, this, this);
		BCUtils.safeSetOnClickListener(R.id.ButtonWheel, this, this);
		BCUtils.safeSetOnClickListener(R.id.ButtonStop, this, this);
		BCUtils.safeSetOnClickListener(R.id.ButtonPause, this, this);
		BCUtils.safeSetOnClickListener(R.id.ButtonContinue, this, this);
		BCUtils.safeSetOnClickListener(R.id.ButtonStopSave, this, this);
		BCUtils.safeSetOnClickListener(R.id.ButtonSave, this, this);
		BCUtils.safeSetOnClickListener(R.id.alarmButton, this, this);
		BCUtils.safeSetOnClickListener(R.id.PickerTextLayout, this, this);
		super.addOnClickListener();
	}

	@Override
	public void onClick(View v) {
		// When editing is not allowed, every click goes straight to the parent handler.
		if (editIsNotAllowed == false) {
			switch (v.getId()) {
			case R.id.ButtonTimer:
				// switch view
				BCUtils.log(Level.INFO, "PostGenericWithTimerLayout:onClick ButtonTimer");
				isTimerView = true;
				BCTimer timer = getTimer();
				// With && binding tighter than ||, the timer takes the start from the date picker
				// when it has already started, or when it has not but the user changed the picker.
				if (timer.startDate == null && timePickerChanged || timer.startDate != null)
					timer.startDate = dateActivity;
				// A user-chosen end time becomes the timer's stop date if the timer is running or
				// the picker changed.
				if (timer.stopDate == null || timePickerChanged)
					if (dateEnd != null)
						timer.stopDate = dateEnd;
				// if the time has changed, we need to save date values !
				if (timePickerChanged) {
					saveTimer();
				}
				// The panel choice is stored so the next new entry opens on the same panel.
				BCPreferences.setIsTimerView(TIMER_ID, isTimerView);
				startRefreshTimer();
				showHideTimerButtons();
				return;
			case R.id.ButtonWheel:
			case R.id.PickerTextLayout:
				BCUtils.log(Level.INFO, "PostGenericWithTimerLayout:onClick ButtonWheel");
				prepareToExitTimerView();
				BCPreferences.setIsTimerView(TIMER_ID, isTimerView);
				showHideTimerButtons();
				return;
			case R.id.ButtonUntil:
				BCUtils.log(Level.INFO, "PostGenericWithTimerLayout:onClick ButtonUntil");
				showDateTimeDialog(buttonUntil, dateEnd);
				return;
			case R.id.ButtonDuration:
			case R.id.ButtonDurationTimer:
				BCUtils.log(Level.INFO, "PostGenericWithTimerLayout:onClick ButtonDuration");
				showDurationDialog();
				return;
			case R.id.ButtonStartTimer:
				BCUtils.log(Level.INFO, "PostGenericWithTimerLayout:onClick ButtonStartTimer");
				timer = getTimer();
				// A start edited by the user is kept; otherwise the timer starts now and the start
				// field follows it.
				if (timePickerChanged)
					timer.startDate = dateActivity;
				else {
					timer.startDate = new Date();
					dateActivity = timer.startDate;
				}
				showHideTimerButtons();

				startRefreshTimer();
				startAlarm();
				saveTimer();
				break;
			case R.id.ButtonStop:
				BCUtils.log(Level.INFO, "PostGenericWithTimerLayout:onClick ButtonStop");
				stopAlarm();
				
				stopRefreshTimer();

				// Stop leaves the timer view with its duration and end time, and marks the timer
				// to be deleted if the screen closes without a save.
				prepareToExitTimerView();
				clearTimerOnExit = true;
				
				// Passing the timer's own stop date keeps an existing pause point; if it is null,
				// pauseTimer uses now.
				pauseTimer(getTimer().stopDate);
				return;
			case R.id.ButtonPause:
				BCUtils.log(Level.INFO, "PostGenericWithTimerLayout:onClick ButtonPause");
				stopAlarm();
				
				pauseTimer(null);
				break;
			case R.id.ButtonContinue:
				BCUtils.log(Level.INFO, "PostGenericWithTimerLayout:onClick ButtonContinue");
				// Resumes on the same side flag the timer was running with.
				continueTimer(false, getTimer().customParam);
				startAlarm();
				break;
			case R.id.textPausedTime:
				BCUtils.log(Level.INFO, "PostGenericWithTimerLayout:onClick textPausedTime");
				// After confirmation, a paused timer is resumed with its paused time reset; a
				// running one just has its paused seconds zeroed and saved.
				BCUtils.showYesNoAlert(this, BCUtils.getLabel(R.string.resetPause), BCUtils.getLabel(R.string.Confirm), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == Dialog.BUTTON_POSITIVE) {
							BCTimer timer = getTimer();
							if (timer.stopDate != null)
								continueTimer(true, getTimer().customParam);
							else{
								timer.pausedSeconds = 0;
								saveTimer();
							}
							dialog.dismiss();
						}
					}
				}, R.string.resetButtonTitle, R.string.Cancel);
				break;
			case R.id.ButtonStopSave:
				BCUtils.log(Level.INFO, "PostGenericWithTimerLayout:onClick ButtonStopSave");
				timer = getTimer();
				// timer still running: add the elapsed custom time and stop it
				if(timer.stopDate == null){
					long totalTime=0;
					if(timer.customStart !=null)
					{
						long now = new Date().getTime(); 
						totalTime = (now - timer.customStart.getTime())/1000;
					}
					if(timer.customParam)
						timer.customLDuration += totalTime;
					else
						timer.customRDuration += totalTime;
					timer.stopDate = new Date();
				}
				stopRefreshTimer();
				stopAlarm();
				// The parent handles the save; the timer is then kept rather than deleted on exit.
				super.onClick(v);
				clearTimerOnExit = false;
				break;
			case R.id.ButtonSave:
				BCUtils.log(Level.INFO, "PostGenericWithTimerLayout:onClick ButtonSave");
				stopAlarm();
				super.onClick(v);
				clearTimerOnExit = false;
				break;
			case R.id.alarmButton:
				BCUtils.log(Level.INFO, "PostGenericWithTimerLayout:onClick alarmButton");
				timer = getTimer();
				// Opens the alarm dialog with the timer's current alarm value; the result comes
				// back through onAlarmTimerChanged.
				int currentAlarm = timer != null ? timer.alarm : 0;
				new AlarmTimerDialog2(this, currentAlarm).show();
				break;
			default:
				super.onClick(v);
				break;
			}
		}
		else
			super.onClick(v);
	}
	
	@Override
	public boolean onStatusSaved() {
		stopRefreshTimer();
		stopAlarm();
		boolean ret = super.onStatusSaved();
		// reset the current timer once the new status is saved
		if (statusToEdit == null) {
			getTimer().clear();
			saveTimer(false);
		}
		BCKid kid = BCKid.getActiveKid();
		if (kid != null)
			BCPreferences.clearNoteForCategory(category, kid.kidId);
		return ret;
	}
	
	/**
	 * Cancelling first leaves at most one pending post. The Handler and runnable are created once;
	 * the runnable reposts itself every 500 ms until stopRefreshTimer removes it.
	 */
	void startRefreshTimer() {
		this.stopRefreshTimer();
		if (refreshHandler == null) {
			refreshHandler = new Handler();
			updateTimerTask = new Runnable() {
				public void run() {
					displayTimerText();
					redisplayAlarm();
					refreshHandler.postDelayed(updateTimerTask, 500);
				}
			};
		}
		refreshHandler.postDelayed(updateTimerTask, 500);
	}
	
	void stopRefreshTimer() {
		if (refreshHandler != null)
			refreshHandler.removeCallbacks(updateTimerTask);
	}
	
	/**
	 * Moving the start restarts the refresh loop in timer view so the display picks up the new
	 * start.
	 */
	public void updateButtonStartTime(Date d) {
		super.setStartTime(d);
		if (isTimerView)
			startRefreshTimer();
	}

	/**
	 * May be called off the UI thread, so the view updates are posted with runOnUiThread; other
	 * timer ids and the wheel panel are ignored.
	 */
	public void onTimerChangedNotification(int timerId) {
		if (isTimerView && timerId == TIMER_ID) {
			runOnUiThread(new Runnable() {
				public void run() {
					showHideTimerButtons();
					BCTimer timer = getTimer();
					if (timer != null) {
						updateButtonStartTime(timer.startDate);
						setEndTime(timer.stopDate);
					}
				}
			});
		}
	}
	
	@Override
	int getDuration() {
		// Minutes in both cases: the timer's seconds divided by 60 in timer view, otherwise the
		// duration field.
		return isTimerView ? getTimer().getDuration() / 60 : duration;
	}
	
	void setDuration(int x) {
		duration = x;
		// A zero duration shows the "tap to set" prompt on both duration buttons.
		if (x == 0) {
			buttonDuration.setText(R.string.TapToSet);
			buttonDurationTimer.setText(R.string.TapToSet);
		}
		else {
			buttonDuration.setText(BCDateUtils.formatDuration(x));
			buttonDurationTimer.setText(BCDateUtils.formatDuration(duration));
		}
	}
	
	/**
	 * A null end time shows the placeholder label instead of a time.
	 */
	void setEndTime(Date x) {
		dateEnd = x;
		if (x == null)
			buttonUntil.setText(R.string.EndTime);
		else
			buttonUntil.setText(BCDateUtils.formatTime(x));
	}
		
	// when we want to edit the duration
	public void changeDuration(int x) {
		// Takes the new duration in seconds, adds any paused time, and moves the start earlier
		// when the current start is later than now minus that time. 90 minutes (5400 seconds) at
		// 12:00 with a start at 11:00 moves the start to 10:30; the end time then follows and the
		// timer is paused at it.
		int pausedS = 0;
		if (isTimerView)
			pausedS = getTimer().pausedSeconds;
		// did we modify the startTime ?
		if (x + pausedS >= 60) {
			long now = (new Date()).getTime();
			long newStart = now - (x + pausedS) * 1000;
			if (dateActivity.getTime() > newStart) {
				Date d = new Date(newStart);
				if (isTimerView)
					getTimer().startDate = d;
				updateButtonStartTime(d);
				timePickerChanged = true;
			}
		}
		endTimeChanged = true;
		onDurationChanged(x, pausedS, false);
		pauseTimer(dateEnd);
	}
	
	/**
	 * x and pausedS are seconds; the end time is the start plus the whole minutes of both, so 5400
	 * seconds and no pause give start plus 90 minutes. A past end time, or any call from the
	 * timer, sets the end; a future one instead moves the start back from the end time or from
	 * now.
	 */
	void onDurationChanged(int x, int pausedS, boolean fromTimer) {
		setDuration(x / 60);
		if (x + pausedS >= 60) {
			Date endTime = (Date)dateActivity.clone();
			endTime.setMinutes(endTime.getMinutes() + (x + pausedS) / 60);
			
			// An end time still in the future is not accepted; the start is shifted back so the
			// entry ends at the current end time or at now.
			if (fromTimer || endTime.before(new Date())) {
				setEndTime(endTime);
			}
			else {
				Date newStartTime = (dateEnd == null ? new Date() : (Date)dateEnd.clone());
				newStartTime.setMinutes(newStartTime.getMinutes() - (x + pausedS) / 60);
				updateButtonStartTime(newStartTime);
				if (isTimerView) {
					getTimer().startDate = newStartTime;
					saveTimer();
				}
				timePickerChanged = true;
			}
		}
		else {
			// Under one minute there is no end time.
			setEndTime(null);
		}
		
		recalcStatusText();
	}
	
	@Override
	void onDateChanged(Button buttonDateChanged, Date d) {
		// A new start recomputes the duration as whole minutes up to the end time, e.g. start
		// 10:00 and end 10:45 give 45; an end earlier than the new start clears both end and
		// duration.
		if (buttonDateChanged == buttonDate) {
			updateButtonStartTime(d);
			if (isTimerView) {
				getTimer().startDate = d;
				saveTimer();
			}
			timePickerChanged = true;
			// either we've lost the endTime (if dateEnd < startTime) or duration has changed 
			int durationAfterStart = dateEnd == null ? 0 : Math.round((dateEnd.getTime() - dateActivity.getTime()) / (1000 * 60));
			if (durationAfterStart < 0) {
				setEndTime(null);
				setDuration(0);
			}
			else {
				setDuration(durationAfterStart);
			}
			
			showHideTimerButtons();
			recalcStatusText();
		}
		else if (buttonDateChanged == buttonUntil) {
			setEndTime(d);
			// either startTime is now > dateEnd(duration == 0) or startTime < dateEnd(duration >0)
			int durationAfterEnd = dateEnd == null ? 0 : Math.round((dateEnd.getTime() - dateActivity.getTime()) / (1000 * 60));
			if (durationAfterEnd < 0) {
				setStartTime((Date)dateEnd.clone());
				if (isTimerView)
					getTimer().startDate = (Date)dateEnd.clone();
				timePickerChanged = true;
				setDuration(0);
			}
			else {
				setDuration(durationAfterEnd);
			}
			endTimeChanged = true;
			pauseTimer(dateEnd);
			recalcStatusText();
		}
	}
	
	/**
	 * Opens hour and minute wheels preset from the current duration in minutes.
	 */
	void showDurationDialog() {
		int duration2 = getDuration(); 
		final Dialog durationDialog = new Dialog(this);
		durationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout room = (LinearLayout)getLayoutInflater().inflate(R.layout.duration_dialog2, null);
		final WheelView wheelDurationh = (WheelView)room.findViewById(R.id.wheelh);
		final WheelView wheelDurationmi = (WheelView)room.findViewById(R.id.wheelmn);
		View current = room.findViewById(R.id.currentWheelItemDuration);

		current.setBackgroundColor(getTintColor());
		
		BCUtils.initDurationWheelsNewDesign(wheelDurationh, wheelDurationmi, duration2, MAX_DURATION, this);
		
		Button ok = (Button) room.findViewById(R.id.Ok);
		View.OnClickListener oclok = new View.OnClickListener() {
			public void onClick(View v) {
				durationDialog.dismiss();
				// Hours times 60 plus minutes gives minutes, and changeDuration expects seconds: 1
				// hour 30 gives 90 minutes, passed as 5400.
				int duration = 60 * wheelDurationh.getCurrentItem() + wheelDurationmi.getCurrentItem();
				changeDuration(duration * 60);
			}
		};
		ok.setOnClickListener(oclok);

		((Button)room.findViewById(R.id.CancelDialog)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				durationDialog.cancel();
			}
		});
		
		View.OnClickListener oclq = new View.OnClickListener() {
			public void onClick(View v) {
				// Each quick button's label is parsed as a number of minutes and added to the
				// wheels' total; 10 minutes plus a label of -15 clamps to 0, then the total is
				// split back into hours and minutes.
				Integer m = Integer.parseInt(((Button)v).getText().toString());
				int value = 60 * wheelDurationh.getCurrentItem() + wheelDurationmi.getCurrentItem() + m; 
				if (value < 0)
					value = 0;
				wheelDurationh.setCurrentItem(value / 60);
				wheelDurationmi.setCurrentItem(value % 60);
			}
		};
		Button[] quickChangeDurationButtons = {(Button) room.findViewById(R.id.minus5),	(Button) room.findViewById(R.id.minus15), (Button)room.findViewById(R.id.minus30)
				,(Button) room.findViewById(R.id.plus5),	(Button) room.findViewById(R.id.plus15), (Button)room.findViewById(R.id.plus30)};
		
		int textColor = getBorderlessButtonTextColor();
		// The count 6 matches the six entries of the array above.
		for (int i = 0; i < 6; i++) {
			quickChangeDurationButtons[i].setOnClickListener(oclq);
			quickChangeDurationButtons[i].setTextColor(textColor);
		}
		
		((TextView)room.findViewById(R.id.dialogTitle)).setText(R.string.SelectDuration);
		room.findViewById(R.id.layoutTitle).setBackgroundColor(getTintColor());
		((Button)room.findViewById(R.id.Ok)).getBackground().setColorFilter(getButtonColor(), PorterDuff.Mode.SRC_ATOP);
		durationDialog.setContentView(room);
		durationDialog.show();
	}

	protected void disableAutoLock() {
		// The screen is kept on only when the user has enabled the setting; enableAutoLock clears
		// the flag whatever the setting.
		if (BCPreferences.getBooleanSettings("PrefsDisableAutoLock", false)) {
			final android.view.Window window = getWindow();
			// keep the screen on while the timer is displayed
			window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	
	protected void enableAutoLock() {
		// let the phone lock automatically again
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		// Removes the pending refresh post before the activity is destroyed.
		stopRefreshTimer();
		super.onDestroy();
	}
	
	// alarm
	public void onAlarmTimerChanged(int value) {
		stopAlarm();
		BCTimer timer = getTimer();
		timer.alarm = value;
		timer.checkAlarm = checkAlarm;
		saveTimer();
		redisplayAlarm();
		startAlarm();
	}
	
	protected void stopAlarm() {
		// remove previous programmed reminder
		if (isMultipleKidSelected()) {
			for (Long kidId : this.selectedKidIds) {
				ReminderManager.cancelAlarm(this, kidId, category, true);
			}
		}
		else {
			BCKid kid = getKid();
			if (kid != null)
				ReminderManager.cancelAlarm(this, kid.kidId, category, true);
		}
	}
	
	protected void startAlarm() {
		// A reminder is set only for a running timer, one that is started and not paused, with a
		// positive alarm.
		BCTimer timer = getTimer();
		if (timer.startDate != null && timer.stopDate == null && timer.alarm > 0)
			ReminderManager.setAlarm(this, timer, getKid(), category);
	}
	
	/**
	 * The alarm is compared in minutes with the elapsed time, which for the nursing category is
	 * the custom duration. Off, expired and pending states get their own text and colour; an alarm
	 * with checkAlarm set is shown as repeating and never as expired.
	 */
	protected void redisplayAlarm() {
		BCTimer t = getTimer();
		long duration = category == BCStatus.SCSTATUS_NURSING ? t.getCustomDuration() : t.getDuration();
		if (t.alarm == 0) {
			buttonAlarm.setText(BCUtils.getLabel(R.string.Off));
			buttonAlarm.setTextColor(getButtonColor());
		}
		else if (t.alarm <= (duration / 60) && checkAlarm == false) {
			buttonAlarm.setText(BCUtils.getLabel(R.string.Expired));
			buttonAlarm.setTextColor(getResources().getColorStateList(R.color.button_alarm_red));
		}
		else {
			String alarm = BCDateUtils.formatDuration(t.alarm);
			if (checkAlarm)
				alarm = BCUtils.getLabel(R.string.Every).replace("%TIME%", alarm);
			buttonAlarm.setText(alarm);
			buttonAlarm.setTextColor(getTintColor());
		}
	}
	
	@Override
	public void redrawTintedView() {
		super.redrawTintedView();
		int btnPlainColor = getButtonColor();
		if (buttonStartTimer != null)
			buttonStartTimer.getBackground().setColorFilter(btnPlainColor, PorterDuff.Mode.SRC_ATOP);
		if (buttonContinue != null)
			buttonContinue.getBackground().setColorFilter(btnPlainColor, PorterDuff.Mode.SRC_ATOP);
		textTimerPaused.setTextColor(btnPlainColor);
		buttonAlarm.setTextColor(btnPlainColor);
		((ImageView)findViewById(R.id.arrowBottomImage)).setImageResource(isNightMode ? R.drawable.arrow_bottom_white : R.drawable.arrow_bottom);
		((ImageView)findViewById(R.id.arrowRightImage)).setImageResource(isNightMode ? R.drawable.arrow_right_white : R.drawable.arrow_right);
		((ImageView)findViewById(R.id.timerIconImage)).setImageResource(isNightMode ? R.drawable.timer_icon_white : R.drawable.timer_icon);
		((ImageView)findViewById(R.id.timerIconDuarationImage)).setImageResource(isNightMode ? R.drawable.timer_icon_white : R.drawable.timer_icon);
		
		int borderlessButtonTextColor = getBorderlessButtonTextColor();
		if (buttonUntil != null)
			buttonUntil.setTextColor(borderlessButtonTextColor);
		if (buttonDuration != null)
			buttonDuration.setTextColor(borderlessButtonTextColor);
		if (buttonDurationTimer != null)
			buttonDurationTimer.setTextColor(borderlessButtonTextColor);
		TextView buttonTimerText = (TextView)findViewById(R.id.ButtonTimerText);
		if (buttonTimerText != null)
			buttonTimerText.setTextColor(borderlessButtonTextColor);
		TextView buttonTimerText2 = (TextView)findViewById(R.id.ButtonTimerText2);
		if (buttonTimerText2 != null)
			buttonTimerText2.setTextColor(borderlessButtonTextColor);
		if (pickerTextValue != null)
			pickerTextValue.setTextColor(borderlessButtonTextColor);
	}

	@Override
	public boolean isDateTimeButtonCompactFmt() {
		// Date and time buttons on this screen use the full format.
		return false;
	}

	/** The child's reaction picked for the entry (0: none, 1 to 4: happy, neutral, sad, smile). */
	protected int reaction;

	/**
	 * Returns a fixed string for codes 1 to 4 and an empty string for any other code.
	 */
	public static String getReactionSmiley(int reaction) {
		switch (reaction) {
			case 1: return "\uD83D\uDE04";
			case 2: return "\uD83D\uDE10";
			case 3: return "\uD83D\uDE22";
			case 4: return "\uD83D\uDE42";
			default: return "";
		}
	}
}
