package com.ralmelor.bc.ui.post.adapter;

import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;

import java.util.HashMap;
import java.util.List;

/**
 * What QRCodeKidAdapter reads and calls on the screen that shows its list: the sign-in QR code
 * screens (ui.post.QRCodeActivity, and ui.qrcode.QRCodeActivity with its scanner).
 */
public abstract class QRCodeKidsActivity extends BCActivity {
	public HashMap<Long, List<BCUser>> roomListByKid; //only set when a kid has rooms
	/**
	 * Holds a room userId, or a P2 parent's userId when the kid has no room. The sign marks
	 * selection: positive means the kid is included in the code, negative means not.
	 */
	public HashMap<Long, Long> selectedRoomByKid;

	public abstract void changeClassroom(BCKid kid, BCUser room);
}
