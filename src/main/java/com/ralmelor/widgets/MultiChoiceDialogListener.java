package com.ralmelor.widgets;

/**
 * Told of MultiChoiceDialog's taps: a row (its index and new checked state), OK or Cancel.
 */
public interface MultiChoiceDialogListener {

	void onItemClick(int selection, boolean checked);

	void onOkButtonClick();

	void onCancelButtonClick();
}
