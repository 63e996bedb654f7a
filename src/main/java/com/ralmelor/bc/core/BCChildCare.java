/*
 * Models one child care: its rooms, a registry of kids keyed by kid id, and flags and settings
 * read from a server JSON object by setFromJSON. Rooms are built with this object as their owner,
 * so while they parse they put their kids into the shared kids map, and later they resolve kid ids
 * through it. Custom writeObject and readObject use a versioned stream. Each field is read only
 * when the stored version is past its threshold, so older streams still load with defaults. For
 * streams before version 5, the kids map is rebuilt from temporary lists that the rooms' own
 * readObject leaves behind.
 */
package com.ralmelor.bc.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BCChildCare implements Serializable{
	/**
	 * Kept at 0 on purpose; format changes are tracked by the version long that writeObject puts
	 * first.
	 */
	private static final long serialVersionUID = 0L;
	/**
	 * To add a field, append it to writeObject, raise this number, and add a matching "objVersion
	 * > 16" branch at the end of readObject, in the same order.
	 */
	private static final long version = 16;
	public long ccId;
	public String name;
	/**
	 * Stays at its previous value, null on a fresh object, when the JSON has no "Rooms" array.
	 */
	public ArrayList<BCChildCareRoomInfo> rooms;
	private boolean admin;
	/**
	 * Email summary settings; the summary getters read its "type", "at" and "who" keys.
	 */
	private JSONObject em;
	/**
	 * True only when deployedFlag is exactly 1; any other value, or no key, gives false.
	 */
	private boolean notDeployed;
	private boolean photoApproval;
	/**
	 * Rooms keep only kid ids and look the kid objects up here, so removing an entry hides that
	 * kid from every room's getKids.
	 */
	public HashMap<Long, BCKid> kids = new HashMap<Long, BCKid>();
	private boolean inoutmoduleEnable;
	public String sub;
	private JSONArray documents;
	private boolean hasQRCode;
	public boolean subPaused;
	public String learningFwk;
	public JSONObject survey;
	public String featureAccess;
	public boolean noVideoAccessForStaff;
	public String staxStatus;
	/** Non-zero: parents scan the child care's QR code to sign in, rather than show theirs. */
	public int qrcodeMode;
	
	/**
	 * Overwrites each field from the JSON, mostly through opt* defaults (0, empty string, false).
	 * Rooms and documents are replaced only when their keys exist. The kids map is never cleared
	 * here, so kids from an earlier call remain.
	 */
	public void setFromJSON(JSONObject cc) throws JSONException {
		ccId = cc.optLong("ccId");
		name = cc.optString("Name");
		admin = cc.optBoolean("admin");
		sub = cc.optString("sub");
		
		JSONArray _rooms = cc.optJSONArray("Rooms");
		if(_rooms != null) {
			int countroom = _rooms.length();
			rooms = new ArrayList<BCChildCareRoomInfo>(countroom);
			for(int index=0; index<countroom; index++) {
				// The room is given this owner before it parses, because its setFromJSON writes
				// kids into this.kids and hands this child care to each staff member.
				BCChildCareRoomInfo room = new BCChildCareRoomInfo(this);
				JSONObject _room = _rooms.getJSONObject(index);
				room.setFromJSON(_room);
				rooms.add(room);
			}
		}
		
		em = cc.optJSONObject("em");
		
		// has() is checked first because getInt throws JSONException when the key is missing.
		notDeployed = cc.has("deployedFlag") && cc.getInt("deployedFlag") == 1;
		photoApproval = cc.optBoolean("photoApproval");
		
		// Enabled when inOutModuleFlag is at least 4 or teachersOptions.inoutmodule is true; for
		// example, flag 3 and no teachersOptions gives false.
		boolean kinderly = cc.has("inOutModuleFlag") && cc.getInt("inOutModuleFlag") >= 4;
		boolean topaz = cc.has("teachersOptions") && cc.getJSONObject("teachersOptions").has("inoutmodule") && cc.getJSONObject("teachersOptions").getBoolean("inoutmodule");
		inoutmoduleEnable = kinderly||topaz;
		// Only the presence of the key counts; its value is ignored.
		hasQRCode = cc.has("qrcode");
		subPaused = cc.optBoolean("subPaused", false);
		
		if (cc.has("docs")) {
			documents =	cc.getJSONArray("docs");
		}
		// The null default makes an absent key read as null rather than an empty string.
		learningFwk = cc.optString("learningFwk",null);
		survey = cc.optJSONObject("survey");
		featureAccess = cc.optString("featureAccess",null);
		noVideoAccessForStaff = cc.optBoolean("noVideoAccessForStaff", false);
		staxStatus = cc.optString("StaxStatus", null);
		// An absent key reads as 0, which is the mode where parents show their own code.
		qrcodeMode = cc.optInt("qrcodeMode");
		
	}
	
	/**
	 * The write order must match readObject exactly. JSON members are stored as their text, or
	 * null, and are parsed again on read. settingsStaff and settings are not written.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.writeLong(version); s.writeLong(ccId); s.writeObject(name); s.writeObject(rooms); s.writeBoolean(admin);
		s.writeObject(em == null ? null : em.toString());
		s.writeBoolean(notDeployed); s.writeBoolean(photoApproval); s.writeObject(kids);
		s.writeBoolean(inoutmoduleEnable);s.writeObject(sub);
		s.writeObject(documents == null ? null : documents.toString());
		s.writeBoolean(hasQRCode);
		s.writeBoolean(subPaused);
		s.writeObject(learningFwk);
		s.writeObject(survey == null ? null : survey.toString());
		s.writeObject(featureAccess);
		s.writeBoolean(noVideoAccessForStaff);
		s.writeObject(staxStatus);
		s.writeInt(qrcodeMode);
	}
	/**
	 * A field that an older stream lacks keeps its Java default: false, 0 or null.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		long objVersion = s.readLong();
		ccId = s.readLong(); name = (String)s.readObject(); rooms = (ArrayList<BCChildCareRoomInfo>)s.readObject();
		// Rooms do not write their owner, so the back-reference is set again here; without it a
		// room's getKid finds nothing.
		if(rooms != null)
			for(BCChildCareRoomInfo room : rooms)
				room.cc_owner = this;
		if (objVersion > 0)
			admin = s.readBoolean();
		if (objVersion >	1) {
			// A parse failure leaves em null and is only printed; the string has already been
			// consumed, so the later reads stay aligned.
			try {
				String emstr = (String)s.readObject();
				em = emstr == null ? null : new JSONObject(emstr);
			} catch (JSONException e) { e.printStackTrace(); }
		}
		if (objVersion > 2)
			notDeployed = s.readBoolean();
		if (objVersion > 3)
			photoApproval = s.readBoolean();
		// Since version 5 the map is stored whole; before that, kid objects lived inside the rooms
		// and are merged here by id.
		if (objVersion > 4)
			kids = (HashMap<Long, BCKid>)s.readObject();
		else {
			kids = new HashMap<Long, BCKid>();
			if(rooms != null)
			for(BCChildCareRoomInfo room : rooms) {
				// These lists are filled by the room's readObject only when it read a pre-4 room.
				// When an id appears in both, the inactive copy is put last and wins.
				for(BCKid kid : room.tmpKidsListForUpgrade)
					kids.put(kid.kidId, kid);
				// A room written before its format 2 kept no inactive list.
				if(room.tmpInactiveKidsListForUpgrade != null)
					for(BCKid kid : room.tmpInactiveKidsListForUpgrade)
						kids.put(kid.kidId, kid);
				// The temporary lists serve only this upgrade and are dropped once merged.
				room.tmpKidsListForUpgrade = null;
				room.tmpInactiveKidsListForUpgrade = null;
			}
		}
		if (objVersion > 5)
			inoutmoduleEnable = s.readBoolean();
		if (objVersion > 6)
			sub = (String)s.readObject();
		
		if (objVersion > 7) {
			try {
				String docStr = (String)s.readObject();
				documents =	docStr == null ? null : new JSONArray(docStr);
			} catch (JSONException e) { e.printStackTrace(); }
		}
		
		if (objVersion > 8)
			hasQRCode = s.readBoolean();
		if (objVersion > 9)
			subPaused = s.readBoolean();
		if (objVersion > 10)
			learningFwk = (String)s.readObject();
		if (objVersion > 11) {
			try {
				String surveyStr = (String)s.readObject();
				survey = surveyStr == null ? null : new JSONObject(surveyStr);
			} catch (JSONException e) { e.printStackTrace(); }
		}
		if (objVersion > 12)
			featureAccess = (String)s.readObject();
		if (objVersion > 13)
			noVideoAccessForStaff = s.readBoolean();
		if (objVersion > 14)
			staxStatus = (String)s.readObject();
		if (objVersion > 15)
			qrcodeMode = s.readInt();
	}
		
	public boolean isAdmin() {
		return admin;
	}
	public void setAdmin(boolean admin) {
		this.admin = admin;
	}
	/**
	 * Any type above 0 (on pickup or on the hour) counts as sending. A missing "type" throws
	 * inside the try and yields false, as does type 0, manual.
	 */
	public boolean isSendSummary() {
		try {
			return em != null && em.getInt("type") > 0;
		} catch (JSONException e) {}
		return false;
	}
	public boolean isSendSummaryOnPickup() {
		try {
			return em != null && em.getInt("type") == SENDEMAIL_ONPICKUP;
		} catch (JSONException e) {}
		return false;
	}
	/**
	 * Gives "at" only for on-the-hour mode; for example, type 2 with "at" 17 returns 17, while
	 * type 1 returns -1.
	 */
	public int getSendSummaryTime() {
		try {
			return em != null && em.getInt("type") == SENDEMAIL_ONHOUR ? em.getInt("at") : -1;
		} catch (JSONException e) {}
		return -1;
	}
	/**
	 * Returns 0 when there is no em or no "who" key.
	 */
	public int getSendSummaryWho() {
		try {
			return em != null ? em.getInt("who") : 0;
		} catch (JSONException e) {}
		return 0;
	}
	
	public boolean isNotDeployed() {
		return notDeployed;
	}

	public boolean isPhotoApproval() {
		return photoApproval;
	}
	public boolean isInOutModuleEnable() {
		return inoutmoduleEnable;
	}
	public boolean hasQRCode() {
		return hasQRCode;
	}

	/**
	 * Returns the stored array itself, so changes made by the caller alter this object.
	 */
	public JSONArray getDocuments() {
		return documents;	
	}
	
	
	/**
	 * Values of the "type" key in em.
	 */
	public static final int SENDEMAIL_MANUAL = 0;
	public static final int SENDEMAIL_ONPICKUP = 1;
	public static final int SENDEMAIL_ONHOUR = 2;

	/** The staff settings of the child care ("AbsenceReasons": the reasons a time-off request offers). */
	public JSONObject settingsStaff;
	/** The child care's settings ("parentFields": the additional fields a new parent fills in). */
	public JSONObject settings;
}
