package com.ralmelor.bc.ui.slide;

import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCUser;

import java.util.List;

/**
 * A classroom in the kid lists. Built from a child care's room info, or from the room's own user
 * as the server returns it (then there is no room info).
 */
public class RoomItem {

	private BCChildCareRoomInfo roomInfo;
	private long userId;
	private String name;
	private List<BCKid> listKids;

	public RoomItem(BCChildCareRoomInfo roomInfo) {
		this.roomInfo = roomInfo;
		this.userId = roomInfo.userId;
		this.name = roomInfo.name;
	}

	public RoomItem(BCUser room) {
		this.userId = room.userId;
		this.name = room.name;
		this.listKids = room.kids;
	}

	public BCChildCareRoomInfo getRoomInfo() {
		return roomInfo;
	}

	public long getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	/**
	 * A room info's kids are read when asked, so they follow changes to the room.
	 */
	public List<BCKid> getListKids() {
		return roomInfo != null ? roomInfo.getKids() : listKids;
	}
}
