package com.ralmelor.widgets;

/**
 * Told of SingleChoiceDialog's taps: a row (its index), OK or Cancel.
 */
public interface SingleChoiceDialogListener {

	void onItemClick(int selection);

	void onOkButtonClick();

	void onCancelButtonClick();
}
