package com.ralmelor.bc.ui.enums;

/**
 * What a colour is being picked for; it decides the palette and title of ColorPickerDialog.
 */
public enum ColorPickerType {
	BACKGROUND_COLOR,
	BUTTON_COLOR,
	EVENT_COLOR,
	OBSERVATION_COLOR
}
