/*
 * Shows a dialog that schedules a reminder alarm for one kid and one status category. The user
 * picks either a duration from now, on hour and minute wheels, or a clock time, on a time picker;
 * two segmented buttons switch between them through a ViewSwitcher. The static entry point asks
 * ReminderManager whether the category uses alarms and only then builds and shows the dialog.
 * showDialog loads the saved per-kid, per-category defaults and wires the listeners, and it must
 * run before the other instance methods because it assigns the views they read. Each wheel, picker
 * or radio change recomputes both the duration and the target time into a summary text. OK sets
 * the alarm and stores the choices as new defaults; Cancel cancels the alarm.
 */
package com.ralmelor.bc.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ViewSwitcher;

import androidx.core.widget.CompoundButtonCompat;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.ReminderManager;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.newdesign.wheel.OnWheelChangedListener;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.widgets.SegmentedButtonView;

import java.util.Calendar;
import java.util.Date;

/**
 * Clicks on OK, Cancel and the two radios, wheel changes and picker changes all arrive through the
 * interfaces implemented here, so the summary stays in step with every input.
 */
public class BCReminderAlarmDialog implements android.view.View.OnClickListener, OnWheelChangedListener,  TimePicker.OnTimeChangedListener {

    BCKid kid;
    int category;
    Dialog dialog;
    /**
     * Null when no start date was given; the from-now/from-start radio group then stays hidden,
     * and fromNowRadio and fromStartRadio stay null, which later methods test before use.
     */
    Calendar dateStart;

    TimePicker timePicker;
    WheelView wheelh;
    WheelView wheelm;
    TextView textTime;
    RadioButton fromNowRadio;
    RadioButton fromStartRadio;
    CheckBox checkNonStopSound;
    ViewSwitcher viewSwitcher;
    SegmentedButtonView reminderIn;
    SegmentedButtonView reminderAt;
    View currentWheelItem;
    Activity parentActivity;
    DialogInterface.OnClickListener listener;
    /**
     * When true, both OK and Cancel finish parentActivity after closing the dialog.
     */
    boolean finishParentOnClose;

    /**
     * Returns false without showing anything when kid is null or the normalized category has no
     * reminder alarm. A null activity falls back to HomeActivity.gMainActivity, then to
     * BCActivity.topMostActivity.
     */
    public static boolean showReminderAlarmDialogIfNeeded(Activity parentActivity, BCKid kid, int cat, Date dateStart, DialogInterface.OnClickListener listener, boolean finishParentOnClose) {
        if (kid == null)
            return false;
        if (!ReminderManager.useReminderAlarm(kid.kidId, BCStatus.normalizeCategory(cat)))
            return false;
        BCReminderAlarmDialog re = new BCReminderAlarmDialog(kid, cat, dateStart);
        re.listener = listener;
        if (parentActivity == null)
            parentActivity = HomeActivity.gMainActivity;
        re.showDialog((parentActivity != null) ? parentActivity : BCActivity.topMostActivity, finishParentOnClose);
        return true;
    }


    BCReminderAlarmDialog(BCKid kid, int cat, Date dateStart)
    {
        // Normalized once here, so every ReminderManager read and write in this class uses the
        // same category key.
        this.category = BCStatus.normalizeCategory(cat);
        if (dateStart != null) {
            this.dateStart = Calendar.getInstance();
            this.dateStart.setTime(dateStart);
        }
        this.kid = kid;
    }

    void showDialog(Activity parentActivity, boolean finishParentOnClose)
    {
        this.parentActivity = parentActivity;
        this.finishParentOnClose = finishParentOnClose;

        //Create the dialog and set its content view
        dialog = new Dialog(parentActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        parentActivity.setTheme(R.style.BabyConnect);
        LayoutInflater inflater = (LayoutInflater) parentActivity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View view = (View) inflater.inflate(R.layout.dialog_reminder, null);
        dialog.setContentView(view);
        parentActivity.setTheme(R.style.BabyConnect);

        //Set the child name
        TextView textChild = (TextView)view.findViewById(R.id.childName);
        textChild.setText(kid.name);

        //Set the reminder title
        String messageText = BCUtils.getLabel(R.string.ReminderAlarmText);
        String statusText = BCStatus.getReminderTextForKey(category, true);
        // The localized template carries a %CATEGORY% placeholder that receives the category's
        // reminder text.
        messageText = messageText.replace("%CATEGORY%", statusText);
        TextView textTitle = (TextView)view.findViewById(R.id.textTitle);
        textTitle.setText(messageText);

        //Default values
        viewSwitcher = (ViewSwitcher) view.findViewById(R.id.ReminderVS);
        // Saved mode index: 0 selects the duration wheels and 1 the time picker. It serves both as
        // the ViewSwitcher child and as the selector index. This local shadows the button field,
        // which is why the lines below write this.reminderIn.
        int reminderIn = ReminderManager.useDefaultInAt(kid.kidId, category);
        viewSwitcher.setDisplayedChild(reminderIn);

        this.reminderIn = (SegmentedButtonView) view.findViewById(R.id.reminderIn);
        this.reminderIn.setMainText(BCUtils.getLabel(R.string.ReminderIn));
        this.reminderAt = (SegmentedButtonView) view.findViewById(R.id.reminderAt);
        this.reminderAt.setMainText(BCUtils.getLabel(R.string.ReminderAt));

        this.reminderIn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckedChanged(0);
            }
        });
        this.reminderAt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckedChanged(1);
            }
        });

        currentWheelItem = (View) view.findViewById(R.id.currentWheelItem);
        redrawSelector(reminderIn);

        if (dateStart != null) {
            View viewRadio = (View)view.findViewById(R.id.reminderFromRadioGroup);
            viewRadio.setVisibility(View.VISIBLE);
            // A nonzero saved value checks "from now"; zero checks "from start", matching the 0/1
            // written in saveDefaultsBeforeClose.
            int defaultChecked = ReminderManager.useFromNow(kid.kidId, category) != 0 ? R.id.reminderFromNow : R.id.reminderFromStart;
            fromNowRadio = (RadioButton)view.findViewById(R.id.reminderFromNow);
            fromNowRadio.setOnClickListener(this);
            fromStartRadio = (RadioButton)view.findViewById(R.id.reminderFromStart);
            fromStartRadio.setOnClickListener(this);
            RadioButton defaultRadio = (RadioButton)view.findViewById(defaultChecked);
            defaultRadio.setChecked(true);
        }

        view.findViewById(R.id.OkButton).setOnClickListener(this);
        view.findViewById(R.id.CancelButton).setOnClickListener(this);

        wheelh = (WheelView)view.findViewById(R.id.wheelh);
        wheelm = (WheelView)view.findViewById(R.id.wheelmn);
        timePicker =  (TimePicker) view.findViewById(R.id.TimePicker);
        textTime = (TextView)view.findViewById(R.id.textTime);

        wheelh.addChangingListener(this);
        wheelm.addChangingListener(this);
        timePicker.setOnTimeChangedListener(this);

        // The saved default duration in minutes seeds the wheels, and in "at" mode it also seeds
        // the picker.
        int minutes = ReminderManager.defaultValue(kid.kidId, category);
        BCUtils.initDurationWheelsNewDesign(wheelh, wheelm, minutes, 86400, parentActivity);

        // In "at" mode the picker starts at now plus the default duration; for example, 14:50 plus
        // 30 minutes gives 15:20.
        if (reminderIn != 0) {
            Calendar inTime = Calendar.getInstance();
            inTime.add(Calendar.MINUTE, minutes);
            timePicker.setCurrentHour(inTime.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(inTime.get(Calendar.MINUTE));
        }

        //Child header
        //Load child image
        ImageView imageView = (ImageView)dialog.findViewById(R.id.childImage);
        String UrlStr = kid.getPhotoUrl(true);
        if (UrlStr == null)
        {
            //Hide
            imageView.setVisibility(View.GONE);
        }
        else
        {
            imageView.setVisibility(View.VISIBLE);
            BCApplication.getImageLoader().DisplayImage(UrlStr, new ImageLoaderViewHolder(imageView));
        }

        // Runs only after the wheels, picker and radios are set, so the summary is correct when
        // the dialog opens.
        onTimeChanged();

        //Initial Values for nonstop
        String confirmationMessage = BCUtils.getLabel(R.string.ReminderNonStopSound);
        // The nonstop checkbox appears only when its label is non-empty and does not start with
        // "***". Otherwise checkNonStopSound stays null, and OK and save treat nonstop sound as
        // off.
        if ((confirmationMessage != null) && (confirmationMessage.length() > 0) && (!confirmationMessage.startsWith("***"))) {
            checkNonStopSound = (CheckBox) view.findViewById(R.id.reminderNonStop);
            checkNonStopSound.setVisibility(View.VISIBLE);
            checkNonStopSound.setChecked(ReminderManager.nonStopSound(kid.kidId, category));
        }

        redrawTintedView();

        //Show the dialog
        dialog.show();
    }

    /**
     * In mode 0 this returns hours*60+minutes from the wheels. With "from start" checked, the
     * minutes elapsed since dateStart are subtracted and the result is clamped to at least 1:
     * wheels at 2h 0m with a start 45 minutes ago give 75, and a start 3 hours ago gives 1. In
     * mode 1 it returns the minutes until the picked time, and anything outside 1..1440 becomes
     * 1440. The two getters call each other only in opposite modes, so they never recurse
     * endlessly.
     */
    int getNextReminderSelectedIn() {
        if (viewSwitcher.getDisplayedChild() == 0) {
            int minutes = wheelh.getCurrentItem() * 60 + wheelm.getCurrentItem();
            if ((fromStartRadio != null) && fromStartRadio.isChecked() && (dateStart != null)) {
                Calendar now = Calendar.getInstance();
                long minutesSinceStart = ((now.getTime().getTime() - dateStart.getTime().getTime()) / (60 * 1000));
                minutes -= minutesSinceStart;
                if (minutes < 1)
                    minutes = 1;
            }
            return minutes;
        }
        else {
            Calendar inTime = getNextReminderSelectedAt();
            Calendar now = Calendar.getInstance();
            // A picked time within the current minute gives 0 here, which is then turned into
            // 1440.
            long minutes = ((inTime.getTime().getTime() - now.getTime().getTime()) / (60 * 1000));
            if ((minutes <= 0) || (minutes > (24*60)))
                minutes = 24*60;
            return (int) minutes;
        }
    }

    /**
     * In mode 0 the target is now plus the selected duration. In mode 1 it is today at the
     * picker's hour and minute, with seconds kept from the current time, moved to tomorrow if that
     * is already past; for example, at 22:10 a pick of 07:30 means 07:30 tomorrow.
     */
    Calendar getNextReminderSelectedAt() {
        Calendar selectedDate = Calendar.getInstance();
        if (viewSwitcher.getDisplayedChild() == 0) {
            selectedDate.add(Calendar.MINUTE, getNextReminderSelectedIn());
        }
        else  {
            int hour = timePicker.getCurrentHour();
            int min = timePicker.getCurrentMinute();
            Calendar now = selectedDate;
            selectedDate = Calendar.getInstance();
            selectedDate.set(Calendar.HOUR_OF_DAY, hour);
            selectedDate.set(Calendar.MINUTE, min);
            if (selectedDate.before(now))
                selectedDate.add(Calendar.DATE, 1);
        }
        return selectedDate;
    }

    /**
     * Fills the ReminderAlarmsInAt template's %DURATION% and %TIME% placeholders and renders the
     * result as HTML.
     */
    void onTimeChanged() {
        long minutes = getNextReminderSelectedIn();

        Calendar inTime = getNextReminderSelectedAt();

        String messageText = BCUtils.getLabel(R.string.ReminderAlarmsInAt);
        messageText = messageText.replace("%DURATION%", BCDateUtils.formatDuration(minutes, false));
        messageText = messageText.replace("%TIME%", BCDateUtils.formatTime(inTime.getTime()));
        textTime.setText(Html.fromHtml(messageText));
    }

    /**
     * Stores the effective duration, not the raw wheel value: after subtracting the elapsed time
     * in from-start mode, or the minutes until the picked time in "at" mode. The from-now flag and
     * nonstop flag are saved only when their controls exist.
     */
    public void saveDefaultsBeforeClose() {
        ReminderManager.setUseDefaultInAt(kid.kidId, viewSwitcher.getDisplayedChild(), category);
        ReminderManager.setDefaultValue(kid.kidId, getNextReminderSelectedIn(), category);
        if (fromStartRadio != null) {
            ReminderManager.setUseFromNow(kid.kidId, fromStartRadio.isChecked() ? 0 : 1, category);
        }
        if (checkNonStopSound != null)
            ReminderManager.setNonStopSound(kid.kidId, checkNonStopSound.isChecked(), category);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.CancelButton: {
                // Cancel also removes any alarm already scheduled for this kid and category. The
                // listener runs before the dialog is cancelled.
                ReminderManager.cancelAlarm(parentActivity, kid.kidId, category, false);
                if (listener != null)
                    listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                dialog.cancel();
                if (finishParentOnClose && (parentActivity != null))
                    parentActivity.finish();
            }
            break;
            case R.id.OkButton: {
                // The alarm is set first, and the defaults are saved afterwards from the same
                // widget state.
                Calendar inTime = getNextReminderSelectedAt();
                ReminderManager.setAlarm(parentActivity, inTime, kid.kidId, kid.name, category, (checkNonStopSound != null) && checkNonStopSound.isChecked(), false, 0, false);

                saveDefaultsBeforeClose();
                if (listener != null)
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.cancel();
                if (finishParentOnClose && (parentActivity != null))
                    parentActivity.finish();
            }
            break;
            // Toggling between now and start changes the effective duration, so the summary is
            // recomputed.
            case R.id.reminderFromNow:
            case R.id.reminderFromStart:
                onTimeChanged();
                break;
        }
    }

    /**
     * Converts the current selection into the other mode so the target time is kept. The duration
     * is read while the old child is still displayed. When switching to the wheels in from-start
     * mode, the elapsed time is added back: a picked time 90 minutes away with a start 30 minutes
     * ago shows as 2h 0m.
     */
    public void onCheckedChanged(int index) {
        int minutes = getNextReminderSelectedIn();
        if (index == 0) { //In
            if ((fromStartRadio != null) && fromStartRadio.isChecked() && (dateStart != null)) {
                Calendar now = Calendar.getInstance();
                long minutesSinceStart = ((now.getTime().getTime() - dateStart.getTime().getTime()) / (60 * 1000));
                minutes += minutesSinceStart;
                if (minutes < 1)
                    minutes = 1;
            }
            // The minutes are split across the two wheels; for example, 135 becomes hour item 2
            // and minute item 15.
            wheelh.setCurrentItem(minutes / 60);
            wheelm.setCurrentItem(minutes % 60);
        }
        else {
            Calendar now = Calendar.getInstance();
            now.add(Calendar.MINUTE, minutes);
            timePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(now.get(Calendar.MINUTE));
        }
        // The view switch happens only after the target widgets hold the converted value.
        viewSwitcher.setDisplayedChild(index);

        redrawSelector(index);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        onTimeChanged();
    }

    /* (non-Javadoc)
     * @see android.widget.TimePicker.OnTimeChangedListener#onTimeChanged(android.widget.TimePicker, int, int)
     */
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        onTimeChanged();
    }

    /**
     * Any index other than 0 or 1 leaves both segments as they were.
     */
    private void redrawSelector(int index) {
        switch (index) {
            case 0:
                reminderIn.setSelected(true);
                reminderAt.setSelected(false);
                break;
            case 1:
                reminderIn.setSelected(false);
                reminderAt.setSelected(true);
                break;
        }
    }

    /**
     * Applies the current tint to the wheel highlight, the segmented buttons and the optional
     * checkbox and radios. Below API 21 only the checkbox is tinted, through CompoundButtonCompat;
     * from API 21 on, each optional button is tinted only when present.
     */
    public void redrawTintedView() {
        currentWheelItem.setBackgroundColor(BCPreferences.getTintColor(null));
        reminderAt.setTintColor(BCPreferences.getTintColor(null));
        reminderIn.setTintColor(BCPreferences.getTintColor(null));

        if (Build.VERSION.SDK_INT < 21)
            CompoundButtonCompat.setButtonTintList(checkNonStopSound, ColorStateList.valueOf(BCPreferences.getTintColor(null)));
        else {
            if (checkNonStopSound != null)
                checkNonStopSound.setButtonTintList(ColorStateList.valueOf(BCPreferences.getTintColor(null)));
            if (fromNowRadio != null)
                fromNowRadio.setButtonTintList(ColorStateList.valueOf(BCPreferences.getTintColor(null)));
            if (fromStartRadio != null)
                fromStartRadio.setButtonTintList(ColorStateList.valueOf(BCPreferences.getTintColor(null)));
        }
    }
}
