package com.ralmelor.widgets;

import java.util.HashSet;

/**
 * Receives the ids of the kids picked in SelectMultipleKidDialog.
 */
public interface SelectMultipleKidListener {

	void onReturn(HashSet<Long> selectedKidIds);
}
