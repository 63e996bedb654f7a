package com.ralmelor.widgets;

import java.util.List;

/**
 * Receives the ids of the rooms picked in SelectMultipleRoomDialog (0 stands for all rooms).
 */
public interface SelectMultipleRoomListener {

	void onReturn(List<Long> selectedRoomIds);
}
