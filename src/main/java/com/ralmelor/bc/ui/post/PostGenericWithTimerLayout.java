/*
 * An Android screen for posting a status that is either entered by hand or measured with a live
 * timer, which is stored per kid and can be paused. onCreate restores the screen flags,
 * initControls binds the views, and initValues fills the fields from the status being edited or
 * from the kid's stored timer. showHideTimerButtons switches a ViewSwitcher between the manual
 * panel and the timer panel, and in the timer panel it runs a 500 ms loop that redraws the elapsed
 * time and the alarm label. Clicks go through onButtonClick, which changes the shared state
 * (isTimerView, duration, dateEnd, the inherited dateActivity). It persists the timer with
 * saveTimer, may queue it for sync, and schedules or cancels reminders through ReminderManager.
 */
package com.ralmelor.bc.ui.post;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCTimer;
import com.ralmelor.bc.app.ReminderManager;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.wheel.WheelView;

import java.util.Date;
import java.util.logging.Level;

/**
 * Adds the timer panel, the end-time and duration pickers and the alarm button to
 * PostGenericLayout; the stored timer lives in slot TIMER_ID of the kid's local info.
 */
public class PostGenericWithTimerLayout extends PostGenericLayout {


	Button buttonUntil;
	Button buttonDuration;
	/**
	 * Shows the timer's elapsed seconds as [h:]mm:ss; it is greyed while the timer is paused.
	 */
	TextView textTimerDuration;
	/**
	 * Looked up lazily and set back to null when hidden, so the next positive paused time looks it
	 * up again and resets its visibility.
	 */
	TextView textPausedDuration;
	Button buttonAlarm;
	
	ViewSwitcher viewSwitcher;
	Button buttonPausedTimer, buttonStartTimer;

	/**
	 * End time of the manual entry; null means no end time, and the Until button then shows its
	 * placeholder label.
	 */
	Date dateEnd;
	/**
	 * Manual duration in minutes; getDuration uses the timer instead while in timer view.
	 */
	int  duration;
	/**
	 * True while the timer panel (ViewSwitcher child 1) is shown.
	 */
	boolean isTimerView = false;
	/**
	 * Set by the Stop button so finish() deletes the stored timer; Save, Stop/Save and Continue
	 * reset it.
	 */
	boolean clearTimerOnExit = false;
	int startTimerTextId = R.string.StartTimer;
	/**
	 * True once the user has picked a start time; the Timer and Start buttons then keep
	 * dateActivity instead of using the current time.
	 */
	boolean timePickerChanged = false;
	boolean endTimeChanged = false;
	/**
	 * Copied into the timer by onAlarmTimerChanged; when true, the alarm label uses the repeating
	 * "Every" text and is never shown as expired.
	 */
	boolean checkAlarm = false;
	
	// one day in seconds
	int MAX_DURATION = 86400;

	/**
	 * Created once by startRefreshTimer and reused, so stopRefreshTimer can remove the one pending
	 * runnable.
	 */
	Handler refreshHandler;
	Runnable updateTimerTask;
	/**
	 * Makes sure the landscape text shrink is applied only once, because each later call would
	 * scale the already reduced size again.
	 */
	boolean timerTextShrunk = false;
	
	private GoogleApiClient client;
	
    
    @Override
    public int getLayoutId() {
    	return R.layout.postwithtimerlayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        
		// Restores the flags written by onSaveInstanceState under the same keys; on a fresh start
		// they keep their field defaults.
		if (savedInstanceState != null) {
			isTimerView = savedInstanceState.getBoolean("isTimerView");
			clearTimerOnExit = savedInstanceState.getBoolean("clearTimerOnExit");
			timePickerChanged = savedInstanceState.getBoolean("timePickerChanged");
			endTimeChanged = savedInstanceState.getBoolean("endTimeChanged");
		}

        // Every registration checks findViewById for null, so views missing from the current
        // layout are skipped.
        addOnClickListener();
    }

    /**
     * Compact format is used only in portrait outside a dialog, when the display width in pixels
     * is less than BCUtils.dpToPixel(400).
     */
    @Override
    public boolean isDateTimeButtonCompactFmt() {
    	boolean compactFmt = false;
		if (!isInDialog && !isLandscapeOrientation){
	    	WindowManager wind = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
			Display display = wind.getDefaultDisplay();
			compactFmt = (display.getWidth() < BCUtils.dpToPixel(400));
		}
		return compactFmt;
    }
    

    @Override 
    public void onSaveInstanceState(Bundle savedInstanceState) {
    	savedInstanceState.putBoolean("isTimerView",isTimerView);
    	savedInstanceState.putBoolean("clearTimerOnExit",clearTimerOnExit);
    	savedInstanceState.putBoolean("timePickerChanged",timePickerChanged);
    	savedInstanceState.putBoolean("endTimeChanged",endTimeChanged);
    	

        super.onSaveInstanceState(savedInstanceState);
    }    

    @Override
    public void initControls() {
    	super.initControls();
        
    	buttonUntil = (Button) findViewById(R.id.ButtonUntil);
    	buttonDuration = (Button) findViewById(R.id.ButtonDuration);
    	textTimerDuration = (TextView) findViewById(R.id.textTimer);
    	buttonAlarm = (Button) findViewById(R.id.alarmButton);
    	
    	viewSwitcher = (ViewSwitcher) findViewById(R.id.ViewSwitcher); 
    	
		// In landscape the timer group is laid out horizontally, the button row loses its top
		// margin, and both paused-time labels are hidden.
		if (isLandscapeOrientation){
			((LinearLayout)findViewById(R.id.grouptimerbottom)).setOrientation(LinearLayout.HORIZONTAL);
			
			// Move timer buttons for landscape case
	        LinearLayout llayout = ((LinearLayout)findViewById(R.id.RowTimerButtons));
	        ViewGroup.LayoutParams params = llayout == null ? null : llayout.getLayoutParams();
		    if (params != null && params instanceof ViewGroup.MarginLayoutParams) {
		        ((ViewGroup.MarginLayoutParams)params).topMargin = 0;
		        llayout.setLayoutParams(params);
		    }

	        
	        (findViewById(R.id.textTimerPaused)).setVisibility(View.GONE);
	        if (textPausedDuration == null)
	        	textPausedDuration = (TextView)findViewById(R.id.textPausedTime);	 
	        textPausedDuration.setVisibility(View.GONE);
	        
		}

        Button buttonTimer = (Button)findViewById(R.id.ButtonTimer);
        
        // Timing applies only to new posts, so the Timer button is hidden when editing. Otherwise
        // the stored panel choice is read from preferences only when there is no
        // lastNonConfigurationInstance.
        if (statusToEdit != null)
        	buttonTimer.setVisibility(View.INVISIBLE);
        else if (lastNonConfigurationInstance == null)
    		isTimerView = BCPreferences.isTimerView(TIMER_ID);
        
        if (BCPreferences.lg.equals("pl"))
        	buttonTimer.setTextSize(11.0f);
        
		// The alarm row is shown only when BCPreferences reports the alarm feature as available.
		if (BCPreferences.isAlarmFeatureAvailable()){
			findViewById(R.id.layoutAlarm).setVisibility(View.VISIBLE);	
		}
		else
			findViewById(R.id.layoutAlarm).setVisibility(View.GONE);

    }

    
    /**
     * The refresh loop is stopped first so no redraw runs while the screen closes; the stored
     * timer is then deleted only if Stop was the last timer action.
     */
    @Override
    public void finish(){
    	stopRefreshTimer();
    	if (clearTimerOnExit)
    		clearTimer();
    	super.finish();
    }
    
    
    /**
     * Adds the duration in minutes and the end time to the parent's status. A positive duration
     * without an end time gets now as the end, for example a running timer that has no stop date
     * yet.
     */
    @Override
    public BCStatus getStatusForSave(BCKid aKid) {
    	BCStatus status = super.getStatusForSave(aKid);
    	if (status == null)
    		status = null;
    	else {  		
	    	status.duration  = getDuration();
	    	status.endTime   = dateEnd;
	    	if (status.endTime == null && status.duration > 0)
	    		status.endTime = new Date();
    	}
    	return status;
    }

    /**
     * When editing, the fields come from the status. Otherwise they come from the kid's timer: its
     * start and stop dates and its seconds divided by 60. Button visibility is set last, after
     * super.initValues.
     */
    @Override
    public void initValues() {
    			
    	if (statusToEdit != null) {
    		setDuration(statusToEdit.duration);
			if (statusToEdit.endTime != null){
				setEndTime(statusToEdit.getEndTime().getDate());
			}
    	}
    	else {
    		// getTimer never returns null, so only the start date decides whether there is timer
    		// data to load.
    		BCTimer timer = getTimer();
    		if (timer != null && timer.startDate != null) {
    			setStartTime(timer.startDate);
	    		if (timer != null && timer.stopDate != null) {
	    			setEndTime(timer.stopDate);
	    		}
	    		setDuration(timer.getDuration()/60);
	    	}
        	displayTimerText();
        	recalcStatusText();
    	}

    	super.initValues();
    	
		showHideTimerButtons();
 	
    }
 
    /**
     * An out-of-range wheel index falls back to entry 0. The kid placeholder is replaced, and the
     * formatted duration is appended in parentheses only when it is positive.
     */
    @Override
    public String recalcStatusTextForWheelIndex(int wheelIndex){
        int index = wheelIndex;
        if (0 > index || index >= texts.length) {
            index = 0;
        }
        String txt = BCStatus.replaceTextForKid(texts[index], getKid());
        int tmpDuration = getDuration();
        if (tmpDuration > 0) {
        	txt += " (" + BCDateUtils.formatDuration(tmpDuration) + ")";
        }
        return txt;
    }
    
    @Override
    public void recalcStatusText(){
        // Does nothing until the wheel view exists.
        if (wheel != null)
        	text.setText(recalcStatusTextForWheelIndex(wheel.getCurrentItem()));
    }    

    /**
     * Timer slot in the kid's local info; it is also the preference key for the panel choice.
     */
    int TIMER_ID = 1;
    
    /**
     * Never returns null. Without a kid or local info it returns a new BCTimer that is not stored
     * anywhere, so changes to it are lost on the next call.
     */
    public BCTimer getTimer(){
    	BCKid kid = getKid();
    	BCKidLocalInfo kidinfo = kid == null ? null : kid.getLocalInfo();
    	BCTimer timer = kidinfo == null ? null : kidinfo.getTimer(TIMER_ID);
    	if (timer == null) {
    		timer = new BCTimer();
    		if (kidinfo != null)
    			kidinfo.setTimer(timer, TIMER_ID);
    	}
    	
    	return timer;
    }
    
    /**
     * Persists all of the kid's timers, then queues slot TIMER_ID for sending if timer sync is on
     * for this category; without local info it only logs an error.
     */
    public void saveTimer() {
    	BCKid kid = getKid();
    	BCKidLocalInfo linfo = kid == null ? null : kid.getLocalInfo();
    	if (linfo != null) {
			linfo.saveTimers();
			if (BCPreferences.isSynchronizeTimers(category)) {
				BCSynchronizer synchronizer = BCSynchronizer.getSynchronizer();
				synchronizer.addTimerToSend(category, kid.kidId, linfo.getTimer(TIMER_ID));
        	}
    	} else 
    		BCUtils.log(Level.SEVERE, "saveTimer, LocalInfo is null");
    }    

    /**
     * Empties the slot and persists it. A sync deletion is queued whenever sync is on and there is
     * a kid, even if the local info is missing.
     */
    public void clearTimer(){
    	BCKid kid = getKid();
    	BCKidLocalInfo linfo = kid == null ? null : kid.getLocalInfo();
    	if (linfo != null) {
    		linfo.setTimer(null, TIMER_ID);
    		linfo.saveTimers();
    	}
    	
		if (BCPreferences.isSynchronizeTimers(category) && kid != null) {
			BCSynchronizer synchronizer = BCSynchronizer.getSynchronizer();
			synchronizer.addTimerToDelete(category, kid.kidId);
    	}    	
    }
    
    /**
     * The timer panel is not allowed with several kids selected, so it falls back to the manual
     * panel; the Timer button is hidden when editing or when several kids are selected.
     */
    @Override
    public void onMultipleKidChanged() {
        super.onMultipleKidChanged();
        
        View buttonTimer = findViewById(R.id.ButtonTimer);
        boolean isMultiKid = isMultipleKidSelected();
        if (isMultiKid && isTimerView) {
        	isTimerView = false;
        	showHideTimerButtons();
        }
        buttonTimer.setVisibility(statusToEdit != null || isMultiKid ? View.INVISIBLE : View.VISIBLE);    	
    }
        
    /**
     * Always in minutes; in timer view it is the timer's seconds divided by 60 with truncation, so
     * 119 s gives 1.
     */
    int getDuration() {
    	return isTimerView ? getTimer().getDuration()/60 : duration;
    }
    
    /**
     * A zero duration shows the placeholder label instead of a formatted value.
     */
    void setDuration(int aduration) {
    	duration = aduration;
    	if (duration == 0)
    		buttonDuration.setText(R.string.Duration);
    	else
    		buttonDuration.setText(BCDateUtils.formatDuration(duration));
    }
    
    void setEndTime(Date end){
    	dateEnd = end;
    	if (dateEnd == null)
    		buttonUntil.setText(R.string.EndTime);
    	else
    		buttonUntil.setText(BCDateUtils.formatTime(dateEnd));
    }
    
    /**
     * Timer panel button states: a timer that has not started shows only Start, while a started
     * one shows Stop/Save and the button row. Pause and Continue swap on the paused state, and the
     * elapsed text turns grey while paused. Leaving the panel stops the refresh loop and clears
     * keep-screen-on.
     */
    public void showHideTimerButtons() {
    	// Show/Hide custom buttons
    	if (isTimerView) {
    		viewSwitcher.setDisplayedChild(1);
    		
        	BCTimer timer    	    = getTimer();
			boolean timerStarted	= timer.isStarted();
			boolean timerPaused		= timer.isPaused();

			// Start Button 
			if (buttonStartTimer == null)
				buttonStartTimer = (Button)findViewById(R.id.ButtonStartTimer);

			buttonStartTimer.setVisibility((timerStarted) ? View.GONE : View.VISIBLE);
			buttonStartTimer.setText(startTimerTextId);
		
			// Stop Button 
			findViewById(R.id.ButtonStopSave).setVisibility((timerStarted) ? View.VISIBLE : View.INVISIBLE);
			findViewById(R.id.RowTimerButtons).setVisibility((timerStarted) ? View.VISIBLE : View.GONE);
			
        	// Pause/Continue 
			if (buttonPausedTimer == null)
				buttonPausedTimer = (Button)findViewById(R.id.ButtonPause);
			buttonPausedTimer.setVisibility((timerPaused) ? View.GONE : View.VISIBLE);
			findViewById(R.id.ButtonContinue).setVisibility((timerPaused) ? View.VISIBLE : View.GONE);
			
    		findViewById(R.id.textTimerPaused).setVisibility((!isLandscapeOrientation && timerPaused) ? View.VISIBLE : View.GONE);
    		textTimerDuration.setTextColor(timerPaused ? Color.rgb(0xaa,0xaa,0xaa) : Color.rgb(0x22,0x22,0x22));
    		
  		// getTextSize returns the current size, so the flag keeps the 0.9 factor from compounding
  		// on repeated calls.
  		if (isLandscapeOrientation && !timerTextShrunk){
  				timerTextShrunk = true;
  				textTimerDuration.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(textTimerDuration.getTextSize()*0.9));
  			}
    		
			// Redraws at once rather than waiting for the first 500 ms tick, then keeps the screen
			// on if the user preference asks for it.
			displayTimerText();
	    	startRefreshTimer();
	    	disableAutoLock();
    	}
    	else {
    		stopRefreshTimer();
    		viewSwitcher.setDisplayedChild(0);
    		enableAutoLock();
    	}   		
    }
    /**
     * Total paused time is the stored pausedSeconds plus, while paused, the seconds since
     * stopDate. For example, 30 stored and paused 20 s ago gives 50.
     */
    public void displayPausedText(){
    	if (isTimerView) {
	    	BCTimer timer = getTimer();
	    	int pausedTime = timer.pausedSeconds;
	    	if (timer.stopDate != null)
	    		pausedTime += (int)((new Date().getTime() - timer.stopDate.getTime())/1000);
			
			// The label is shown only for a positive total; at zero it is hidden and its reference
			// is dropped.
			if (pausedTime > 0) {
				if (textPausedDuration == null) {
					textPausedDuration = (TextView)findViewById(R.id.textPausedTime);
					textPausedDuration.setVisibility(isLandscapeOrientation ? View.GONE : View.VISIBLE);					
				}
				textPausedDuration.setText(BCUtils.getLabel(R.string.pausedDuration) + " " + BCDateUtils.formatDurationInS(pausedTime));
			} 
			else 
				if (textPausedDuration != null) {
					textPausedDuration.setVisibility(View.GONE);
					textPausedDuration = null;
				}
    	}
    }
    /**
     * Formats seconds as minutes and seconds, with an hours prefix from 3600 s on. For example,
     * 3725 s gives hours 1, minutes (3725/60)%60 = 2 and seconds 5. Hours do not wrap at a day.
     */
    public void displayTimerText(int duration, TextView tv){
    	String sduration = BCDateUtils.nn((duration/60)%60)+":"+BCDateUtils.nn(duration%60);
    	if (duration >= 3600){
    		sduration = Integer.toString(duration/3600)+":"+sduration;
    	}
    	tv.setText(sduration);
    }
    /**
     * Called every tick. It syncs the manual duration and end from the timer with addTimeToEnd
     * true, so the end becomes start plus elapsed and paused time; while the timer runs and an end
     * is shown, the end is then moved to now.
     */
    public void displayTimerText(){
    	if (isTimerView) {
	    	BCTimer timer = getTimer();
	    	int aduration = timer.getDuration();
	    	
	    	displayTimerText(aduration,textTimerDuration);
	    	onDurationChanged(aduration,timer.pausedSeconds,true);
	    	if (timer.stopDate == null && dateEnd != null)
	    		setEndTime(new Date());
	    	displayPausedText();
    	}
    }
    				
    /**
     * Only new posts change the stored timer. A null date pauses at the current time, and the
     * buttons are refreshed in either case.
     */
    public void pauseTimer(Date date){
		if (statusToEdit == null) {
	    	BCTimer timer = getTimer();
	    	timer.stopDate = date == null ? new Date() : date;
	    	saveTimer();	    		
		}
    	showHideTimerButtons();
    }		
    
    /**
     * Paused time is either reset or increased by the seconds since stopDate. It is clamped at 0
     * when stopDate lies in the future, as it can after a later end time is picked. Clearing
     * stopDate resumes the timer, and a running timer must not be deleted on exit.
     */
    public void continueTimer(boolean clearPausedSeconds, boolean newCustomParam){	    	
    	BCTimer timer = getTimer();
    	if (clearPausedSeconds)
    		timer.pausedSeconds = 0;
    	else // check stop time
    		if (timer.stopDate != null) { 
    			timer.pausedSeconds += (int)((new Date().getTime() - timer.stopDate.getTime())/1000);
    			if (timer.pausedSeconds < 0) 
    					timer.pausedSeconds = 0;
    		}
    	
    	timer.stopDate = null;
    	timer.customParam = newCustomParam;
    	showHideTimerButtons();
    	// startRefreshTimer removes any pending callback first, so calling it again after
    	// showHideTimerButtons still leaves one loop.
    	startRefreshTimer();
       	saveTimer();
       	clearTimerOnExit = false;
    }

    /**
     * Copies the timer's elapsed minutes and stop date into the manual fields before the manual
     * panel is shown; the panel itself is switched by a later showHideTimerButtons call.
     */
    public void prepareToExitTimerView(){
	   	isTimerView = false;
    	BCTimer timer    = getTimer();
	    duration    = timer.getDuration()/60;
	    setEndTime(timer.stopDate);
    }
    
    /**
     * All buttons are routed to onButtonClick except the alarm button, which opens its own dialog.
     */
    @Override
    public void addOnClickListener() {
    	
    	// Buttons in Timer View
        if (findViewById(R.id.ButtonStartTimer) != null)
            findViewById(R.id.ButtonStartTimer).setOnClickListener(new View.OnClickListener() {
            	public void onClick(View v) {
    				onButtonClick(v);
            	}
            });
 
        if (findViewById(R.id.ButtonUntil) != null)
            findViewById(R.id.ButtonUntil).setOnClickListener(new View.OnClickListener() {
            	public void onClick(View v) {
    				onButtonClick(v);
            	}
            });
        if (findViewById(R.id.ButtonDuration) != null)
            findViewById(R.id.ButtonDuration).setOnClickListener(new View.OnClickListener() {
            	public void onClick(View v) {
    				onButtonClick(v);
            	}
            });
        if (findViewById(R.id.ButtonTimer) != null)
        	findViewById(R.id.ButtonTimer).setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
    				onButtonClick(v);
        		}
        	});
    
        if (findViewById(R.id.textPausedTime) != null)
        	findViewById(R.id.textPausedTime).setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
    				onButtonClick(v);
        		}
        	});

        if (findViewById(R.id.ButtonWheel) != null)
        	findViewById(R.id.ButtonWheel).setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
    				onButtonClick(v);
        		}
        	});

        if (findViewById(R.id.ButtonStop) != null) 
        	findViewById(R.id.ButtonStop).setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
    				onButtonClick(v);
        		}
        	});

        if (findViewById(R.id.ButtonPause) != null)
        	findViewById(R.id.ButtonPause).setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
    				onButtonClick(v);
        		}
        	});

        if (findViewById(R.id.ButtonContinue) != null)
        	findViewById(R.id.ButtonContinue).setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
    				onButtonClick(v);
        		}
        	});

        if (findViewById(R.id.ButtonStopSave) != null)
          	findViewById(R.id.ButtonStopSave).setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
    				onButtonClick(v);
        		}
        	});

        if (findViewById(R.id.ButtonSave) != null)
          	findViewById(R.id.ButtonSave).setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
    				onButtonClick(v);
        		}
        	});
    
        if (findViewById(R.id.alarmButton) != null) {
            findViewById(R.id.alarmButton).setOnClickListener(new View.OnClickListener() {
            	public void onClick(View v) {
            		onButtonAlarm(v);
    			}
            });
        }
        
        super.addOnClickListener();
    }
    
    @Override
    public void onButtonClick(final View v) {
    	BCUtils.log(Level.INFO, "PostGenericWithTimerLayout:onClick " + v.getId());
		switch (v.getId()) {
		// The reminder is cancelled before the parent saves, and the timer is kept afterwards.
		case R.id.ButtonSave:
			stopAlarm();
			super.onButtonClick(v);
			clearTimerOnExit = false;
			break;
		// Enters timer view. If the timer has already started, or the user picked a start time,
		// the timer's start becomes dateActivity; a fresh timer with an untouched picker stays
		// unstarted. A manual end time becomes the stop date of a timer that is not stopped. The
		// timer is not saved here.
		case R.id.ButtonTimer:
			isTimerView = true;		    
	       	BCTimer timer = getTimer();
	       	if ((timer.startDate == null && timePickerChanged)
	       			|| timer.startDate != null)
	    		timer.startDate = dateActivity;
	    	if (timer.stopDate == null && dateEnd != null)
	    		timer.stopDate = dateEnd;
	       	BCPreferences.setIsTimerView(TIMER_ID, isTimerView);
        	startRefreshTimer();
	    	showHideTimerButtons(); 
			break;
			
        // After confirmation, a paused timer is resumed with its paused time reset; a running
        // timer only has its paused seconds zeroed and saved.
        case R.id.textPausedTime: // reset pause button
        	BCUtils.showYesNoAlert(this, BCUtils.getLabel(R.string.resetPause), BCUtils.getLabel(R.string.Confirm), new DialogInterface.OnClickListener() {
           		public void onClick(DialogInterface dialog, int which) {
           				if (which == DialogInterface.BUTTON_POSITIVE) {
		                   	BCTimer timer = getTimer();
		                	if (timer.stopDate != null) 
		                		continueTimer(true, getTimer().customParam);
		            		else {
		            			timer.pausedSeconds = 0;
		            			saveTimer();
		            		}
		                    dialog.dismiss();
                    	}
	    			}
               }, R.string.resetButtonTitle, R.string.Cancel);
        	break;
             	
    	// Starts at the picked start time, or at now, which is also written back to dateActivity.
    	// Then it schedules the alarm and persists.
    	case R.id.ButtonStartTimer:
			timer   = getTimer();
    		if (timePickerChanged) {
    			timer.startDate = dateActivity;
    		}
    		else
	    		dateActivity = timer.startDate = new Date();
	    	
        	showHideTimerButtons();
        	startRefreshTimer();
        	
        	startAlarm();
        	
        	saveTimer();
			break;	
			
    	// Switches back to the manual panel with the timer values and pauses at the current time;
    	// the timer is deleted on exit unless a later action resets the flag.
    	case R.id.ButtonStop:
			stopAlarm();
    		stopRefreshTimer();
    		prepareToExitTimerView();
    		// force to clear timer after exit from activity in case of "stop button" was pressed
			clearTimerOnExit = true;
			pauseTimer(null);
			break;
			
    	case R.id.ButtonPause: 
			stopAlarm();
    		pauseTimer(null);
    		break;
    		
    	case R.id.ButtonContinue:
    		continueTimer(false, getTimer().customParam);
    		startAlarm();
    		break; 
    		
    	// If the timer is still running, the seconds since customStart are added to the L or R
    	// total, chosen by customParam; a null customStart adds 0. The stop time is set to now
    	// before the parent saves.
    	case R.id.ButtonStopSave:
			timer = getTimer();
        	if (timer.stopDate == null) {
 
        		long tmpDuration = 0;
        		if (timer.customStart != null)
        			tmpDuration = ((new Date()).getTime() - timer.customStart.getTime())/1000;
	        	
		  
		        if (timer.customParam)
	        			timer.customLDuration += tmpDuration;
		        else
	        			timer.customRDuration += tmpDuration;
	    		
        		timer.stopDate = new Date();
        	}
    		
    		stopRefreshTimer();
			stopAlarm();
			super.onButtonClick(v);
			clearTimerOnExit = false;
			break;	
		
    	// Returns to the manual panel and stores that choice in preferences.
    	case R.id.ButtonWheel:
    		prepareToExitTimerView();
	       	BCPreferences.setIsTimerView(TIMER_ID, isTimerView);
	    	showHideTimerButtons();
			break;
			
    	case R.id.ButtonUntil:
    		showDateTimeDialog(buttonUntil, dateEnd);
    		break;
    		
    	case R.id.ButtonDuration:
    		showDurationDialog();
    		break;
    		
		default:
			super.onButtonClick(v);		
		}
    }

    /**
     * getTimer never returns null, so the dialog always opens with the timer's current alarm.
     */
    public void onButtonAlarm(View v) {
    	BCTimer timer    = getTimer();
    	int alarm = timer == null ? 0 : timer.alarm ;
		AlarmTimerDialog dlg = new AlarmTimerDialog(this, alarm);
		dlg.show();
    }
	/**
	 * After the parent handles the save, a new post's timer is emptied and persisted; the parent's
	 * result is passed through.
	 */
	@Override
	public boolean onStatusSaved(){
		stopRefreshTimer();
		stopAlarm();
		boolean b = super.onStatusSaved();
		if (statusToEdit == null) {
	    	getTimer().clear();
	    	saveTimer();
		}
		return b;
	}
	
	
    /**
     * Removing any pending callback first keeps a single chain. Each run redraws the elapsed time
     * and alarm label and then posts itself again 500 ms later, on the handler created on the
     * calling thread.
     */
    void startRefreshTimer(){
        stopRefreshTimer();

		if (refreshHandler == null) {
			refreshHandler   = new Handler();
		
			updateTimerTask = new Runnable() {
			   public void run() {
				   displayTimerText();
				   redisplayAlarm();
				   //wait 1/2 second before running again
				   refreshHandler.postDelayed(updateTimerTask, 500);
			   }
			};
       }

	   refreshHandler.postDelayed(updateTimerTask, 500);
    	
    }
    
    void stopRefreshTimer(){
    	if (refreshHandler != null)
    		refreshHandler.removeCallbacks(updateTimerTask);
    }
    
    /**
     * In timer view a new start time is also written to the timer and persisted, and the refresh
     * loop restarts.
     */
    @Override
    public void setStartTime(Date newDateTime) {
    	super.setStartTime(newDateTime);
    	if (isTimerView){
    		BCTimer timer = getTimer();
    		timer.startDate = newDateTime;
    		startRefreshTimer();
    		saveTimer();
    	}
    }
    
    /**
     * Reacts to an outside change of slot TIMER_ID. super.setStartTime is used so the start is not
     * written back to the timer and saved again.
     */
    public void onTimerChangedNotification(int timerId){
    	if (isTimerView && timerId == TIMER_ID) {
	    	showHideTimerButtons();
	       	BCTimer timer = getTimer();
	    	if (timer != null) {
				super.setStartTime(timer.startDate);
	    		setEndTime(timer.stopDate);
	    	}
    	}
    }
    /**
     * Called from the duration dialog. If duration plus paused time is at least 60 s, the start is
     * moved back to now minus that total, but only when the current start is later. For example,
     * with 600 s and a start 2 minutes ago, the start becomes 10 minutes ago. The product stays
     * within int for the 86400 s limit.
     */
    public void changeDuration(int durationInSeconds) {
    	int pausedSeconds = 0;
    	if (isTimerView)
    		pausedSeconds = getTimer().pausedSeconds;

    	if (durationInSeconds + pausedSeconds >= 60){
	    	long dtLastStartDateInMs = (new Date()).getTime() - (durationInSeconds + pausedSeconds) * 1000;
	    	if (dateActivity.getTime() > dtLastStartDateInMs){
	    		setStartTime(new Date(dtLastStartDateInMs));
				timePickerChanged = true;
			}
    	}
    	endTimeChanged = true;
    	// addTimeToEnd is false, so the end is kept where possible. The timer is then paused at
    	// the manual end time, or at now when there is none.
    	onDurationChanged(durationInSeconds, pausedSeconds, false);
		pauseTimer(dateEnd);
	}
    
	/**
	 * Stores the whole minutes and derives the end. From 60 s of duration plus pause, the end is
	 * start plus those minutes, for example start 10:00 and 90 s gives 10:01. If that is not
	 * forced and still lies ahead, the start is moved back from the end (or from now) instead.
	 * Below 60 s the end is cleared.
	 */
	void onDurationChanged(int durationInSeconds, int pausedTimeInSeconds, boolean addTimeToEnd){
		setDuration(durationInSeconds / 60);
    	if (durationInSeconds + pausedTimeInSeconds >= 60) {
    		Date dtEnd = (Date)dateActivity.clone();
			dtEnd.setMinutes(dtEnd.getMinutes() + (durationInSeconds + pausedTimeInSeconds) / 60);
	    	if (addTimeToEnd || dtEnd.before(new Date()))
	    		setEndTime(dtEnd);
	    	else {
	    		Date date;
	    		if (dateEnd == null)
					date = new Date();
	    		else
	    			date = (Date)dateEnd.clone();
				date.setMinutes(date.getMinutes() - (durationInSeconds + pausedTimeInSeconds) / 60);
				
				setStartTime(date);
				timePickerChanged = true;
			}
		}
    	else
    		setEndTime(null);
    	
    	recalcStatusText();		
	}


	@Override
	void onDateChanged(Button button, Date newDateTime) {
    	// New start: the duration is recomputed as end minus start in whole minutes, for example
    	// 10:00 to 10:45 gives 45. A negative result clears both the end and the duration.
    	if (button == buttonDate) {
    		setStartTime(newDateTime);
    		timePickerChanged = true;
    		
    		int tmpduration = dateEnd == null ? 0 :
    			Math.round((dateEnd.getTime() - dateActivity.getTime())/60000);
    		if (tmpduration < 0) {
    			setEndTime(null);
    			setDuration(0);
    		}
    		else
    			setDuration(tmpduration);
    		
        	showHideTimerButtons();    	
        	recalcStatusText();    	
    	}
    	else
    		if (button == buttonUntil) {
    			setEndTime(newDateTime);
    			
    			int tmpduration = dateEnd == null ? 0 :
    				Math.round((dateEnd.getTime() - dateActivity.getTime())/60000);
    			
    			if (tmpduration < 0){
    				setStartTime((Date)dateEnd.clone());
    				timePickerChanged = true;
    				
    				setDuration(0);
    			} else
    				setDuration(tmpduration);   

    			endTimeChanged = true;
    			pauseTimer(dateEnd);

    			recalcStatusText();    		
    		}		
	}   

    
    /**
     * The wheels start from the current minutes, capped by MAX_DURATION. OK converts hours and
     * minutes to minutes and then to seconds, so 1 h 30 min gives 90 and then 5400 s.
     */
    void showDurationDialog(){
		int aduration = getDuration();
        final Dialog mDurationDialog = new Dialog(this);
        RelativeLayout mDurationView = (RelativeLayout)this.getLayoutInflater().inflate(R.layout.duration_dialog, null);

        final WheelView wheelh = (WheelView) mDurationView.findViewById(R.id.wheelh);
        final WheelView wheelm = (WheelView) mDurationView.findViewById(R.id.wheelmn);
        
        BCUtils.initDurationWheels(wheelh, wheelm, aduration, MAX_DURATION, this);
        
        
        View.OnClickListener onOk = new View.OnClickListener() {
			public void onClick(View v) {
				mDurationDialog.dismiss();
				int tmpDuration = wheelh.getCurrentItem() * 60 + wheelm.getCurrentItem();
		    	changeDuration(tmpDuration * 60);

			}
		};

        Button but = (Button)mDurationView.findViewById(R.id.Ok);
        but.setOnClickListener(onOk);
        
        Button cancelBut = (Button)mDurationView.findViewById(R.id.CancelDialog);
        cancelBut.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				mDurationDialog.cancel();
			}
		});
        
        mDurationDialog.setTitle(R.string.SelectDuration);
        mDurationDialog.setContentView(mDurationView);
        mDurationDialog.show();
    }
    
    /**
     * The screen is kept on only when the PrefsDisableAutoLock setting is true.
     */
    protected void disableAutoLock(){
    	boolean disableAutoLock = BCPreferences.getBooleanSettings("PrefsDisableAutoLock", false);
    	if (disableAutoLock)
    		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void enableAutoLock(){
    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
        
    @Override
    public void onPause(){
        super.onPause();
    }    

    /**
     * Stops the refresh loop so no callback runs after the screen is destroyed.
     */
    @Override
    public void onDestroy(){
        stopRefreshTimer();
        super.onDestroy();
    }
    
    /**
     * Cancels the current reminder, stores the new alarm and repeat flag, persists them, then
     * redraws and reschedules.
     */
    public void onAlarmTimerChanged(int duration){
    	stopAlarm();
    	
    	BCTimer timer    = getTimer();
    	timer.alarm = duration;
    	timer.checkAlarm = checkAlarm;
    	saveTimer();
    	redisplayAlarm();
    	startAlarm();
    }
    
    /**
     * With several kids selected, a reminder is cancelled for each of them; otherwise only for the
     * current kid.
     */
    protected void stopAlarm() {
    	if (isMultipleKidSelected()) {
    		for (Long kidId : selectedKidIds)
    			ReminderManager.cancelAlarm(this, kidId, category, true);
    	}
    	else
    		ReminderManager.cancelAlarm(this, getKid().kidId, category, true);
    }

    /**
     * A reminder is scheduled only for a started timer with no stop date and a positive alarm.
     */
    protected void startAlarm() {
    	BCTimer timer    = getTimer();
    	if (timer.startDate != null && timer.stopDate == null && timer.alarm > 0)
    		ReminderManager.setAlarm(this, timer, getKid(), category);    	
    }    

    /**
     * For the nursing category the elapsed time is the timer's custom duration. The alarm is
     * compared with the elapsed whole minutes, so an alarm of 15 after 900 s shows expired in red;
     * while the alarm is ahead, or repeating, its time is shown in blue.
     */
    protected void redisplayAlarm(){
    	long mn;
    	BCTimer timer = getTimer();
    	long diff = category == BCStatus.SCSTATUS_NURSING ? timer.getCustomDuration() : timer.getDuration();
    	if (timer.alarm == 0){
    		  buttonAlarm.setText(BCUtils.getLabel(R.string.Off));
    		  buttonAlarm.setTextColor(getResources().getColorStateList(R.color.button_alarm_blue));
    	}
    	else {
    		mn = diff/60; 
    		if (timer.alarm > mn || checkAlarm){
    			String durationTxt = BCDateUtils.formatDuration(timer.alarm);
    			if (checkAlarm)
    				durationTxt = BCUtils.getLabel(R.string.Every).replace("%TIME%", durationTxt);
        		buttonAlarm.setText(durationTxt);
		  		buttonAlarm.setTextColor(getResources().getColorStateList(R.color.button_alarm_blue));
    		}
    		else {
    			buttonAlarm.setText(BCUtils.getLabel(R.string.Expired));
    			buttonAlarm.setTextColor(getResources().getColorStateList(R.color.button_alarm_red));
    		}
    	}
    }    
	
}
