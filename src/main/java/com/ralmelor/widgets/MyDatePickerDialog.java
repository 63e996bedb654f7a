package com.ralmelor.widgets;

/**
 * Holds the callback through which a MyDatePicker's date is handed back.
 */
public class MyDatePickerDialog {

	public interface OnDateSetListener {
		void onDateSet(MyDatePicker view, int year, int month, int day);
	}
}
