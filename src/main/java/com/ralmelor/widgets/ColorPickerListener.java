package com.ralmelor.widgets;

import com.ralmelor.bc.ui.enums.ColorPickerType;

/**
 * Receives the colour index picked in ColorPickerDialog, with the picker's type.
 */
public interface ColorPickerListener {

	void onReturnColor(int colorIndex, ColorPickerType type);
}
