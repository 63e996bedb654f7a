package com.ralmelor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralmelor.bc.R;

import java.util.Calendar;

/**
 * A date picker of three number pickers: day, month (0-11, as Calendar) and year. The day's range
 * follows the month and year chosen.
 */
public class MyDatePicker extends FrameLayout implements MyNumberPicker.OnChangedListener {

	private static final int MIN_YEAR = 1900;
	private static final int MAX_YEAR = 2100;

	private MyNumberPicker dayPicker;
	private MyNumberPicker monthPicker;
	private MyNumberPicker yearPicker;

	public MyDatePicker(Context context) {
		this(context, null);
	}

	public MyDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.mydatepicker, this, true);
		dayPicker = (MyNumberPicker) findViewById(R.id.day);
		monthPicker = (MyNumberPicker) findViewById(R.id.month);
		yearPicker = (MyNumberPicker) findViewById(R.id.year);
		monthPicker.setRange(0, 11);
		yearPicker.setRange(MIN_YEAR, MAX_YEAR);
		monthPicker.setOnChangeListener(this);
		yearPicker.setOnChangeListener(this);
		Calendar today = Calendar.getInstance();
		updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
	}

	public void updateDate(int year, int month, int dayOfMonth) {
		yearPicker.setCurrent(year);
		monthPicker.setCurrent(month);
		updateDayRange();
		dayPicker.setCurrent(dayOfMonth);
	}

	private void updateDayRange() {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(yearPicker.getCurrent(), monthPicker.getCurrent(), 1);
		dayPicker.setRange(1, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	@Override
	public void onChanged(MyNumberPicker picker, int oldValue, int newValue) {
		updateDayRange();
	}

	public int getYear() {
		return yearPicker.getCurrent();
	}

	public int getMonth() {
		return monthPicker.getCurrent();
	}

	public int getDayOfMonth() {
		return dayPicker.getCurrent();
	}
}
