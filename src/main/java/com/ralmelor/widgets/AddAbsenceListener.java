package com.ralmelor.widgets;

/**
 * Told when AddAbsenceDialog has recorded the absence.
 */
public interface AddAbsenceListener {

	void onReturn();
}
