/*
 * Builds a combined date and time chooser from three separately inflated picker layouts hosted in
 * one FrameLayout, with only one of them visible at a time. The switch buttons route through
 * onClick, which shows the date page or one of two time pickers; the chosen time style is saved as
 * a long preference and restored on construction. onDateChanged keeps the date at or after
 * minDate, and onTimeChanged copies every time edit from one time picker to the other, so
 * getDateTime can read the date picker plus timePicker alone.
 */
package com.ralmelor.widgets;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;

public class DateTimePicker extends RelativeLayout implements View.OnClickListener, DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener{
	
	private DatePicker datePicker;
	private TimePicker timePicker;
	private TimePicker timePickerSpinner;
	private FrameLayout viewSwitcher;
	LinearLayout datePickerView;
	LinearLayout timePickerView;
	LinearLayout timePickerSpinnerView;
	/**
	 * 0 shows timePickerView and any other value shows timePickerSpinnerView; the value is saved
	 * under "LastTimePickerUsed".
	 */
	int lastTimePicker;
	
	/**
	 * Lower bound enforced in onDateChanged; null means no bound.
	 */
	private Date minDate;

	public DateTimePicker(Context context) {
		this(context, null);
	}

	public DateTimePicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DateTimePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.datetimepicker, this, true);
		
		// Inflated without a parent so they can be added to the FrameLayout at indices 0, 1 and 2
		// further down.
		datePickerView = (LinearLayout)li.inflate(R.layout.datepicker, null);
		timePickerView = (LinearLayout)li.inflate(R.layout.timepicker, null);
		timePickerSpinnerView = (LinearLayout)li.inflate(R.layout.timepicker_spinner, null);
		
		if(BCApplication.isAmazonDevice())
		{
			// change the background of the number picker inputs on Amazon devices
			View v0 = timePickerView.getChildAt(0);
			final View tmp;
			// Goes from the time layout's first child to that child's first child; each ViewGroup
			// child there whose second child is an EditText gets a new background, and a missing
			// or non-group level skips the whole walk.
			if (v0 == null || !(v0 instanceof ViewGroup)) 
				tmp = null;
			else 
				tmp = ((ViewGroup) v0).getChildAt(0);
			
			if (tmp instanceof ViewGroup) {
				final ViewGroup g = (ViewGroup) tmp;
				for (int i = 0, count = g.getChildCount(); i < count; i++) {
					View aTmpm = tmp;
					View aTmpVg = aTmpm==null?null:g.getChildAt(i);

					View aTmpText = aTmpVg == null || !(aTmpVg instanceof ViewGroup) ? null : ((ViewGroup) aTmpVg).getChildAt(1);
					if(aTmpText != null && aTmpText instanceof EditText ) aTmpText.setBackgroundResource(R.drawable.timepicker_input);
				}
			}
			
			//date
			View v1 = datePickerView.getChildAt(0);//LinearLayout
			// Same walk as for the time layout but one level deeper, down to the first row of the
			// date layout.
			final View tmp1 = v1 == null || !(v1 instanceof ViewGroup)?null:((ViewGroup) v1).getChildAt(0);//TableLayout
			final View tmp2 = tmp1 == null || !(tmp1 instanceof ViewGroup)?null:((ViewGroup) tmp1).getChildAt(0);//TableRow
			
			if (tmp2 instanceof ViewGroup) {
				final ViewGroup g = (ViewGroup) tmp2;
				for (int i = 0, count = g.getChildCount(); i < count; i++) {
					View aTmpm1 = tmp2;
					View aTmpVg = aTmpm1==null?null:g.getChildAt(i);

					View aTmpText = aTmpVg == null || !(aTmpVg instanceof ViewGroup) ? null : ((ViewGroup) aTmpVg).getChildAt(1);
					if(aTmpText != null && aTmpText instanceof EditText ) aTmpText.setBackgroundResource(R.drawable.timepicker_input);

				}
			}
		}
		
		viewSwitcher = (FrameLayout)findViewById(R.id.DateTimePickerVS);
		datePicker = (DatePicker)datePickerView.findViewById(R.id.DatePicker);
		Calendar today = Calendar.getInstance();		
		// Starts on today's date and registers this view as the listener, so every later date
		// change passes through the minDate check.
		datePicker.init(	today.get(Calendar.YEAR), 
							today.get(Calendar.MONTH),
							today.get(Calendar.DAY_OF_MONTH),
							this);
		
		timePicker = (TimePicker)timePickerView.findViewById(R.id.TimePicker);
		timePickerSpinner = (TimePicker)timePickerSpinnerView.findViewById(R.id.TimePicker);
		
		timePicker.setOnTimeChangedListener(this);
		timePickerSpinner.setOnTimeChangedListener(this);
		
		// Both time pickers start with the system 12/24-hour setting, so they show the same
		// format.
		timePicker.setIs24HourView(DateFormat.is24HourFormat(context));
		timePickerSpinner.setIs24HourView(DateFormat.is24HourFormat(context));
		
		Button ret = (Button)findViewById(R.id.SwitchToTime);
		ret.setOnClickListener(this);
		ret = (Button)findViewById(R.id.SwitchToDate);
		ret.setOnClickListener(this);
		
		viewSwitcher.addView(datePickerView, 0);
		viewSwitcher.addView(timePickerView, 1);
		viewSwitcher.addView(timePickerSpinnerView, 2);
		
		lastTimePicker = (int)BCPreferences.getLongSettings("LastTimePickerUsed", 0L); 
		
		// The control always opens on a time page, in the style that was used last.
		datePickerView.setVisibility(View.GONE);
		timePickerView.setVisibility(lastTimePicker == 0?View.VISIBLE:View.GONE);
		timePickerSpinnerView.setVisibility(lastTimePicker == 0?View.GONE:View.VISIBLE);
	}
	
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The Date constructor takes the year minus 1900 and a 0-based month, the same month base
		// DatePicker uses; with minDate 10 Mar 2024, picking 5 Mar gives Date(124, 2, 5), which is
		// earlier, so the picker is set back to 2024, 2, 10.
		if (minDate != null && minDate.after(new Date(year-1900, monthOfYear, dayOfMonth))) 
		{
			view.updateDate(minDate.getYear()+1900, minDate.getMonth(), minDate.getDate());
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.SwitchToDate:
			datePickerView.setVisibility(View.VISIBLE);
			timePickerView.setVisibility(View.GONE);
			timePickerSpinnerView.setVisibility(View.GONE);
			break;
			
		case R.id.SwitchToTime:
			// already on a time picker: switch to the other time picker style
			if(datePickerView.getVisibility() != View.VISIBLE)
			{
				// Pressing the time button on a time page flips the style, for example 0 to 1,
				// which hides timePickerView and shows the spinner; from the date page it only
				// returns to the saved style.
				lastTimePicker = lastTimePicker == 0 ? 1 : 0;
				BCPreferences.setLongSettings("LastTimePickerUsed",  lastTimePicker);
			}
			datePickerView.setVisibility(View.GONE);
			timePickerView.setVisibility(lastTimePicker == 0?View.VISIBLE:View.GONE);
			timePickerSpinnerView.setVisibility(lastTimePicker == 0?View.GONE:View.VISIBLE);
			break;
			
			
		}
	}
	
	public Calendar getDateTime(){
		// Focus is cleared before the pickers are read. Only timePicker is read for the time
		// because onTimeChanged keeps it equal to the spinner.
		datePicker.clearFocus();
		timePicker.clearFocus();
		// set() leaves seconds and milliseconds at their values from the current moment.
		Calendar date = Calendar.getInstance();	
		date.set(	datePicker.getYear(), 
					datePicker.getMonth(),
					datePicker.getDayOfMonth(),
					timePicker.getCurrentHour(),
					timePicker.getCurrentMinute());
		
		return date;
	}
	
	public void setDateTime(Date date){
		// Date's year counts from 1900 and its month from 0, so 1900 is added back and the month
		// is passed unchanged to DatePicker.
		updateDate(date.getYear()+1900, date.getMonth(), date.getDate());
		updateTime(date.getHours(), date.getMinutes());
	}
	
	public void setMinDate(Date date)
	{
	    // check if the min date can be used for the date picker spinner
		try {
			// Looks up DatePicker.setMinDate(long) by reflection and calls it with the epoch
			// milliseconds; any exception is swallowed.
			Method setMinDate = DatePicker.class.getMethod("setMinDate", new Class[]{long.class});
			if (setMinDate != null) {
				setMinDate.invoke(datePicker, date.getTime());
			}
		} catch (Exception e) // we ignore any exception
		{
			/*It isn't possible to use the DatePicker min date attribute */
		}
		
	    // Stored even when the reflective call fails, so onDateChanged still enforces the bound.
	    minDate=date;
	}	

	public void setIs24HourView(boolean is24HourView) 
	{
		timePicker.setIs24HourView(is24HourView);
		timePickerSpinner.setIs24HourView(is24HourView);
	}

	public boolean is24HourView() 
	{
		// Both pickers are always set together in setIs24HourView, so timePicker alone answers for
		// both.
		return timePicker.is24HourView();
	}	
	
	public void updateDate(int year, int monthOfYear, int dayOfMonth) 
	{
		datePicker.updateDate(year, monthOfYear, dayOfMonth);
	}

	public void updateTime(int currentHour, int currentMinute) 
	{
		// Only timePicker is set here; the spinner takes the same values through onTimeChanged.
		timePicker.setCurrentHour(currentHour);
		timePicker.setCurrentMinute(currentMinute);
	}	

	@Override
	public void onTimeChanged(TimePicker picker, int hour, int minute) {
		
		// Whichever picker changed, the other one gets the same hour and minute, so switching
		// styles never shows a stale time.
		if(picker == timePicker)
		{
			timePickerSpinner.setCurrentHour(hour);
			timePickerSpinner.setCurrentMinute(minute);
		}else
		{
			timePicker.setCurrentHour(hour);
			timePicker.setCurrentMinute(minute);
		}
	}
	
}
