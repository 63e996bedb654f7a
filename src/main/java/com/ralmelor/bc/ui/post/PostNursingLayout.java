/*
 * Records a nursing session as separate left and right durations in seconds, entered either with
 * two minute wheels or measured by a running timer. Outside the timer view the values live in
 * leftDuration/rightDuration and the wheels; in the timer view the getters and setters go to the
 * BCTimer's customLDuration/customRDuration instead, and customParam true means the active or last
 * side is left. Any edit to the start time, end time or total duration goes through
 * onDateOrDurationChanged, which picks a side itself or asks with a dialog, and
 * changeStartDateOrDurationWithSide then applies the change. getStatusCategory and getStatusParam
 * turn the result into a category code and a "last;left;right" string in minutes.
 */
package com.ralmelor.bc.ui.post;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCTimer;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.wheel.WheelView;
import com.ralmelor.wheel.adapters.ArrayWheelAdapter;

import java.util.Date;
import java.util.logging.Level;

public class PostNursingLayout extends PostGenericWithTimerLayout {
	/* 
	 * Duration in seconds for the selection made with the wheels (or the timer) OR with the duration is modified.
	 * Each side duration will be set so that leftDuration + rightDuration = duration. 
	 */
	int leftDuration, rightDuration;
	/**
	 * Both flags can be false when no last side is known, for example when there is no previous
	 * status; setLastIsLeftOtherwiseRight always sets them as opposites.
	 */
	boolean lastIsLeft, lastIsRight;
	/**
	 * Wheel item 0 is "Off" and item i+1 is i minutes, so a duration d in seconds is shown as item
	 * d/60+1.
	 */
	WheelView wheelL, wheelR;
	TextView textTimerDurationL, textTimerDurationR;
	Button buttonStartTimerL, buttonStartTimerR;
	Button buttonPausedTimerL, buttonPausedTimerR;
	Button buttonContinueTimerL, buttonContinueTimerR;
	Button radioL, radioR;
	TextView textLabelL, textLabelR;
	
	String textL, textR, textLastSide;
	/**
	 * -1 never equals a real duration, so the first displayTimerText call always draws both sides.
	 */
	int oldLDuration = -1;	// Tracked by displayTimerText()
	int oldRDuration = -1;
	
	/**
	 * Loaded once by the first recalcStatusText call and shared by every instance.
	 */
	static String s_labelLeft, s_labelRight;
	static String s_labelStatus, s_labelStatusL, s_labelStatusR;
	
	@Override
	public int getLayoutId() {
		return R.layout.postnursinglayout;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		category = 350;
		// 10800 seconds.
		MAX_DURATION = 180 * 60;	// 3h
		TIMER_ID = 1;

		// Loaded before super.onCreate, so they are already set when the inherited creation logic
		// runs.
		textL = BCUtils.getLabel(R.string.Left);
		textR = BCUtils.getLabel(R.string.Right);
		textLastSide = " " + BCUtils.getLabel(R.string.LastSide);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void initControls() {
		textTimerDurationL = (TextView) findViewById(R.id.textTimerL);
		textTimerDurationR = (TextView) findViewById(R.id.textTimerR);
		textLabelL = (TextView) findViewById(R.id.textL);
		textLabelR = (TextView) findViewById(R.id.textR);
		radioL = (Button) findViewById(R.id.buttonLeft);
		radioR = (Button) findViewById(R.id.buttonRight);
		if (BCPreferences.lg.equals("ru")) {
			radioL.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			radioR.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		}
		
		// 181 entries: index 0 is "Off" and indices 1..180 hold 0..179 minutes, so the highest
		// choice is 179 minutes.
		titles = new String[181];
		titles[0] = BCUtils.getLabel(R.string.Off);
		final String mn = " " + BCUtils.getLabel(R.string.mn);
		for (int i = 0; i < 180; i++)
			titles[i +1] = Integer.toString(i) +mn;
		
		wheelL = (WheelView) findViewById(R.id.wheelL);
		wheelL.setVisibleItems(5);
		wheelL.setViewAdapter(new ArrayWheelAdapter<String>(this, titles));
		// The listener makes onChanged recompute both durations whenever the user spins a wheel.
		wheelL.addChangingListener(this);

		wheelR = (WheelView) findViewById(R.id.wheelR);
		wheelR.setVisibleItems(5);
		wheelR.setViewAdapter(new ArrayWheelAdapter<String>(this, titles));
		wheelR.addChangingListener(this);
		
		super.initControls();
		
		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int height = display.getHeight();
		// True when shown in a dialog on a display shorter than 650 dp, which is when vertical
		// space is short.
		boolean isHeightEnough = isInDialog && height < BCUtils.dpToPixel(650);
		
		// In landscape or a short dialog the stop button is moved into the timer button row at
		// index 2 and its top margin is cleared, which saves a row of height.
		if (isLandscapeOrientation || isHeightEnough) {
			View stopButton = findViewById(R.id.ButtonStop);
			((ViewGroup) stopButton.getParent()).removeView(stopButton);
			((ViewGroup)findViewById(R.id.RowTimerButtons)).addView(stopButton, 2);
			ViewGroup.LayoutParams params = stopButton.getLayoutParams();
			if (params != null && params instanceof ViewGroup.MarginLayoutParams) {
				((ViewGroup.MarginLayoutParams)params).topMargin = 0;
				stopButton.setLayoutParams(params);
			}
		}
	}
	
	@Override
	public void initValues() {
		if (statusToEdit != null) {
			// Stored values are minutes, so they are multiplied by 60; the setters also move the
			// wheels.
			setLeftDuration((int) statusToEdit.nursingGetLeftDurationInMn() *60);
			setRightDuration((int) statusToEdit.nursingGetRightDurationInMn() *60);
			lastIsLeft = statusToEdit.nursingIsLastLeft();
			lastIsRight = statusToEdit.nursingIsLastRight();
		} else {
			BCTimer timer = getTimer();
			// In the timer view the getters read the timer directly, so only the standard view
			// copies the timer's durations.
			if (!isTimerView) {
				setLeftDuration(timer.getCustomLDuration());
				setRightDuration(timer.getCustomRDuration());
			}
				
			// A started timer knows the last side through customParam; otherwise the most recent
			// status of this category (lastStatusOfCategory(category, 3)) is used, and with no
			// kid, info or status both flags stay false.
			if (timer.startDate != null) {		// TIMER
				lastIsLeft = timer.customParam;
				lastIsRight = !lastIsLeft;
			} else {
				BCKid kid = getKid();
				BCKidLocalInfo linfo = kid == null ? null :kid.getLocalInfo();
				BCStatus lastStatus = linfo == null ? null :linfo.lastStatusOfCategory(category, 3);
				
				lastIsLeft = lastStatus == null ? false : lastStatus.nursingIsLastLeft();
				lastIsRight = lastStatus == null ? false : lastStatus.nursingIsLastRight();
			}
		}
		
		if (!isTimerView) 
			setLastSidePickerMode();
		
		super.initValues();
	}
	
	@Override
	public void recalcStatusText() {
		if (s_labelStatus == null) {
			s_labelStatus = BCUtils.getLabel(R.string.NursingStatus);
			s_labelStatusL = BCUtils.getLabel(R.string.NursingStatusL);
			s_labelStatusR = BCUtils.getLabel(R.string.NursingStatusR);
			s_labelLeft = BCUtils.getLabel(R.string.Left).toLowerCase();
			s_labelRight = BCUtils.getLabel(R.string.Right).toLowerCase();
		}
		
		final boolean lastisleft = lastIsLeft();
		final int leftduration = getLeftDuration() /60;
		final int rightduration = getRightDuration() /60;

		String txt;
		// The title is the left-only or right-only text for those categories and the general text
		// otherwise.
		switch (getStatusCategory()) {
			case BCStatus.SCSTATUS_NURSING_L :
			case BCStatus.SCSTATUS_NURSING_L_0 :
				txt = s_labelStatusL;
				break;
			case BCStatus.SCSTATUS_NURSING_R :
			case BCStatus.SCSTATUS_NURSING_R_0 :
				txt = s_labelStatusR;
				break;
			default :
				txt = s_labelStatus;
				break;
		}
		
		// Sides under one minute (seconds/60 == 0) are left out; when both sides are shown and the
		// last side is left, the right part comes first, so the last side always ends the list.
		if (leftduration > 0 || rightduration > 0) {
			String addl = null;
			if (leftduration > 0)
				addl = BCDateUtils.formatDuration(leftduration) +" " +s_labelLeft;
			
			String addr = null;
			if (rightduration > 0)
				addr = BCDateUtils.formatDuration(rightduration) +" " +s_labelRight;

			String add;
			if (addl == null)
				add = addr;
			else if (addr == null)
				add = addl;
			else if (lastisleft)
				add = addr +", " +addl;
			else
				add = addl +", " +addr;

			txt +=" (" +add +")";
		}
		txt = BCStatus.replaceTextForKid(txt, getKid());
		text.setText(txt);
	}
	
	/**
	 * Only a started timer in the timer view overrides the field; an unstarted timer falls back to
	 * lastIsLeft.
	 */
	boolean lastIsLeft() {
		return (isTimerView && getTimer().startDate != null ?getTimer().customParam :lastIsLeft);
	}
	
	void setLastIsLeftOtherwiseRight(final boolean b) {
		// In the timer view only customParam changes; the fields and button highlights are left
		// alone until prepareToExitTimerView copies customParam back.
		if (isTimerView)
			getTimer().customParam = b;
		else {
			lastIsLeft = b;
			lastIsRight = !b;
			setLastSidePickerMode();
		}
	}

	boolean lastIsRight() {
		return (isTimerView && getTimer().startDate != null ?!getTimer().customParam :lastIsRight);
	}

	int getLeftDuration() {
		// Seconds from the timer in the timer view, from the field otherwise.
		return (isTimerView ? getTimer().getCustomLDuration() :leftDuration);
	}

	int getRightDuration() {
		return (isTimerView ? getTimer().getCustomRDuration() :rightDuration);
	}
	
	void setLeftDuration(final int newDuration) {
		// The field is always written; the wheel moves with its listener removed so onChanged does
		// not fire and overwrite both durations. Example: 600 s selects item 11, "10 mn".
		leftDuration = newDuration;
		
		if (!isTimerView) {
			wheelL.removeChangingListener(this);
			wheelL.setCurrentItem(leftDuration /60 +1);
			wheelL.addChangingListener(this);		
		} else
			getTimer().customLDuration = leftDuration;
	}

	void setRightDuration(final int newDuration) {
		rightDuration = newDuration;

		if (!isTimerView) {
			wheelR.removeChangingListener(this);
			wheelR.setCurrentItem(rightDuration /60 +1);
			wheelR.addChangingListener(this);		
		} else
			getTimer().customRDuration = rightDuration;
	}
	
	@Override
	public void showHideTimerButtons() {
		if (isTimerView) {
			viewSwitcher.setDisplayedChild(1);	// Display timer's buttons
			
			final BCTimer timer = getTimer();
			final boolean timerStarted = timer.isStarted();
			final boolean timerPaused = timer.isPaused();

			// pauseTimer sets stopDate, so while paused neither side counts as active.
			final boolean leftIsActif = timerStarted && timer.stopDate == null && timer.customParam;
			final boolean rightIsActif = timerStarted && timer.stopDate == null && !timer.customParam;
			
			// Buttons are looked up on first use and cached in the fields.
			if (buttonStartTimerL == null)
				buttonStartTimerL = (Button) findViewById(R.id.ButtonStartTimerL);
			if (buttonStartTimerR == null)
				buttonStartTimerR = (Button) findViewById(R.id.ButtonStartTimerR);
			buttonStartTimerL.setVisibility(timerStarted ? View.GONE: View.VISIBLE);
			buttonStartTimerR.setVisibility(timerStarted ? View.GONE: View.VISIBLE);
			findViewById(R.id.ButtonStopSave).setVisibility(timerStarted ? View.VISIBLE :View.INVISIBLE);
			findViewById(R.id.RowTimerButtons).setVisibility(timerStarted ? View.VISIBLE :View.GONE);
			findViewById(R.id.ButtonStop).setVisibility(timerStarted ? View.VISIBLE :View.GONE);

			if (buttonPausedTimerL == null)
				buttonPausedTimerL = (Button) findViewById(R.id.ButtonPauseL);
			if (buttonPausedTimerR == null)
				buttonPausedTimerR = (Button) findViewById(R.id.ButtonPauseR);
			buttonPausedTimerL.setVisibility(!timerPaused && leftIsActif ? View.VISIBLE :View.GONE);
			buttonPausedTimerR.setVisibility(!timerPaused && rightIsActif ? View.VISIBLE :View.GONE);
			
			if (buttonContinueTimerL == null)
				buttonContinueTimerL = (Button) findViewById(R.id.ButtonContinueL);
			if (buttonContinueTimerR == null)
				buttonContinueTimerR = (Button) findViewById(R.id.ButtonContinueR);
			// A side's continue button also shows while the other side runs, which lets the user
			// switch sides without pausing.
			buttonContinueTimerL.setVisibility(timerPaused || rightIsActif ? View.VISIBLE :View.GONE);
			buttonContinueTimerR.setVisibility(timerPaused || leftIsActif ? View.VISIBLE :View.GONE);

			findViewById(R.id.textTimerPaused).setVisibility(timerPaused ? View.VISIBLE :View.GONE);
			
			// The running side is drawn dark and large (36, or 26 in landscape); the other side is
			// grey at 24.
			textTimerDurationL.setTextColor(!timerPaused && leftIsActif ? Color.rgb(34, 34, 34) : Color.rgb(170, 170, 170));
			textTimerDurationL.setTextSize(!timerPaused && leftIsActif ? (isLandscapeOrientation ? 26 : 36) : 24);
			textLabelL.setTextColor(!timerPaused && leftIsActif ? Color.rgb(34, 34, 34) : Color.rgb(170, 170, 170));
			textTimerDurationR.setTextColor(!timerPaused && rightIsActif ? Color.rgb(34, 34, 34) : Color.rgb(170, 170, 170));
			textTimerDurationR.setTextSize(!timerPaused && rightIsActif ? (isLandscapeOrientation ? 26 : 36) : 24);
			textLabelR.setTextColor(!timerPaused && rightIsActif ? Color.rgb(34, 34, 34) : Color.rgb(170, 170, 170)); 

			textLabelL.setText(textL +(lastIsLeft() ? textLastSide :""));
			textLabelR.setText(textR +(lastIsRight() ? textLastSide :""));
			// Replaces the visibility set above: the paused label is always hidden in landscape.
			findViewById(R.id.textTimerPaused).setVisibility(isLandscapeOrientation || !timerPaused ? View.GONE :View.VISIBLE);

			displayTimerText();
			
			if (timer.isStarted())
				startRefreshTimer();
			
			disableAutoLock();
		} else {
			// Back in the standard view the refresh stops and both wheels are set quietly from the
			// current durations.
			stopRefreshTimer();
			viewSwitcher.setDisplayedChild(0);	// Display standard buttons (like BACK, CANCEL, NEXT)
			
			setLastSidePickerMode();

			wheelL.removeChangingListener(this);
			wheelL.setCurrentItem(getLeftDuration() /60 +1);
			wheelL.addChangingListener(this);
			
			wheelR.removeChangingListener(this);
			wheelR.setCurrentItem(getRightDuration() /60 +1);
			wheelR.addChangingListener(this);
			
			enableAutoLock();
		}
	}

	@Override
	public void displayTimerText() {
		if (isTimerView) {
			final int lduration = getLeftDuration();
			final int rduration = getRightDuration();
			// Each text view is rewritten only when its value changed since the previous call.
			if (lduration != oldLDuration)
				displayTimerText(lduration, textTimerDurationL);
			if (rduration != oldRDuration)
				displayTimerText(rduration, textTimerDurationR);
			oldRDuration = rduration;
			oldLDuration = lduration;
			
			final BCTimer timer = getTimer();
			onDurationChanged(timer.getDuration(), timer.pausedSeconds, true);

			// While the timer runs and an end date exists, the end time follows the clock.
			if (timer.stopDate == null && dateEnd != null) 
				setEndTime(new Date());
			displayPausedText();
		}
	}

	@Override
	public void pauseTimer(Date date) {
		final BCTimer timer = getTimer();
		timer.stopDate = (date != null ?date :new Date());
		long tmpDuration = timer.customStart == null ? 0 :(new Date().getTime() -timer.customStart.getTime()) /1000;
		if (timer.customParam) {
			timer.customLDuration += tmpDuration;
			if (timer.customLDuration < 0)
				timer.customLDuration = 0;
		} else {
			timer.customRDuration += tmpDuration;
			if (timer.customRDuration < 0)
				timer.customRDuration = 0;
		}
		timer.customStart = null;
		
		showHideTimerButtons();
		saveTimer();
	}
	
	@Override
	public void continueTimer(boolean clearPausedSeconds, boolean newCustomParam) {
		final BCTimer timer = getTimer();
		if (timer.stopDate != null) {
			if (clearPausedSeconds)
				timer.pausedSeconds = 0;
			else
				timer.pausedSeconds += (new Date().getTime() -timer.stopDate.getTime()) /1000;
		} else {
			long tmpDuration = timer.customStart == null ? 0 :(new Date().getTime() -timer.customStart.getTime()) /1000;
			if (timer.customParam)
				timer.customLDuration += tmpDuration;
			else 
				timer.customRDuration += tmpDuration;
		}
	
		timer.stopDate = null;
		timer.customStart = new Date();
		timer.customParam = newCustomParam;

		showHideTimerButtons();
		startRefreshTimer();
		saveTimer();
		clearTimerOnExit = false;
	}
	
	@Override
	void onDateChanged(Button button, Date newDateTime) {
		if (button == buttonDate) {
			// A new start date is capped at the end date, or at now when there is no end.
			final Date endTime = dateEnd == null ? new Date() :dateEnd;
			Date dtTime = newDateTime.getTime() > endTime.getTime() ? endTime : newDateTime;
			timePickerChanged = true;
			onDateOrDurationChanged(dtTime, 0);
		} else if (button == buttonUntil) {
			// User has changed the time for the end date : change the duration accordingly
			int tmpduration = newDateTime == null ? 0 :(int)((newDateTime.getTime() -dateActivity.getTime()) /1000);
			final BCTimer timer = getTimer();
			if (timer != null) {
				if (tmpduration >= 0 && timer.pausedSeconds > tmpduration) {		// The new start date includes more paused seconds than the new duration !
					timer.pausedSeconds -= tmpduration;
					tmpduration = 0;
				} else
					tmpduration -= timer.pausedSeconds;
			}
			
			// The end now lies before the start: start is set equal to end, both sides are zeroed
			// and the timer is paused at the end.
			if (tmpduration < 0) {		// Negative duration: reset both sides and pause
				setEndTime(newDateTime);
				setStartTime((Date) dateEnd.clone());
				timePickerChanged = true;
				setDuration(0);
				timer.customLDuration = timer.customRDuration = 0;
				leftDuration = rightDuration = 0;
				pauseTimer(dateEnd);
				recalcStatusText();
			} else
				onDateOrDurationChanged(null, tmpduration);
		}
	}

	void onDateOrDurationChanged(Date newDateTime, int newDurationInS) {
		// Positive means seconds are added. With a date it is old start minus new start, so moving
		// the start 10 minutes earlier gives +600; with a duration it is new seconds minus
		// getDuration() minutes times 60.
		final long timeDifferenceInS = 
				newDateTime == null ? newDurationInS -(getDuration() *60) : (dateActivity.getTime() -newDateTime.getTime()) /1000;
		if (timeDifferenceInS < 0) {	// Decrease duration ? 
			int lduration = getLeftDuration();
			int rduration = getRightDuration();
			
			// If one side is empty only the other side can shrink; if less than a minute
			// would remain in total, both sides shrink.
			if (lduration == 0) {
				changeStartDateOrDurationWithSide(newDateTime, newDurationInS, R.id.right);
				return;
			} else if (rduration == 0) {
				changeStartDateOrDurationWithSide(newDateTime, newDurationInS, R.id.left);
				return;
			} else if (lduration +rduration +timeDifferenceInS < 60) {
				changeStartDateOrDurationWithSide(newDateTime, newDurationInS, R.id.both);
				return;
			}
		}
		
		// Growing, or shrinking two non-empty sides that keep a minute, lets the user choose; a
		// zero difference changes nothing.
		if (timeDifferenceInS != 0)
			showChooseSideDialog(newDateTime, newDurationInS, timeDifferenceInS > 0);
	}
	
	/**
	 * Recomputes the same difference as onDateOrDurationChanged and applies it to the chosen side.
	 */
	void changeStartDateOrDurationWithSide(Date newDateTime, int newDurationInS, int sideToAddRemove) {
		long currentDuration = getDuration();
		int timeDifferenceInS = 
				newDateTime == null ? newDurationInS -(getDuration() *60) : (int)((dateActivity.getTime() -newDateTime.getTime()) /1000);
		Date newEndTime = null;
		if (sideToAddRemove == R.id.left) {
			setLeftDuration(getLeftDuration() +timeDifferenceInS);
			// If the session was empty, the side that receives the time becomes the last side.
			if (currentDuration == 0)
				setLastIsLeftOtherwiseRight(true);
		} else if (sideToAddRemove == R.id.right) {
			setRightDuration(getRightDuration() +timeDifferenceInS);
			if (currentDuration == 0)
				setLastIsLeftOtherwiseRight(false);
		} else if (sideToAddRemove == R.id.both) {
			// Integer halves: -125 becomes -62 on each side and the odd second is dropped.
			setLeftDuration(getLeftDuration() +timeDifferenceInS /2);
			setRightDuration(getRightDuration() +timeDifferenceInS /2);
		} else if (sideToAddRemove == R.id.none && newDateTime != null) {
			final Date currentEndTime = (dateEnd == null ? new Date() : dateEnd);
			newEndTime = new Date(currentEndTime.getTime() -(timeDifferenceInS *1000));
			timeDifferenceInS = 0;
		}
		
		// Adjust the sides if one of them has a negative duration
		if (timeDifferenceInS < 0) {
			leftDuration = getLeftDuration();
			rightDuration = getRightDuration();
			if (leftDuration < 0) {
				setRightDuration(rightDuration +leftDuration);
				setLeftDuration(0);
			}
			if (rightDuration < 0) {
				setLeftDuration(leftDuration +rightDuration);
				setRightDuration(0);
				if (getLeftDuration() < 0)
					setLeftDuration(0);
			}
		}
		
		final BCTimer timer = getTimer();
		// Resetting customStart to now makes the pauseTimer call below credit about zero seconds,
		// since the change was already applied to the sides.
		if (timer != null && isTimerView && (timer.startDate == null || timer.stopDate == null))
			timer.customStart = new Date();
		if (newDateTime != null) {
			if (newEndTime != null) {
				setStartTime(newDateTime);
				setEndTime(newEndTime);
				timePickerChanged = true;
				endTimeChanged = true;
				pauseTimer(dateEnd);
				showHideTimerButtons();
				recalcStatusText();
			} else {
				// Without an end date the end is set to now before the base class handles the new
				// start.
				if (dateEnd == null)
					dateEnd = new Date();
				super.onDateChanged(buttonDate, newDateTime);
			}
		} else {
			// For a duration change the base class gets the new total and the timer is paused at
			// the end date.
			onDurationChanged(newDurationInS, timer == null ? 0 :timer.pausedSeconds, true);
			pauseTimer(dateEnd);
		}
	}

	void showChooseSideDialog(final Date newDateTime, final int newDurationInS, boolean add) {
		final Dialog dialog = new Dialog(this);
		// The checked radio id (left, right, both or none) is passed on as the side; with nothing
		// checked the id is -1, which matches no branch, so no side changes.
		final ViewGroup dialogView = (ViewGroup) BCApplication.inflateDialog(R.layout.dialog_nursing_sidechooser);
		dialog.setContentView(dialogView);
		dialog.setTitle(add ? R.string.chooseSideAddText : R.string.chooseSideRemoveText);
		
		dialogView.findViewById(R.id.OkButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				RadioGroup rg = (RadioGroup) dialogView.findViewById(R.id.radioGroup);
				int whichSide = rg.getCheckedRadioButtonId();
				changeStartDateOrDurationWithSide(newDateTime, newDurationInS, whichSide);
			}
		});
		// With a positive duration the "none" choice is hidden.
		if (newDurationInS > 0) 
			dialogView.findViewById(R.id.none).setVisibility(View.GONE);
		dialogView.findViewById(R.id.CancelButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	@Override
	public void prepareToExitTimerView() {
		super.prepareToExitTimerView();
		
		// Update the values from the timer
		final BCTimer timer = getTimer();
		// Copies the timer's measured values into the fields so the standard view shows what the
		// timer recorded.
		leftDuration = timer.getCustomLDuration();
		rightDuration = timer.getCustomRDuration();
		lastIsLeft = timer.customParam;
		lastIsRight = !lastIsLeft;
	}
	
	@Override
	public void addOnClickListener() {
		// Every button is routed to onButtonClick.
		findViewById(R.id.ButtonStartTimerL).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onButtonClick(v);
			}
		});
		findViewById(R.id.ButtonStartTimerR).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onButtonClick(v);
			}
		});
		findViewById(R.id.ButtonTimer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onButtonClick(v);
			}
		});
		findViewById(R.id.ButtonPauseL).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onButtonClick(v);
			}
		});
		findViewById(R.id.ButtonPauseR).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onButtonClick(v);
			}
		});
		findViewById(R.id.ButtonContinueL).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onButtonClick(v);
			}
		});
		findViewById(R.id.ButtonContinueR).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onButtonClick(v);
			}
		});
		findViewById(R.id.buttonLeft).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onButtonClick(v);
			}
		});
		findViewById(R.id.buttonRight).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onButtonClick(v);
			}
		});
		super.addOnClickListener();
	}
	
	@Override
	public void onButtonClick(View v) {
		BCUtils.log(Level.INFO, "PostNursingLayout:onClick " +v.getId());
		switch(v.getId()) {
			case R.id.ButtonTimer:	{
				final BCTimer timer = getTimer();
				// Values from the wheels go into the timer only when an end date exists or the
				// time was edited; customParam keeps the last side.
				if (dateEnd != null || timePickerChanged) {
					timer.customLDuration = leftDuration;
					timer.customRDuration = rightDuration;
				}
				timer.customParam = lastIsLeft;		// So we'll save the last side
				final Date saveActualStopDate = timer.stopDate;
				super.onButtonClick(v);
				
				// If the timer is neither running nor stopped after the base click, its old
				// stopDate is restored, or set to now when it has a start, so it stays paused.
				if (timer.customStart == null && timer.stopDate == null) {	// Timer not running: keep it stopped
					timer.stopDate = saveActualStopDate;
					if (timer.stopDate == null && (timer.startDate != null || timer.customStart != null))
						timer.stopDate = new Date();
					showHideTimerButtons();
				}
				break; }
			case R.id.buttonLeft :	setLastIsLeftOtherwiseRight(true);	recalcStatusText();	break;
			case R.id.buttonRight :	setLastIsLeftOtherwiseRight(false);	recalcStatusText();	break;
			case R.id.ButtonStartTimerL :
			case R.id.ButtonStartTimerR : {
				disableAutoLock();
				
				final BCTimer timer = getTimer();
				timer.startDate = new Date();
				timer.customStart = new Date();
				timer.customParam = v.getId() == R.id.ButtonStartTimerL;
				// The activity start follows the timer start unless the user set the time by hand.
				if (!timePickerChanged)	 {
					dateActivity = timer.startDate;
				}
				showHideTimerButtons();
				startRefreshTimer();
				startAlarm();

				saveTimer();
				break; }
			case R.id.ButtonPauseL :
			case R.id.ButtonPauseR :
				stopAlarm();
				pauseTimer(null);
				break;
			case R.id.ButtonContinueL :
			case R.id.ButtonContinueR :
				disableAutoLock();
				// Continues on the pressed side and restarts the alarm.
				continueTimer(false, v.getId() == R.id.ButtonContinueL);
				stopAlarm();
				startAlarm();
				break;
			default :
				super.onButtonClick(v);
		}
	}
	
	/**
	 * Highlights the last side's button; with no known last side neither button is highlighted.
	 */
	void setLastSidePickerMode() {
		final boolean lastIsL = lastIsLeft();
		final boolean lastIsR = lastIsRight();
		radioL.setText(lastIsL ? BCUtils.getLabel(R.string.Left) + " " + BCUtils.getLabel(R.string.LastSide) 
				: BCUtils.getLabel(R.string.Left));
		radioR.setText(lastIsR ? BCUtils.getLabel(R.string.Right) + " " + BCUtils.getLabel(R.string.LastSide) 
				: BCUtils.getLabel(R.string.Right));
		radioL.setBackgroundColor(lastIsL ? Color.rgb(133, 190, 223) : Color.rgb(230, 230, 230));
		radioR.setBackgroundColor(lastIsR ? Color.rgb(133, 190, 223) : Color.rgb(230, 230, 230));
	}
	
	@Override
	public void onChanged(WheelView awheel, int oldValue, int newValue) {
		// Item 0 ("Off") and item 1 ("0 mn") both give 0 minutes.
		int lduration = wheelL.getCurrentItem() -1;
		int rduration = wheelR.getCurrentItem() -1;
		if (lduration < 0)
			lduration = 0;
		if (rduration < 0)
			rduration = 0;

		leftDuration = lduration *60;
		rightDuration = rduration *60;
		
		// A single non-empty side becomes the last side; with two non-empty sides and no last side
		// yet, the wheel just moved is chosen. Example: left item 11 and right item 0 give left
		// 600 s, right 0 and last side left.
		if (lduration == 0 && rduration > 0) 
			setLastIsLeftOtherwiseRight(false);
		else if (lduration > 0 && rduration == 0)
			setLastIsLeftOtherwiseRight(true);
		else if (!lastIsLeft && !lastIsRight)
			setLastIsLeftOtherwiseRight(awheel == wheelL);
		
		// Paused seconds count only for a new status.
		onDurationChanged((lduration +rduration) * 60, statusToEdit == null ? getTimer().pausedSeconds : 0, false);
	}
	
	@Override
	public void changeDuration(int durationInSeconds) {
		int pausedTimeInSeconds = isTimerView ? getTimer().pausedSeconds : 0;
		// Example: 1800 s with nothing paused on an activity that began 10 minutes ago implies a
		// start 30 minutes ago, earlier than dateActivity, so the date path is taken with a
		// difference of +1200 s.
		if (durationInSeconds +pausedTimeInSeconds >= 60) {
			long dtLastStartDateInMs = new Date().getTime() -((durationInSeconds +pausedTimeInSeconds) *1000);
			if (dateActivity.getTime() > dtLastStartDateInMs) {
				timePickerChanged = true;
				onDateOrDurationChanged(new Date(dtLastStartDateInMs), durationInSeconds);
			} else
				onDateOrDurationChanged(null, durationInSeconds);
		} else
			onDateOrDurationChanged(null, durationInSeconds);
	}
	
	@Override
	public int getStatusCategory() {
		int cat = 350;
		if (!isTimerView) {
			final int indexL = wheelL.getCurrentItem();
			final int indexR = wheelR.getCurrentItem();
			// 353 when the left wheel is at index 0 and the right at index 1, 351 for the reverse,
			// 350 otherwise; the timer view always gives 350.
			cat = (indexL < 1 && indexR == 1 ? 353 : (indexL == 1 && indexR < 1 ? 351 : 350));
		}
		return cat;
	}
	
	@Override
	public String getStatusParam() {
		// Example: last side right, left 600 s and right 900 s give "0;10;15".
		return (lastIsLeft() ? "1;" : "0;") + (getLeftDuration() /60) +";" +(getRightDuration() /60);
	}
}
