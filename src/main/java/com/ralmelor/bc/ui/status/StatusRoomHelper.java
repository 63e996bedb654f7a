package com.ralmelor.bc.ui.status;

import com.ralmelor.bc.core.BCStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries posted for a room rather than for one kid (name-to-face), kept while the app runs;
 * the sync sends them to the server.
 */
public class StatusRoomHelper {

	private static StatusRoomHelper s_instance;

	private final List<BCStatus> roomStatus = new ArrayList<>();

	public static synchronized StatusRoomHelper getInstance() {
		if (s_instance == null) {
			s_instance = new StatusRoomHelper();
		}
		return s_instance;
	}

	/** An entry with the same statusId or localId is replaced, otherwise the entry is added. */
	public synchronized void addOrReplaceStatus(BCStatus status) {
		for (int i = 0; i < roomStatus.size(); i++) {
			BCStatus old = roomStatus.get(i);
			if ((status.statusId != 0 && old.statusId == status.statusId) || (status.localId != 0 && old.localId == status.localId)) {
				roomStatus.set(i, status);
				return;
			}
		}
		roomStatus.add(status);
	}
}
