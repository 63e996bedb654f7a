package com.ralmelor.widgets;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * A date dialog for choosing a month and a year; the caller gets the framework dialog through
 * getPicker() (to hide its day field) and the chosen date through the listener.
 */
public class MonthYearDatePickerDialog {

	private final DatePickerDialog picker;

	public MonthYearDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener, int year, int month, int day) {
		picker = new DatePickerDialog(context, listener, year, month, day);
	}

	public DatePickerDialog getPicker() {
		return picker;
	}
}
