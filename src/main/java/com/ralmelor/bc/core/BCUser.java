/*
 * Holds the signed-in account of the app: one BCUser is kept in memory as the active user and
 * saved to a file, so it survives restarts. setAndSaveActiveUser builds a fresh user from the
 * server's user JSON through setFromJSON. It carries over the selected kid and the kid lists of
 * rooms that still need refreshing from the previous user, then saves the result. The rest of the
 * class finds kids, child cares and rooms, chooses the active kid and reads notification and
 * email-summary settings. writeObject and readObject store and load the fields in one fixed order,
 * gated by a format version number.
 */
package com.ralmelor.bc.core;

import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.utils.BCUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BCUser implements Serializable {
	
	/**
	 * In-memory cache of the active user, loaded lazily from PERSIST_FILE_NAME by getActiveUser
	 * and replaced by setActiveUser; clearActiveUser resets it to null.
	 */
	private static BCUser s_activeUser;
	
	//needs to be changed if structure change between this version and the previous one and if added a persistent variable, you must update version and refer to last version on the persistent variable
	private static final long version = 36L; //added the QR sign-in settings and otherKids in version 36
	/**
	 * Must stay unchanged: Java serialization rejects saved files whose class serialVersionUID
	 * differs. Format changes are tracked by the version constant written inside the stream
	 * instead.
	 */
	private static final long serialVersionUID = 8L;
	
	public long userId ;
	public String name;
	public String email;

	public String phone;
	public ArrayList<BCKid> kids = new ArrayList<BCKid>();
	/**
	 * Id of the selected kid, 0 for none. It is not validated on assignment; getActiveKid falls
	 * back to the first enabled kid when the id is unknown or belongs to a disabled kid.
	 */
	private long activeKidId;
	
	public String androidapid;
	public String notificationFlags;
	public int userType = 0;
	
	/**
	 * Child care ids from the "cc" array; when non-empty, hasSignInQRCode returns false.
	 */
	ArrayList<Long> ccIds;
	public BCChildCareRoomInfo roomInfo;
	public long ccId, roomccid;
	
	public JSONArray contacts;
	public JSONArray roomsAvailableToTeach;
	public long staffId;
	public JSONObject teacher;

	private ArrayList<BCChildCare> ccl;
    public ArrayList<BCKid> disableKids = new ArrayList<BCKid>();
    public long clccid;

    /**
     * Read by the isSendSummary family: "type" is compared with the SENDEMAIL_* constants, "at" is
     * the hour for SENDEMAIL_ONHOUR and "who" is returned as is.
     */
    private JSONObject em; // email summary
    private String sub;
    private String hasEmFromCC;
    private boolean emDisable;
    private boolean bcAdmin;
    
    private boolean isTmp;
    
    private String app;
    private int plusParam;
	public JSONObject usageLimit;
	public JSONObject videoUsageLimit;
    
    private boolean custoSynch;

    private boolean inoutmoduleEnable;
    
    private JSONArray documents;
    
    public boolean hasAlexa;
    public boolean hasGoogleA;
    
    /**
     * Notification categories that are turned on. It stays null until the server sends
     * "NotifFlagsNew", a saved file restores it, or isNotificationEnableByCategory converts the
     * legacy notificationFlags string.
     */
    private List<Integer> notificationFlagsNew;
    
    public long photoId;
    public long photoIndex;
    
    public String featureAccess;
    
	public JSONObject preferences;
	
	private boolean hasQRCode;
	private boolean sigWithQRCode;
	
	private boolean disabled;
	
	public boolean subPaused;
	public JSONObject survey;
	/** QR sign-in settings of a kid's child care entry ("jsp"): no manual sign-in instead of the code, scan the child care's code (non-zero mode), the message shown on signing in. */
	public boolean manualSigninDisable;
	public int qrcodeMode;
	public String signInMessage;
	/** Kids of other families this user may pick up ("otherKids"); null when none. */
	public ArrayList<BCKid> otherKids;
	
	public String learningFwk;
	
	private boolean notDeployed;
	public JSONObject serverMessage;

	public int priceM;
	public int exp1;
	
	public String staxStatus;
	
	/**
	 * Name handed to BCUtils.readFromFile, writeToFile and deleteFile; every persistence call in
	 * this class uses this one name.
	 */
	private static final String PERSIST_FILE_NAME = "BCActiveUser";
	
	/**
	 * Values of the "type" key of the email summary JSON (em).
	 */
	public static final int SENDEMAIL_MANUAL = 0;
	public static final int SENDEMAIL_ONPICKUP = 1;
	public static final int SENDEMAIL_ONHOUR = 2;

	public static final int USERTYPE_PARENT = 1;
	public static final int USERTYPE_CHILDCARE = 2;
	public static final int USERTYPE_ROOM = 10;

	/**
	 * Reads the saved user from file only while nothing is cached, so the file is read at most
	 * once until clearActiveUser resets the cache. The result is whatever BCUtils.readFromFile
	 * returns, so callers must handle null.
	 */
	public static BCUser getActiveUser() {
        if (s_activeUser == null)
        	s_activeUser = (BCUser) BCUtils.readFromFile(PERSIST_FILE_NAME);
		return s_activeUser;
	}

	/**
	 * Signs the user out: drops the cache, deletes the saved file and removes the stored
	 * credentials and classroom selection. The calendar and lesson settings are only removed when
	 * the calendar feature is available.
	 */
	public static void clearActiveUser() {
		if (BCPreferences.isCalendarFeatureAvailable()) {
			BCPreferences.removeCalendarSettings();
			BCPreferences.removeLessonSettings();
		}

        s_activeUser = null;
		BCUtils.deleteFile(PERSIST_FILE_NAME);
		BCPreferences.removeSettings("UserName");
		BCPreferences.removeSettings("Password");
		BCPreferences.removeSettings("UserUuid");
		BCPreferences.removeSettings("PrefsLastClassroomSelectedId");
		HomeActivity.setClassroomSelected(0L, null);
	}

	/**
	 * The active kid id is taken before the previous user is looked at, so a re-login or refresh
	 * keeps the same kid selected. The previous user is fetched through getActiveUser, which may
	 * load it from the file.
	 */
	public static void setAndSaveActiveUser(JSONObject userInfo) throws JSONException {
        long currentActiveKidId = 0;

		BCKid currentActive = BCKid.getActiveKid();
		if (currentActive != null) {
		    currentActiveKidId = currentActive.kidId;
		}

		BCUser previousActiveUser = getActiveUser();
		BCUser user = new BCUser();
		user.setFromJSON(userInfo);
		// Must come after setFromJSON, which resets activeKidId to 0.
		user.activeKidId = currentActiveKidId;

		List<BCChildCare> ccl = user.getCcl();
		
		// For each room of the new child-care list flagged as needing a kid-list refresh, the
		// previous user's room with the same userId lends its kid and disabled-kid lists. findRoom
		// only looks in child cares the previous user administers. When it finds nothing, the new
		// room keeps what setFromJSON gave it.
		if (ccl != null && ccl.size() > 0 && previousActiveUser != null) {
			for (BCChildCare childCare : ccl) {
				if (childCare.rooms != null) {
					for (BCChildCareRoomInfo room : childCare.rooms) {
						if (room.isNeedToRefreshKidList()) {
							// room found in previous info, copy kid list
							BCChildCareRoomInfo foundRoom = previousActiveUser.findRoom(room.userId);
							if (foundRoom != null) {
								if (foundRoom.getKidIds() != null) {
									room.setKids(foundRoom.getKids());
								}
							}
							if (foundRoom != null) {
								// copy disable kid list
								if (foundRoom.getDisableKidIds() != null) {
									room.setDisableKids(foundRoom.getDisableKids());
								}
							}
						}
					}
				}
			}
		}
		// Caches the new user and writes it to file in one step.
		user.setActiveUser();
	}

	/**
	 * The assignment comes first, so getActiveUser returns this user even if Save does not persist
	 * it.
	 */
	public void setActiveUser() {
		s_activeUser = this; //keep in memory
		Save();
	}
	
	public BCUser() {

	}

	/**
	 * Maps the server's user JSON onto the fields. Most keys fall back to null, 0 or false when
	 * missing, but ccIds, ccl, roomInfo, documents, notificationFlagsNew and the "jsp" fields are
	 * only assigned when their key is present. On a reused object those fields keep their earlier
	 * values. A key with the wrong type, such as a non-numeric "inOutModuleFlag", raises
	 * JSONException to the caller.
	 */
	public void setFromJSON(JSONObject userInfo) throws JSONException {
		this.userId = userInfo.optLong("Id", 0);
		this.name = userInfo.optString("Name", null);
		this.email = userInfo.optString("Email", null);
		this.phone = userInfo.optString("Phone", null);
		this.androidapid = userInfo.optString("NotifToken", null);
		this.notificationFlags = userInfo.optString("NotifFlags", null);
		this.userType = userInfo.optInt("Ut");
		this.ccId  = userInfo.optLong("ccId", 0);
		this.roomccid = userInfo.optLong("roomccid", 0);
		
		// Both lists are rebuilt from "myKids" on every call rather than merged.
		this.kids.clear();
		this.disableKids.clear();
		JSONArray myKids = userInfo.optJSONArray("myKids");
		if (myKids != null) {
			int nb = myKids.length();
			for (int i = 0; i < nb; ++i) {
				BCKid k = new BCKid();
				k.setFromJSON(myKids.getJSONObject(i));
				// Disabled kids are kept in disableKids only when the disable-kid feature is
				// available; otherwise they are dropped and appear in neither list.
				if (k.isDisable()) {
					if (BCPreferences.isDisableKidFeatureAvailable()) {
						this.disableKids.add(k);
					}
				} else {
					this.kids.add(k);
				}
			}
		}
		
		// Case-insensitive name order. When either kid or either name is null it returns 0, so
		// such kids keep their relative position, since Collections.sort is stable.
		Comparator<BCKid> compare = new Comparator<BCKid>() {
			@Override
			public int compare(BCKid k1, BCKid k2) {
				return (k1 != null && k2 != null && k1.name != null && k2.name != null) ? k1.name.compareToIgnoreCase(k2.name) : 0;
			}
		};
				
		Collections.sort(this.kids, compare);
		Collections.sort(this.disableKids, compare);

		// The selection is cleared here. setAndSaveActiveUser restores it afterwards.
		this.activeKidId = 0;
		this.contacts = userInfo.optJSONArray("Contacts");

		JSONArray ccIds = userInfo.optJSONArray("cc");
		if (ccIds != null) {
			int nb = ccIds.length();
			this.ccIds = new ArrayList<Long>(nb);
			for (int i = 0; i < nb; i++) {
				this.ccIds.add(ccIds.getLong(i));
			}
		}
		JSONArray ccl = userInfo.optJSONArray("ccl");
		if (ccl != null) {
			int nb = ccl.length();
			this.ccl = new ArrayList<BCChildCare>(nb);
			for (int i = 0; i < nb; ++i) {
				JSONObject c = ccl.getJSONObject(i);
				BCChildCare cc = new BCChildCare();
				cc.setFromJSON(c);
				this.ccl.add(cc);
			}
		}
		JSONObject roomInfo = userInfo.optJSONObject("ccr");
		if (roomInfo != null) {
			this.roomInfo = new BCChildCareRoomInfo(this);
			this.roomInfo.setFromJSON(roomInfo);
		}
		
		this.em = userInfo.optJSONObject("em");
		this.sub = userInfo.optString("sub", null);
		this.subProduct = userInfo.optString("subProduct", null);
		this.giftEnd = userInfo.optString("giftEnd", null);
		this.hasEmFromCC = userInfo.optString("hasEmFromCC");
		this.emDisable = userInfo.optBoolean("emO");
		this.bcAdmin = userInfo.optBoolean("a");
		this.isTmp = userInfo.optBoolean("tmp");
		this.roomsAvailableToTeach = userInfo.optJSONArray("teach");
		this.staffId = userInfo.optLong("staffId");
		this.clccid = userInfo.optLong("clccid");
		this.teacher = userInfo.optJSONObject("teacher");
        this.custoSynch = userInfo.optBoolean("custoSynch");
		this.promoCode = userInfo.optString("promoCode", null);
		this.promoCodeExpire = userInfo.optLong("promoCodeExpire");
		this.specialPromo = userInfo.optJSONObject("specialPromo");
		this.trialEndDate = userInfo.optLong("trialEndDate");
    
		
		// "sys" is the server clock in ms. The synchronizer keeps device time minus server time.
		// For example, a device at 10,000 ms with a server at 4,000 ms stores 6,000. A missing or
		// zero value leaves the previous difference unchanged.
		long sys=userInfo.optLong("sys");  
		 if(sys!=0){
			 long currentTime=System.currentTimeMillis();
			 BCSynchronizer.getSynchronizer().diffTimeWithServer=(currentTime-sys);
		 }
		 
 		if (userInfo.has("debug")) {
 			BCUtils.enableDebugMode(userInfo.optBoolean("debug"), true);
 		}
		
		this.plusParam = userInfo.optInt("plus");
		this.app = userInfo.optString("app", null);

		// Example: a flag of 3 gives false and 4 or more gives true; a missing key gives false
		// without reading it.
		inoutmoduleEnable = userInfo.has("inOutModuleFlag") && userInfo.getInt("inOutModuleFlag") >= 4;
		if (userInfo.has("docs")) {
			this.documents = userInfo.getJSONArray("docs");
		}

        this.hasAlexa = userInfo.optInt("alexa") != 0;
        this.hasGoogleA = userInfo.optInt("googleA") != 0;
        this.photoIndex = userInfo.optLong("PhotoInd");
        this.photoId = userInfo.optLong("Photo", 0);

        this.featureAccess = userInfo.optString("featureAccess", null);

        // A new list replaces the old one only when the array is present; an absent key leaves
        // notificationFlagsNew as it was.
        JSONArray notificationsNew = userInfo.optJSONArray("NotifFlagsNew");

        if (notificationsNew != null) {
            notificationFlagsNew = new ArrayList<Integer>();
            for (int i=0; i<notificationsNew.length(); i++) {
                notificationFlagsNew.add(notificationsNew.getInt(i));
            }
        }
		
		this.preferences = userInfo.optJSONObject("prefs");

		// When "jsp" has "qrcode" true, the QR code state comes from there together with
		// "qrcodesig". Otherwise hasQRCode falls back to the top-level "qrcode" key, and
		// sigWithQRCode is left unchanged.
		JSONObject jspData = userInfo.optJSONObject("jsp");
		if (jspData != null && jspData.optBoolean("qrcode")) {
			this.hasQRCode = true;
			this.sigWithQRCode = jspData.optBoolean("qrcodesig");
		} else {
			this.hasQRCode = userInfo.optBoolean("qrcode");
		}
		
		if (jspData != null) {
			this.survey = jspData.optJSONObject("survey");
			this.manualSigninDisable = jspData.optBoolean("manualSigninDisable");
			this.qrcodeMode = jspData.optInt("qrcodeMode");
			this.signInMessage = jspData.optString("signInMessage", null);
		}
		// otherKids is null when the key is absent and an empty list when the array is empty, so
		// callers can tell the two apart.
		JSONArray others = userInfo.optJSONArray("otherKids");
		this.otherKids = others == null ? null : new ArrayList<BCKid>();
		for (int i = 0; others != null && i < others.length(); i++) {
			BCKid k = new BCKid();
			k.setFromJSON(others.getJSONObject(i));
			this.otherKids.add(k);
		}
		
		this.subPaused = userInfo.optBoolean("subPaused", false);
		this.disabled = userInfo.optBoolean("disabled");
		this.learningFwk = userInfo.optString("LearningFwk", null);
		this.serverMessage = userInfo.optJSONObject("serverMessage");

        this.priceM = userInfo.optInt("priceM", BCPreferences.PRICEMODEL_FREE);
        this.exp1 = userInfo.optInt("exp1", 0);
		this.staxStatus =  userInfo.optString("StaxStatus", null);
	}

	/**
	 * findKid also searches disabled kids and, for administrators, the child cares' kids. A
	 * disabled match is replaced by the first enabled kid; null is returned only when the kids
	 * list is empty.
	 */
	public BCKid getActiveKid() {
		BCKid k = findKid(activeKidId);
		if (k == null || k.isDisable()) {
			k = (kids.size() > 0) ? kids.get(0) : null;
		}
		return k;
	}

	/**
	 * Saves only when the id actually changes, so repeated selection of the same kid does not
	 * rewrite the file.
	 */
	public void setActiveKid(long kidId) {
        long oldKidId = activeKidId;

		BCKid ak = findKid(kidId);

		// Any kid findKid knows is accepted, including disabled ones and, for administrators,
		// child-care kids. An unknown id selects the first kid, or 0 when there are no kids.
		activeKidId = (ak != null) ? kidId : ((kids.size() > 0) ? kids.get(0).kidId : 0);
        BCUtils.log(Level.INFO, "setActiveKid " + activeKidId);
        if (oldKidId != activeKidId) {
            Save();
        }
	}

	/**
	 * Selects the first enabled kid regardless of the current id, saving only on a change.
	 */
	public void setFirstEnableActiveKid() {
		long oldKidId = activeKidId;
		activeKidId = (kids.size() > 0) ? kids.get(0).kidId : 0;
        if (oldKidId != activeKidId) {
            Save();
        }
	}

	/**
	 * A null kid clears the selection without saving. Other kids follow the same fallback as
	 * setActiveKid(long).
	 */
	public void setActiveKid(BCKid aKid) {
		if (aKid == null) {
			activeKidId = 0;
			return;
		}

		long oldKidId = activeKidId;
		BCKid ak = findKid(aKid.kidId);
		activeKidId = (ak != null) ? aKid.kidId : ((kids.size() > 0) ? kids.get(0).kidId : 0);
        BCUtils.log(Level.INFO, "setActiveKid " + activeKidId);
        if (oldKidId != activeKidId) {
            Save();
        }
	}

    /**
     * Searches only the enabled kids; it returns -1 for disabled or unknown ids.
     */
    public int getIndexOfKid(long kidId) {
        for (int i=0; i<kids.size(); i++) {
            BCKid k = kids.get(i);
            if (k.kidId == kidId) {
                return i;
            }
        }
        return -1;
    }

	/**
	 * Cycles through the enabled kids in list order, wrapping at the end. With three kids and the
	 * last one active, the index 2 becomes -1 and kid 0 is chosen. An active id missing from the
	 * list also gives -1, so the first kid is chosen. The kids list must not be empty.
	 */
	public void setNextActiveKid() {
        int i = getIndexOfKid(activeKidId);
        if (i == kids.size()-1) {
            i = -1;
        }
		setActiveKid(kids.get(i+1));
	}

	public BCKid getKid(long kidId) {
		return findKid(kidId);
	}
	
	/**
	 * The lookup returns -1 for an unknown id, which fails the bounds check and gives null.
	 */
	public BCKid getDisableKid(long kidId) {
		int index = getIndexOfDisabledKid(kidId);
		if (index >= 0 && index < this.disableKids.size()) {
			return this.disableKids.get(index);
		}
		return null;
	}

	public int getIndexOfDisabledKid(long kidId) {
		for (int i=0; i<this.disableKids.size(); i++) {
			BCKid k = this.disableKids.get(i);
			if (k.kidId == kidId) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The classroom chosen in HomeActivity wins when this user has that child care; otherwise the
	 * first child care of the list is returned, or null when there is none.
	 */
	public BCChildCare getChildCare() {
		if (HomeActivity.classroomSelectedCCid > 0L) {
			BCChildCare cc = getChildCare(HomeActivity.classroomSelectedCCid);
			if (cc != null) {
				return cc;
			}
		}
		
		return (this.ccl != null && this.ccl.size() > 0) ? this.ccl.get(0) : null;
	}
	
	/**
	 * Linear search of ccl by ccId; null when ccl is null or no entry matches.
	 */
	public BCChildCare getChildCare(long ccId) {
		if (this.ccl != null) {
			for (BCChildCare cc : this.ccl) {
				if (cc.ccId == ccId) {
					return cc;
				}
			}
		}
		return null;
	}
	
	/**
	 * The stream holds only what is written here, in this order, starting with the format version;
	 * readObject must read the same sequence. A new field goes at the end, with version raised and
	 * a matching block added at the end of readObject.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeLong(version);
		out.writeLong(this.userId);
		out.writeObject(this.name);
		out.writeObject(this.email);
		out.writeObject(this.phone);
		out.writeObject(this.kids);
		out.writeLong(this.activeKidId);
		out.writeObject(this.androidapid);
		out.writeObject(this.notificationFlags);
		out.writeInt(this.userType);
		out.writeObject(this.ccIds);
		out.writeObject(this.roomInfo);
		out.writeObject(this.ccl);
		// JSON values are stored as their text (null when unset) and parsed back in readObject.
		out.writeObject(this.contacts == null ? null : this.contacts.toString());
		out.writeObject(this.disableKids);
		out.writeObject(this.em == null ? null : this.em.toString());
		out.writeObject(this.sub);
		out.writeObject(this.hasEmFromCC);
		out.writeBoolean(this.emDisable);
		out.writeBoolean(this.bcAdmin);
		out.writeObject(this.roomsAvailableToTeach == null ? null : this.roomsAvailableToTeach.toString());
		out.writeObject(this.teacher == null ? null : this.teacher.toString());
		out.writeLong(this.staffId);
		out.writeBoolean(this.custoSynch);
		
		out.writeLong(this.clccid);
		out.writeBoolean(this.isTmp);
		out.writeLong(this.ccId);
		out.writeLong(this.roomccid);
		out.writeInt(plusParam);
		out.writeObject(this.app);
		out.writeObject(this.usageLimit == null ? null : this.usageLimit.toString());
		out.writeBoolean(this.inoutmoduleEnable);
		out.writeObject(this.documents == null ? null : this.documents.toString());
        out.writeBoolean(this.hasAlexa);
        out.writeBoolean(this.hasGoogleA);
        out.writeLong(this.photoId);
        out.writeLong(this.photoIndex);
        out.writeObject(this.featureAccess);

        out.writeObject(notificationFlagsNew);
		out.writeObject(this.preferences == null ? null : this.preferences.toString());
		out.writeBoolean(hasQRCode);
		out.writeBoolean(this.disabled);
		out.writeBoolean(this.subPaused);
		
		out.writeObject(this.survey == null ? null : this.survey.toString());
		out.writeObject(this.learningFwk);
		out.writeBoolean(this.sigWithQRCode);
		
		out.writeBoolean(this.notDeployed);
		out.writeObject(this.serverMessage == null ? null : this.serverMessage.toString());
		
		out.writeInt(this.priceM);
		out.writeObject(this.videoUsageLimit == null ? null : this.videoUsageLimit.toString());
		out.writeInt(this.exp1);
		out.writeObject(this.staxStatus);
		out.writeBoolean(this.manualSigninDisable);
		out.writeInt(this.qrcodeMode);
		out.writeObject(this.signInMessage);
		out.writeObject(this.otherKids);
	}

	/**
	 * Reads the fields in writeObject's order. Each block is gated on the stored version, so files
	 * saved by earlier formats stop before the fields they never wrote. Fields of blocks that are
	 * skipped keep Java's defaults, since field initializers do not run during deserialization.
	 * JSON parse failures are printed and leave the field null.
	 */
	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
	    // v is the version of the saved data, not the current version constant.
	    long v = in.readLong();
	    
		this.userId = in.readLong();
		this.name = (String)in.readObject();
		this.email = (String)in.readObject();
		this.phone = (String)in.readObject();
		this.kids = (ArrayList<BCKid>)in.readObject();
		this.activeKidId = in.readLong();
		this.androidapid = (String)in.readObject();
		this.notificationFlags = (String)in.readObject();
		if (v >= 2) {
			this.userType = in.readInt();
		}
		if (v >= 3) {
			this.ccIds = (ArrayList<Long>)in.readObject();
			this.roomInfo = (BCChildCareRoomInfo)in.readObject();
			this.ccl = (ArrayList<BCChildCare>)in.readObject();
			// The owner of the room info is restored here, as setFromJSON sets it through the
			// BCChildCareRoomInfo constructor.
			if (roomInfo != null) {
				roomInfo.u_owner = this;
			}
		}
		if (v >= 4) {
			String s = (String)in.readObject();
			try {
				this.contacts = s == null ? null : new JSONArray(s);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (v >= 5) {
			this.disableKids = (ArrayList<BCKid>)in.readObject();
		}
		if (v >= 6) {
			String s = (String)in.readObject();
			try {
				this.em = s == null ? null : new JSONObject(s);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			this.sub = (String)in.readObject();
		}
		if (v >= 7) {
			this.hasEmFromCC = (String)in.readObject();
			this.emDisable = in.readBoolean();
		}
		if (v >= 8) {
			this.bcAdmin = in.readBoolean();
		}
		if (v >= 9) {
			String r = (String)in.readObject();
			String t = (String)in.readObject();
			try {
				this.roomsAvailableToTeach = r == null ? null : new JSONArray(r);
				this.teacher = t == null ? null : new JSONObject(t);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			this.staffId = in.readLong();
		}
		if (v >= 10) {
			this.custoSynch = in.readBoolean();
		}
		
		if (v >= 11)				{
		    this.clccid = in.readLong();
		}
		if (v >= 12) {
			this.isTmp = in.readBoolean();
		}
		if (v >= 13) {
		    this.ccId = in.readLong();
		    this.roomccid = in.readLong();    
		}
	    // Data saved at version 14 holds one extra boolean here; it is read and discarded to keep
	    // the stream aligned.
	    if (v == 14) {
		    in.readBoolean();    
		}
	    if (v > 14) {
		    this.plusParam = in.readInt();
		    this.app = (String)in.readObject();
	    	
	    } else {
			// Data saved before version 15 lacks the app code, so it is derived from the current
			// build.
			this.app = BCPreferences.isDailyConnect() ? "dc" : "bc";
	    }
		if (v > 15) {
			try {
				String web = (String)in.readObject();
				this.usageLimit = web == null ? null : new JSONObject(web);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (v >= 16) {
			this.inoutmoduleEnable = in.readBoolean();
		}
		if (v > 17) {
			String r = (String)in.readObject();
			try {
				this.documents = r == null ? null : new JSONArray(r);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
        if (v > 18) {
            this.hasAlexa = in.readBoolean();
            this.hasGoogleA = in.readBoolean();
        }
		if (v > 19) {
            this.photoId = in.readLong();
            this.photoIndex = in.readLong();
        }
		if (v > 20) {
            this.featureAccess = (String)in.readObject();
        }
        if (v > 21) {
            notificationFlagsNew = (ArrayList<Integer>)in.readObject();
        }

        if (v > 22) {
            try {
                String web = (String)in.readObject();
                this.preferences = web == null ? null : new JSONObject(web);
            } catch (Exception e) {
				e.printStackTrace();
			}
        }
		if (v > 23) {
			hasQRCode = in.readBoolean();
			disabled = in.readBoolean(); 
		}
		if (v > 24) {
			this.subPaused = in.readBoolean();
		}
		if (v > 25) {
			try {
				String r = (String)in.readObject();
				this.survey = r == null ? null : new JSONObject(r);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (v > 26) {
			this.learningFwk = (String)in.readObject();
		}
		if (v > 27) {
			this.sigWithQRCode = in.readBoolean();
		}
		if (v > 28) {
			this.notDeployed = in.readBoolean();
		}
		// The text is always read from version 30 on to stay aligned, but it is only turned into
		// serverMessage when the data is newer than version 33.
		if (v > 29) {
			String s = (String)in.readObject();
			if (v > 33 && s != null) {
				try {
					this.serverMessage = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if (v > 30) {
			this.priceM = in.readInt();
		}
		if (v > 31) {
			try {
				String r = (String)in.readObject();
				this.videoUsageLimit = r == null ? null : new JSONObject(r);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (v > 32) {
			this.exp1 = in.readInt();
		}
		if (v > 34) {
			this.staxStatus = (String)in.readObject();
		}
		if (v > 35) {
			this.manualSigninDisable = in.readBoolean();
			this.qrcodeMode = in.readInt();
			this.signInMessage = (String)in.readObject();
			this.otherKids = (ArrayList<BCKid>)in.readObject();
		}
	}

	/**
	 * Writes the whole object through writeObject to PERSIST_FILE_NAME; setters and field
	 * assignments do not call this themselves.
	 */
	public void Save() {
		BCUtils.writeToFile(PERSIST_FILE_NAME, this);
	}

    /**
     * Lazily converts the legacy string the first time it is needed, so users without
     * "NotifFlagsNew" still get answers. With neither form present, every category is off.
     */
    public boolean isNotificationEnableByCategory(int category) {
	   	if (notificationFlagsNew == null && notificationFlags != null) {
            notificationFlagsNew = convertToNewNotificationFlag();
        }

        if (category == BCStatus.SCSTATUS_FEED && notificationFlagsNew != null) {
			// category 2400 is also enabled by category 300
            if (notificationFlagsNew.contains(300)) {
                return true;
            }
        }

        return (notificationFlagsNew != null && notificationFlagsNew.contains(category));

    }

    /**
     * Each '1' in the legacy string turns its position into a category: i * 100 by default, with
     * positions 0 and 14 to 19 mapped explicitly. For example, "1010000000000010" gives 0, 200 and
     * 2900.
     */
    public List<Integer> convertToNewNotificationFlag() {
        List<Integer> result = new ArrayList<Integer>();

        if (notificationFlags != null) {
            // convert each enabled position of the legacy flag string to a category
            for (int i=0; i<notificationFlags.length(); i++) {
                char c = notificationFlags.charAt(i);
                if (c == '1') {
                    if ( i == 0) {
                        result.add(0);
                    } else if (i == 14) {
                        result.add(2900);
                    } else if (i == 15) {
                        result.add(3000);
                    } else if (i == 16) {
                        result.add(3100);
                    } else if (i == 17) {
                        result.add(3200);
                    } else if (i == 18) {
                    	result.add(4000);
                    } else if (i == 19) {
                        result.add(3300);
                    } else {
                        result.add(i * 100);
                    }

                }
            }
        }

        return result;
    }

    /**
     * Enabling first removes the category and then appends it, so a category is never listed
     * twice. Changes stay in memory until Save is called.
     */
    public void enableNotification(int category, boolean enable) {

		if (notificationFlagsNew == null) {
			notificationFlagsNew = new ArrayList<Integer>();
		}

		if (enable) {
			notificationFlagsNew = BCUtils.removeFromList(notificationFlagsNew, category);
			notificationFlagsNew.add(category);
		} else {
			notificationFlagsNew = BCUtils.removeFromList(notificationFlagsNew, category);
		}

	}
	
	/**
	 * True when any child care of the list reports isAdmin. findKid, updateRoom and findRoom
	 * depend on it, so it also guarantees a non-null ccl for them.
	 */
	public boolean isAdminChildCare()
	{
		if(this.ccl!=null && this.ccl.size()>0)
		{
			for(BCChildCare cc : this.ccl)
			{
				if(cc.isAdmin())
					return true;
			}
		}
		return false;
	}

	/**
	 * A teacher profile, when present, overrides the user's own contact data. A key missing from
	 * it gives optString's empty string, not the user's value.
	 */
	public String getNameForSettings() {
		return teacher != null ? teacher.optString("Name") : name;
	}

	public String getEmailForSettings() {
		return teacher != null ? teacher.optString("Email") : email;
	}

	public String getPhoneForSettings() {
		return teacher != null ? teacher.optString("Phone") : phone;
	}

	/**
	 * Relative command path, for example photoId 42, index 3 and thumbnail gives
	 * "GetCmd?cmd=PhotoGet&thumb=1&user=42&index=3"; null when the user has no photo.
	 */
	public String getPhotoUrl(boolean getThumbnail) {
		return photoId > 0 ? "GetCmd?cmd=PhotoGet" + "&thumb=" + (getThumbnail ? "1" : "0") + "&user="+ photoId + "&index=" + photoIndex : null;
	}

	/**
	 * Search order is enabled kids, then disabled kids, then, for administrators only, the kids of
	 * every child care in ccl looked up by id. The first match wins.
	 */
	public BCKid findKid(long kidId) {
		Iterator<BCKid> it= kids.iterator();
		while(it.hasNext()) {
			BCKid k = it.next();
			if(k.kidId==kidId)
				return k;
		}
		
		it = disableKids.iterator();
		while(it.hasNext()) {
			BCKid k = it.next();
			if(k.kidId==kidId)
				return k;
		}
		
		if(isAdminChildCare()) {
			for(BCChildCare cc :getCcl()) {
				BCKid k = cc.kids == null ? null : cc.kids.get(kidId);
				if(k!=null)
					return k;
			}
		}
		
		return null;
	}

	public ArrayList<BCChildCare> getCcl() {
		return ccl;
	}

	public void setCcl(ArrayList<BCChildCare> ccl) {
		this.ccl = ccl;
	}
	
	/**
	 * Stores the kid lists of a freshly loaded room user into the matching room of an administered
	 * child care, clears its refresh flag and saves. setAndSaveActiveUser later copies these lists
	 * to rooms still flagged as needing a refresh.
	 */
	public void updateRoom(BCUser room) {
		if(!isAdminChildCare()) return;
		List<BCChildCare> ccls = this.getCcl();
		// The labeled break stops at the first matching room, so the file is saved once at most.
		loop: for(BCChildCare cc : ccls) {
			if(cc!=null && cc.rooms!=null && !(cc.rooms.isEmpty()) && cc.isAdmin()) {
				List<BCChildCareRoomInfo> rooms=cc.rooms;
				if(rooms!=null) {
					for(BCChildCareRoomInfo r : rooms) {
						if (r.userId == room.userId) {
							r.setKids(room.kids);
							r.setDisableKids(room.disableKids);
							r.setNeedToRefreshKidList(false);
							Save();
							BCUtils.log(Level.INFO, "Update Room " + this);
							break loop;
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * Only child cares this user administers are searched; non-administrators always get null.
	 */
	public BCChildCareRoomInfo findRoom(long roomId) {
        if (isAdminChildCare()) {
            List<BCChildCare> ccls = this.getCcl();

            for (BCChildCare cc : ccls) {
                if (cc != null && cc.rooms != null && !(cc.rooms.isEmpty()) && cc.isAdmin()) {
                    List<BCChildCareRoomInfo> rooms = cc.rooms;
                    if (rooms != null) {
                        for (BCChildCareRoomInfo r : rooms) {
                            if (r.userId == roomId) {
                                return r;
                            }
                        }
                    }
                }
            }
        }

		return null;
	}
	
	/**
	 * Builds {"id","name"} entries from the first source that has rooms: the "teach" array, copied
	 * as is, then the rooms of the child care with userCCId, or of getChildCare when that id is 0
	 * or unknown, then the active kid's rooms.
	 */
	public ArrayList<JSONObject> getRoomList(long userCCId) {
		ArrayList<JSONObject> roomList = new ArrayList<JSONObject>();
        try {
            if (roomsAvailableToTeach != null && roomsAvailableToTeach.length() > 0) {
                for (int i = 0; i < roomsAvailableToTeach.length(); i++) {
                    JSONObject room = roomsAvailableToTeach.getJSONObject(i);
                    roomList.add(room);
                }
            } else {
                BCChildCare cc = null;
                if (userCCId != 0 && getCcl() != null) {
                    List<BCChildCare> childCareList = getCcl();
                    for (BCChildCare care : childCareList) {
                        if (care.ccId == userCCId) {
                            cc = care;
                            break;
                        }
                    }
                }
                // A userCCId of 0 or one not found falls back to the current child care.
                if (cc == null) {
                    cc = getChildCare();
                }
                if (cc != null && cc.rooms != null && cc.rooms.size() > 0) {
                    List<BCChildCareRoomInfo> rooms = cc.rooms;
                    for (BCChildCareRoomInfo room : rooms) {
                        JSONObject jRoom = new JSONObject();
                        jRoom.put("id", room.userId);
                        jRoom.put("name", room.name);
                        roomList.add(jRoom);
                    }
                } else {
                    BCKid k = getActiveKid();
                    List<BCUser> rooms = k != null ? k.getRooms() : null;
                    if (rooms != null) {
                        for (BCUser room : rooms) {
                            JSONObject jRoom = new JSONObject();
                            jRoom.put("id", room.userId);
                            jRoom.put("name", room.name);
                            roomList.add(jRoom);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // The list built before the failure is still returned.
            BCUtils.log(Level.SEVERE, "Exception when getting roomList", e);
        }
        return roomList;
    }

	// email summary of activity of kids

	public boolean isSendSummary() {
		// A missing or non-numeric "type" counts as not sending.
		try {
			return em != null && em.getInt("type") > 0;
		} catch (JSONException e) {
			return false;
		}
	}

	/**
	 * No summary settings, or an unreadable "type", is treated as sending on pickup.
	 */
	public boolean isSendSummaryOnPickup() {
		try {
			return em == null || em.getInt("type") == SENDEMAIL_ONPICKUP;
		} catch (JSONException e) {
			return true;
		}
	}

	/**
	 * Returns the "at" value only for hourly summaries, and -1 for other types or errors.
	 */
	public int getSendSummaryTime() {
		try {
			return em != null && em.getInt("type") == SENDEMAIL_ONHOUR ? em.getInt("at") : -1;
		} catch (JSONException e) {
			return -1;
		}
	}

	/**
	 * Returns 0 without settings or when "who" is missing.
	 */
	public int getSendSummaryWho() {
		try {
			return em == null ? 0 :  em.getInt("who");
		} catch (JSONException e) {
			return 0;
		}
	}

	public String getSub() {
		return sub;
	}

	public void setSub(String sub) {
		this.sub = sub;
	}

	public String getHasEmFromCC() {
		return hasEmFromCC;
	}

	public void setHasEmFromCC(String hasEmFromCC) {
		this.hasEmFromCC = hasEmFromCC;
	}

	public boolean isEmDisable() {
		return emDisable;
	}

	public void setEmDisable(boolean emDisable) {
		this.emDisable = emDisable;
	}

	public boolean isBCAdmin() {
		return bcAdmin;
	}
	
	public boolean hasChildcareNotDeployed()	{		//check if user has active childcare which is not deployed yet
		BCChildCare cc = this.getChildCare();
		if(cc == null)
			return false;
		
		return cc.isNotDeployed();	
	}

	public boolean isCustoSynch() {
		return custoSynch;
	}

	public void setCustoSynch(boolean custoSynch) {
		this.custoSynch = custoSynch;
	}

	public boolean isTmp() {
		return isTmp;
	}
	
	public int plusParam() {
		return plusParam;
	}
	
	public String app() {
		return app;
	}

	/**
	 * Any occurrence of "ext" in the app code counts, wherever it appears.
	 */
	public boolean hasPurchasedExtension() {
		return app != null && app.indexOf("ext") >= 0;
	}

	public boolean isInOutModuleEnable() {
		return inoutmoduleEnable;
	}

	public JSONArray getDocuments() {
		return this.documents;
	}

	/**
	 * Joins the enabled categories, each followed by a comma: [300, 2400] gives "300,2400,". It is
	 * empty when the list is null, and the legacy string is not converted here.
	 */
	public String getNotificationFlagsString() {
        String flags = "";

        if (notificationFlagsNew != null) {
            for (Integer f : notificationFlagsNew) {
                flags += f + "";
                flags += ",";
            }
        }

        return flags;
    }

	/**
	 * Creates an empty preferences object on first use, so the setters below always have an object
	 * to write to.
	 */
	public JSONObject getPreferences() {
		if (this.preferences == null) {
			this.preferences = new JSONObject();
		}
		return this.preferences;
	}

    /**
     * Stored as "iconStyle" 1 or 0; saving to file is left to the caller.
     */
    public void setPrefOld2019Icons(boolean oldIcons) {
        try {
			getPreferences().put("iconStyle", oldIcons ? 1 : 0);
		} catch (JSONException e) {
			BCUtils.log(Level.SEVERE, "Exception in json", e);
		}
    }

    /**
     * Reads without creating the preferences object; a missing key counts as the new style.
     */
    public boolean isPrefOld2019Icons() {
        if (preferences != null) {
            return preferences.optInt("iconStyle", 0) == 1;
        }

        return false;
    }

    /**
     * The user's own subscription wins; without one, the current child care's subscription is
     * used.
     */
    public boolean isP2orF2Subscription() {
        String sub = getSub();
        if (sub == null) {
            BCChildCare cc = getChildCare();
            sub = (cc != null) ? cc.sub : null;
        }

        return sub != null && (sub.equals("P2") || sub.equals("F2"));
    }

	public boolean hasQRCode() {
		return this.hasQRCode;
	}
	
	public boolean isDisabled() {
		return this.disabled;
	}

	public boolean isSigWithQRCode() {
		return this.sigWithQRCode;
	}
	
	/**
	 * After the P2 and child-care exclusions, the result is true as soon as any parent of any
	 * enabled kid has a QR code; with no kids it is false.
	 */
	public boolean hasSignInQRCode() {
		if(sub != null && sub.equals("P2"))	// no sign-in qrcode for P2
			return false;
		
		if(ccIds != null && ccIds.size()>0)		// no sign-in qrcode if user is linked to a childcare
			return false;
		
		for (BCKid k : kids) {
			for (BCUser parent : k.parents) {
				if (parent.hasQRCode()) {
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean isNotDeployed()	{
		return notDeployed;
	}
	
	public void setNotDeployed(boolean notDeployed)	{
		this.notDeployed = notDeployed;
	}

    /**
     * Plain concatenation, not a digest. A kid with id 5, name "Ann" and photo index 2 adds
     * "5Ann2", so the result changes when any kid's id, name, photo index or order changes.
     */
    public String getKidsHash() {
        String hashKids = "";
        for (BCKid kid : kids) {
            hashKids += kid.kidId + kid.name + kid.photoIndex;
        }
        return hashKids;
    }

	/** The timeline start hour of the user's preferences, as hour * 100 (700 for 7:00); 0 when unset. */
	public long getPrefTimelineStart() {
		return getPreferences().optLong("timelineStart", 0);
	}

	/**
	 * Goes through getPreferences, so a missing preferences object is created first.
	 */
	public void setPrefTimelineStart(long start) {
		try {
			getPreferences().put("timelineStart", start);
		} catch (JSONException e) {
			BCUtils.log(Level.SEVERE, "Exception in json", e);
		}
	}

	/** The user's kids that no child-care room follows (the planner is for these). */
	public List<BCKid> getAllKidNotInChildcare() {
		// Only enabled kids are considered.
		List<BCKid> list = new ArrayList<BCKid>();
		for (BCKid kid : kids) {
			if (kid.getRooms().isEmpty())
				list.add(kid);
		}
		return list;
	}

	public int getKidsNotInChildcareCount() {
		return getAllKidNotInChildcare().size();
	}

	/** The store product of the subscription (read from the server's user info, not saved). */
	public String subProduct;

	public String getSubProduct() {
		return subProduct;
	}

	/** Guest accounts are the server's temporary ones ("tmp"). */
	public boolean isGuest() {
		return isTmp;
	}

	/** End of the plan a redeemed gift card gives, yyyy-MM-dd'T'HH:mm:ss UTC (read from the server's user info, not saved). */
	private String giftEnd;

	/** The gift card's plan end in epoch milliseconds, 0 without one. */
	public long getGiftEndDate() {
		if (giftEnd == null)
			return 0;
		// The pattern and UTC zone match the stored format; a string that does not parse gives 0,
		// as a missing one does.
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US);
		f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
		try {
			return f.parse(giftEnd).getTime();
		} catch (java.text.ParseException e) {
			return 0;
		}
	}

	/**
	 * Compared with the device clock, not corrected by the server time difference.
	 */
	public boolean isUnderGiftCard() {
		return getGiftEndDate() > System.currentTimeMillis();
	}

	/** The childcare administration home page is for the administrators of a childcare. */
	public boolean isEligibleToChildcareAdministrationHomePage() {
		return isAdminChildCare();
	}

	/** Entries are added for a kid unless a subscription must be bought first. */
	public boolean canAddEntryOfCategory(BCKid kid, int category) {
		// The outcome depends only on the kid being non-null and on BCPreferences' subscription
		// check.
		return kid != null && !BCPreferences.cannotSaveInfoOnChild_NeedToSubscribe(kid);
	}

	/** The kids this user may drop off or pick up: their own, then other families' (otherKids). */
	public List<BCKid> getAllKidForPickup() {
		// A new list, so adding to or removing from it leaves kids and otherKids untouched.
		List<BCKid> all = new ArrayList<BCKid>(kids);
		if (otherKids != null)
			all.addAll(otherKids);
		return all;
	}

	/** The user's kids, active then disabled. */
	public List<BCKid> getAllKids() {
		List<BCKid> all = new ArrayList<BCKid>(kids);
		all.addAll(disableKids);
		return all;
	}

	/** A promotion offered to the user: its code (a store offering) and when it ends (ms). */
	public String promoCode;
	public long promoCodeExpire;
	/** A promotion of the user's own: {code, title, message}. */
	private JSONObject specialPromo;

	public boolean hasSpecialPromo() {
		return specialPromo != null;
	}

	public JSONObject getSpecialPromo() {
		return specialPromo;
	}

	/** When the free trial started on the subscription screens ends (ms); 0 when none was started. */
	public long trialEndDate;
	/** Kids loaded from the server for the admin's child edition that are not among the user's own; null until one is loaded. */
	public ArrayList<BCKid> hiddenKids;
	/** The user type (userType, "Ut"). */
	public int getType() {
		return userType;
	}

	/** The staff member active in the user's room (room mode), or null. */
	public BCChildCareStaff getCurrentStaff() {
		// An activeStaffId of 0 means no staff member is active.
		return roomInfo == null || roomInfo.activeStaffId == 0 ? null : roomInfo.getStaff(roomInfo.activeStaffId);
	}

	/** Relative command path of another user's photo. */
	public static String getPhotoUrl(long userId, boolean getThumbnail) {
		// Always uses photo index 0, unlike the instance getPhotoUrl, which uses the user's
		// photoIndex.
		return "GetCmd?cmd=PhotoGet" + "&thumb=" + (getThumbnail ? "1" : "0") + "&user=" + userId + "&index=0";
	}

	/** Relative command path of a staff member's photo. */
	public static String getStaffPhotoUrl(Long staffId, boolean thumb) {
		return BCChildCareStaff.getPhotoUrl(staffId, 0, thumb);
	}

	/** The id of the selected kid; 0 when none is selected. */
	public long getActiveKidId() {
		return activeKidId;
	}
}
