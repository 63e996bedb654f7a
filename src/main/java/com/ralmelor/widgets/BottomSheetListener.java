package com.ralmelor.widgets;

/**
 * A host told when the bottom sheet it opened is dismissed.
 */
public interface BottomSheetListener {

	void onBottomSheetDismissed();
}
