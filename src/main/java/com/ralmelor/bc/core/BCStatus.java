/*
 * Holds one logged entry for a kid, or for a room, together with the catalogue of category codes.
 * It converts the entry to and from JSON for the server and for Java serialization. Category codes
 * come in blocks of 50, and normalizeCategory folds a sub-code such as 353 into its block, 350;
 * most icon, label and photo checks switch on that block. Serialization writes a version number
 * and then the JSON text, so getJSONObject and setFromJSON must stay in step, while older streams
 * are read field by field. Static maps of user names, staff names and icon bitmaps are shared by
 * all instances; comments and likes are JSON arrays edited in place and soft-deleted with the
 * action "DELETE".
 */
package com.ralmelor.bc.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.settings.CustomCategoryLabel;
import com.ralmelor.bc.ui.social.CommentUtils;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCTimeStamp;
import com.ralmelor.bc.utils.BCUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public and set directly by callers. Only what getJSONObject writes survives
 * serialization, so domainName, groupStatus, txtGrouped and roomId are lost on a round trip.
 */
public class BCStatus implements BCItem, Serializable, Cloneable {
	public static final int SCSTATUS_NROFCATEGORIES = 13;
	/**
	 * Top-level codes are multiples of 50. Codes in between, such as 101, 351 to 354, 401 to 404,
	 * 501 to 503, 1010, 3201 or 3401, are sub-codes that normalizeCategory maps back to their
	 * block.
	 */
	public static final int SCSTATUS_STARTSTOP = 100;
	public static final int SCSTATUS_EATING = 200;
	public static final int SCSTATUS_BIB = 300;
	/**
	 * The nursing getters treat L and L_0 as left-only entries and R and R_0 as right-only
	 * entries. Plain SCSTATUS_NURSING takes its sides from params.
	 */
	public static final int SCSTATUS_NURSING_L = 351;
	public static final int SCSTATUS_NURSING_L_0 = 352;
	public static final int SCSTATUS_NURSING_R = 353;
	public static final int SCSTATUS_NURSING_R_0 = 354;
	public static final int SCSTATUS_NURSING = 350;
	public static final int SCSTATUS_DIAPERS = 400;
	public static final int SCSTATUS_DIAPERS_BM = 401;
	public static final int SCSTATUS_DIAPERS_BMWET = 402;
	public static final int SCSTATUS_DIAPERS_WET = 403;
	public static final int SCSTATUS_DIAPERS_DRY = 404;
	public static final int SCSTATUS_SLEEP = 500;
	public static final int SCSTATUS_SLEEP_START = 501;
	public static final int SCSTATUS_SLEEP_STOP = 502;
	public static final int SCSTATUS_SLEEP_STOP_1 = 503;
	public static final int SCSTATUS_MOOD = 600;
	public static final int SCSTATUS_ACTIVITIES = 700;
	public static final int SCSTATUS_TEMPERATURE = 800;
	public static final int SCSTATUS_LOCATION = 900;
	public static final int SCSTATUS_PHOTO = 1000;
	public static final int SCSTATUS_MESSAGE = 1100;
	public static final int SCSTATUS_CALL = 1200;
	public static final int SCSTATUS_MILESTONE = 1300;
	public static final int SCSTATUS_SICKNESS = 1400;
	public static final int SCSTATUS_MEDICINE = 1500;
	public static final int SCSTATUS_VACCINE = 1600;
	public static final int SCSTATUS_WEIGHT = 1700;
	public static final int SCSTATUS_HEIGHT = 1800;
	public static final int SCSTATUS_HEADSIZE = 1900;
	public static final int SCSTATUS_DOCTORVISIT = 2000;
	public static final int SCSTATUS_DOCTORQUESTION = 2100;
	public static final int SCSTATUS_PUMPING = 2200;
	public static final int SCSTATUS_MILK_STASH = 2250;
	public static final int SCSTATUS_MEDICAL = 2300;
	public static final int SCSTATUS_POTTY = 2500;
	public static final int SCSTATUS_FEED = 2400;
	public static final int SCSTATUS_CUP = 2700;
	public static final int SCSTATUS_INCIDENT = 2900;
	public static final int SCSTATUS_NEED = 3000;
	public static final int SCSTATUS_BEHAVIOR = 3100;
	public static final int SCSTATUS_ASSESSMENT = 3200;
	public static final int SCSTATUS_LEARNING_FRAMEWORK = 3201;
	public static final int SCSTATUS_LESSON = 3300;
	public static final int SCSTATUS_OBSERVATION = 3400;
	public static final int SCSTATUS_OBSERVATION_CUSTOM = 3401;
	public static final int SCSTATUS_EVENT = 4000;
	/**
	 * Drop-off and pick-up normalize to SCSTATUS_STARTSTOP, since 101 / 50 * 50 = 100, so they
	 * share its icon and block-level checks.
	 */
	public static final int SCSTATUS_DROPOFF = 101;
	public static final int SCSTATUS_PICKUP = 102;
	public static final int SCSTATUS_SOLID_FOOD_TYPE = 201;
	public static final int SCSTATUS_SOLID_FOOD_UNIT = 202;
	public static final int SCSTATUS_DIARY = 2600;
	public static final int SCSTATUS_DOCUMENT = 2800;
	/**
	 * Both photo sub-codes normalize to SCSTATUS_PHOTO (1010 and 1020 become 1000).
	 */
	public static final int SCSTATUS_UPLOADPHOTO = 1020;
	public static final int SCSTATUS_BROWSEPHOTO = 1010;
	public static final int SCSTATUS_CHANGEROOM = 106;
	
	public static final int PHOTO_SIGNATURE_INDEX = 99;
	
	
	/**
	 * These key strings are used by both getJSONObject and setFromJSON, and also inside the
	 * serialized stream. Renaming one stops earlier saved entries from reading that field back.
	 */
	public static final String JSONPARAM_id = "Id";
	public static final String JSONPARAM_localIdIndex = "localidIndex";
	public static final String JSONPARAM_localId = "lId";
	public static final String JSONPARAM_category = "Cat";
	public static final String JSONPARAM_startTime = "Utm";
	public static final String JSONPARAM_staffId = "s";
	public static final String JSONPARAM_endTime = "e";
	public static final String JSONPARAM_statusServerTimeInMs = "ms";
	public static final String JSONPARAM_date = "Pdt";
		
	/**
	 * Top-level codes in display order. getAllCategoriesWithNew copies an array like this and
	 * appends the assessment and observation codes when those features are on.
	 */
	public static final int[] ALL_STATUS_CATEGORIES = {SCSTATUS_BIB, SCSTATUS_NURSING, SCSTATUS_PUMPING, SCSTATUS_EATING, SCSTATUS_DIAPERS, SCSTATUS_SLEEP, SCSTATUS_MOOD, 
		SCSTATUS_ACTIVITIES, SCSTATUS_MILESTONE, SCSTATUS_MESSAGE, SCSTATUS_PHOTO, SCSTATUS_DIARY, SCSTATUS_LOCATION, SCSTATUS_STARTSTOP, SCSTATUS_POTTY, SCSTATUS_CUP, SCSTATUS_INCIDENT, SCSTATUS_NEED, SCSTATUS_BEHAVIOR, SCSTATUS_TEMPERATURE, SCSTATUS_SICKNESS, SCSTATUS_DOCTORVISIT, SCSTATUS_MEDICINE, SCSTATUS_VACCINE, SCSTATUS_WEIGHT, SCSTATUS_HEIGHT, SCSTATUS_HEADSIZE, SCSTATUS_DOCUMENT, SCSTATUS_LESSON};
	/**
	 * Sentinel stored in tzRawOffset when the device has no default time zone or the JSON has no
	 * "tzo" value.
	 */
	public static final long TIMEZONE_UNDEFINED = -999L /*in hours*/;
	
	/**
	 * Server id, 0 until the entry has been saved on the server. The photo URL builders and
	 * equals/hashCode depend on it.
	 */
	public long statusId;
	/**
	 * Client-side id from generateNewLocalId. While statusId is 0, photoGetImageUrl() builds the
	 * local image file name from it.
	 */
	public long localId;
	public long eventId;
	public long localidIndex;
	/**
	 * Read only by readObject, and only for version-10 streams: it decides whether such a stream
	 * has a trailing event id. It must be set before those streams are read.
	 */
	public static Boolean version10EventIdBug = false; /*if true, version 10 saved statuses are read with an event id*/
	public long kidId;
	/**
	 * Raw code as stored, which can be a sub-code. Use normalizeCategory when comparing against a
	 * block.
	 */
	public int category;
	public String text; /*comment*/
	/**
	 * Positional sub-values read through BCUtils.getSubParam. isNewPumpingFormat splits them on
	 * ';'. Their meaning depends on the category: pumping amounts, drink quantity and unit,
	 * nursing side and minutes, the start/stop signature, or the diary photo flag.
	 */
	public String params;
	public String notes;
	public long postedById;
	public long photoId;
	/**
	 * setFromJSON keeps this equal to the length of photos, and sets it to 0 when there is no
	 * array.
	 */
	public int nbPhotos;
	/**
	 * When null, getEndTime derives the end from startDate, startTime and duration.
	 */
	public Date endTime;
	/**
	 * Length in minutes; getEndTime adds it to the start as minutes.
	 */
	public int duration;
	public boolean notFirstSent;
	public long staffId;
	public long na;
	public boolean permRoomMove;
	public long realTimePosted;
	public long startDate; /*saved as day ts*/
	public long startTime; /*saved as time ts*/
	public long roomIn;
	public long roomOut;
	/**
	 * Whole hours without DST. Integer division truncates, so a +5:30 zone gives 5.
	 */
	public long tzRawOffset; /*raw offset in hours*/
	public long ccid;
	public long viaPinId;
	public String type;
	public String jsonParam; 
	public boolean portfolio;
	public String priv;
	public int assessmentStatus;
	public String meetParam;
	public boolean viapin;
	public boolean viaqr;
	public boolean signature;
	public String video;
	public JSONArray attachments;
	public JSONArray photosAndVideosToSend;
	public String groupId;
	public JSONArray photos;
	public boolean sendSignature;
	public boolean addSignature;
		
	private static final long serialVersionUID = 1L;

	/**
	 * Lock for the two name maps. Every method here that reads or fills s_dicUserNames or
	 * s_dicStaffNames holds it.
	 */
	final static String s_synchronizer = "";
	/**
	 * Created on first use from the "UserNames" file, then kept for the life of the process.
	 */
	static HashMap<Long, String> s_dicUserNames; 
	static HashMap<Long, String> s_dicStaffNames; 
	/**
	 * Icon bitmaps keyed by normalized category, filled lazily by getIcon.
	 */
	static HashMap<Integer, Bitmap> s_mapIcons; 
	
	/**
	 * Stamps the posting time and the device time zone at creation. Example: in a zone at +2h
	 * during summer time, tzRawOffset is 7200000 / 3600000 = 1 while tzInfo is "120;1", because
	 * getOffset includes DST and getRawOffset does not.
	 */
	public BCStatus(long kidId) {
		this.kidId = kidId;
		this.notFirstSent = false;
		this.realTimePosted = BCDateUtils.getTimeTimeStampFromDate(new Date());
		
		TimeZone tz = TimeZone.getDefault();
		Date now = new Date();
		if (tz != null)
			this.tzRawOffset = (long)(tz.getRawOffset()/3600000); 
		else
			this.tzRawOffset = TIMEZONE_UNDEFINED;
		this.tzInfo = String.valueOf((long)(tz.getOffset(now.getTime())/60000)) + ";" + (tz.inDaylightTime(now) ? "1" : "0");
	}
	
	/**
	 * A ParseException from the end-time field is printed, not thrown. setFromJSON assigns fields
	 * in order, so fields after endTime keep their defaults.
	 */
	public BCStatus(JSONObject json) {
		try {
			setFromJSON(json);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores a version number and then the JSON text, so the Java stream layout depends only on
	 * getJSONObject. Any field that method omits is gone after deserialization.
	 */
	private void writeObject(ObjectOutputStream out)
			throws IOException {
		// Must stay above 11 so that readObject takes its JSON branch.
		final long version = 12;
		out.writeLong(version);
		
		try {
			out.writeObject(this.getJSONObject().toString());
		} catch (JSONException e) {
			BCUtils.log(Level.SEVERE, "Exception when writing BCStatus", e);
		}
	}

	/*offset in minutes including DST, then ';' and the DST flag*/
	String tzInfo;
	/**
	 * Streams of version 12 and up carry JSON. Older ones hold raw fields whose presence is gated
	 * by version. The reads must follow the exact order the old writers used, or every later field
	 * is misread.
	 */
	private void readObject(ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		long version = in.readLong();
		// A failure here is logged and leaves the fields at their defaults, so the entry loads
		// empty rather than failing the whole stream.
		if (version > 11) {
			try {
				JSONObject json = new JSONObject((String)in.readObject());
				setFromJSON(json);
			} catch (Exception ex) {
				BCUtils.log(Level.SEVERE, "Exception when loading BCStatus", ex);
			}
		} else {
			this.statusId = in.readLong();
			this.localId = in.readLong();
			this.kidId = in.readLong();
			// Version 1 wrote the category as a long; later versions wrote an int.
			this.category = (int)(version == 1 ? in.readLong() : in.readInt());
			this.text = (String)in.readObject();
			this.params = (String)in.readObject();
			this.notes = (String)in.readObject();
			this.realTimePosted = in.readLong();
			this.startDate = in.readLong();
			this.startTime = in.readLong();
			this.endTime = (Date)in.readObject();
			this.postedById = in.readLong();
			this.photoId = in.readLong();
			this.duration = in.readInt();
			this.notFirstSent = in.readBoolean();
			// Fields were added one version at a time: staff id from 3, na from 4, rooms and ccid
			// from 5, photos from 7, an extra long from 8, permRoomMove from 9, type from 10 and
			// event id from 11.
			this.staffId = version > 2 ? in.readLong() : 0;
			this.na = version > 3 ? in.readLong() : 0;
			if (version > 4) {
				this.roomIn = in.readLong();
				this.roomOut = in.readLong();
				this.ccid = in.readLong();
			}
			if (version > 6) {
				this.localidIndex = in.readLong();
				this.nbPhotos = in.readInt();
				String photosJson = (String)in.readObject();
				// A null photos string leaves photos null, and nbPhotos keeps the value read two
				// lines earlier.
				if (photosJson != null) {
					try {
						this.photos = new JSONArray(photosJson);
					} catch (JSONException e) {
						BCUtils.log(Level.SEVERE, "Error while parsing photos json");
					}
				}

			}
			if (version > 7) {
				// The value is discarded but must still be consumed to keep the later reads
				// aligned.
				in.readLong(); /*skipped value*/
			}
			if (version > 8) {
				this.permRoomMove = in.readBoolean();
			}
			if (version > 9) {
				this.type = (String)in.readObject();
			}
			// Version-10 streams exist with and without an event id, and the stream itself cannot
			// tell which. The static flag chooses.
			if (version == 10 && version10EventIdBug != null && version10EventIdBug) {
				this.eventId = in.readLong();
			}
			if (version > 10) {
				this.eventId = in.readLong();
			}
		}
	}
	
	/**
	 * Overwrites nearly every field: a missing key gives 0, false or null. Two exceptions: kidId
	 * is kept when neither kid key exists, and localidIndex keeps its current value when absent.
	 * Text keys are read with a null default, except "gid", which becomes an empty string.
	 */
	public void setFromJSON(JSONObject json) throws ParseException {
		this.statusId = json.optLong(BCStatus.JSONPARAM_id);
		// "Kid" wins over "kidId". getJSONObject writes both with the same value.
		if (json.has("Kid"))
			this.kidId = json.optLong("Kid");
		else if (json.has("kidId"))
			this.kidId = json.optLong("kidId");
		this.category = json.optInt(BCStatus.JSONPARAM_category);
		this.text = json.optString("Txt", null);
		this.postedById = json.optLong("By");
		this.startDate = json.optLong(BCStatus.JSONPARAM_date);
		this.realTimePosted = json.optLong("Ptm");
		this.startTime = json.optLong(BCStatus.JSONPARAM_startTime);
		this.params = json.optString("p", null);
		this.notes = json.optString("n", null);
		this.photoId = json.optLong("Photo");
		this.duration = json.optInt("d");
		this.localId = json.optLong(BCStatus.JSONPARAM_localId);
		this.staffId = json.optLong(BCStatus.JSONPARAM_staffId);
		
		// The end time travels as text in the format from
		// BCDateUtils.getDateFormat_statusEndTime(). A ParseException stops the method here and
		// leaves all later fields untouched.
		String endTimeStr = json.optString(BCStatus.JSONPARAM_endTime, null);
		if (endTimeStr != null) {
			this.endTime = BCDateUtils.getDateFormat_statusEndTime().parse(endTimeStr);
		}
		
		this.notFirstSent = json.optBoolean("nf", false);
		this.na = json.optLong("na");
		this.roomIn = json.optLong("uid_in");
		this.roomOut = json.optLong("uid_out");
		this.permRoomMove = json.optBoolean("perm_room_move");
		this.ccid = json.optLong("ccid");
		this.localidIndex = json.optLong(BCStatus.JSONPARAM_localIdIndex, this.localidIndex);
		// nbPhotos is derived from the array, never read from the JSON.
		this.photos = json.optJSONArray("photos");
		if (this.photos == null)
			this.nbPhotos = 0;
		else
			this.nbPhotos = this.photos.length();
		// tzInfo is "minutes;dstFlag", and the raw offset in hours is minutes / 60, minus 1 when
		// the flag is '1'. Examples: "120;1" gives 2 - 1 = 1, "-300;0" gives -5, and "330;0" gives
		// 5, because integer division drops the half hour.
		this.tzInfo = json.optString("tzo", null);
		if (this.tzInfo != null) {
			String[] vals = tzInfo.split(";");
			this.tzRawOffset = (Integer.valueOf(vals[0])/60 - (vals[1].charAt(0) == '1' ? 1 : 0));
		} else
			this.tzRawOffset = TIMEZONE_UNDEFINED;
		this.viaPinId = json.optLong("sio");
		this.type = json.optString("type", null);
		// Reads "event_id" when present and otherwise "eventId". getJSONObject writes only
		// "eventId".
		this.eventId = json.optLong((!json.has("event_id") ? "eventId" : "event_id"));
		this.jsonParam = json.optString("jp", null);
		this.attachments = json.optJSONArray("attachments");
		this.portfolio = json.optBoolean("portfolio");
		this.priv = json.optString("priv", null);
		this.assessmentStatus = json.optInt("meet");
		this.meetParam = json.optString("mp", null);
		this.viapin = json.optBoolean("viapin");
		this.viaqr = json.optBoolean("viaqr");
		this.signature = json.optBoolean("signature");
		this.addSignature = json.optBoolean("addSignature");
		this.video = json.optString("video", null);
		this.photosAndVideosToSend = json.optJSONArray("photosAndVideosToSend");
		this.groupId = json.optString("gid");
		this.comments = json.optJSONArray("comments");
		this.likes = json.optJSONArray("likes");
	}
	
	/**
	 * Most fields are written only when non-zero, true or non-null. setFromJSON reads a missing
	 * key as the same default, so the omission survives a round trip. The exception is
	 * localidIndex, which is dropped unless hasLocalIdIndex() holds.
	 */
	public JSONObject getJSONObject() throws JSONException {		
		JSONObject json = new JSONObject();
		
		// Left out while the entry is unsent (id 0), so the receiver sees no server id.
		if (this.statusId != 0) {
			json.put(BCStatus.JSONPARAM_id, this.statusId);
		}
		json.put("Kid", this.kidId);
		json.put("kidId", this.kidId);
		json.put(BCStatus.JSONPARAM_category, this.category);
		json.put("Txt", this.text);
		json.put("By", this.postedById);
		json.put(BCStatus.JSONPARAM_date, this.startDate);
		json.put("Ptm", this.realTimePosted);
		json.put(BCStatus.JSONPARAM_startTime, this.startTime);
		if (this.params != null)
			json.put("p", this.params);
		if (this.notes != null) 
			json.put("n", this.notes);
		// A photo entry without its own photoId points "Photo" at its statusId.
		if (this.photoId != 0) 
			json.put("Photo", this.photoId);
		else if (this.category == BCStatus.SCSTATUS_PHOTO) {
				json.put("Photo", this.statusId);
		}
		if (this.duration > 0)
			json.put("d", this.duration);
		if (this.localId != 0)
			json.put(BCStatus.JSONPARAM_localId, this.localId);
		if (this.staffId != 0)
			json.put(BCStatus.JSONPARAM_staffId, this.staffId);
		if (this.endTime != null) {
			json.putOpt(BCStatus.JSONPARAM_endTime, BCDateUtils.getDateFormat_statusEndTime().format(this.endTime));
		}
		if (this.notFirstSent) {
			json.put("nf", true);
		}
		if (this.na != 0) {
			json.putOpt("na", this.na);
		}
		// Always written; setFromJSON never reads it back.
		json.put("isst", true);
		if (this.roomIn > 0) {
			json.put("uid_in", this.roomIn);
		}
		if (this.roomOut > 0) {
			json.put("uid_out", this.roomOut);
		}
		if (this.permRoomMove) {
			json.put("perm_room_move", true);	
		}
		if (this.ccid > 0) {
			json.put("ccid", this.ccid);	
		}
		if (this.photos != null) {
			json.put("photos", this.photos);
		}
		// Written only for entries that carry files. On any other entry a set localidIndex is not
		// sent, and reads back as 0 into a fresh object.
		if (this.hasLocalIdIndex()) {
			json.put(BCStatus.JSONPARAM_localIdIndex, this.localidIndex);
		}
		
		// putOpt skips a null value, so an entry with no tzInfo sends no "tzo" key.
		json.putOpt("tzo", this.tzInfo);
		
		if (this.viaPinId > 0) {
			json.put("sio", this.viaPinId);
		}
		if (this.type != null) {
			json.put("type", this.type);	
		}
		if (this.eventId > 0) {
			json.put("eventId", this.eventId);	
		}
		json.putOpt("attachments", this.attachments);
		if (this.portfolio) {
			json.put("portfolio", this.portfolio);
		}
		json.putOpt("jp", this.jsonParam);
		if (this.priv != null && this.priv.length() > 0){
			json.putOpt("priv", this.priv);
		}
		if (this.assessmentStatus > 0) {
			json.putOpt("meet", this.assessmentStatus);
		}
		if (this.meetParam != null) {
			json.putOpt("mp", this.meetParam);
		}
		if (this.viapin){
			json.put("viapin", this.viapin);
		}
		if (this.viaqr){
			json.put("viaqr", this.viaqr);
		}
		if (this.signature){
			json.put("signature", this.signature);
		}
		if (this.addSignature){
			json.put("addSignature", true);
		}
		json.putOpt("attachments", this.attachments);
		if (this.video != null) {
			json.putOpt("video", this.video);
		}
		if (this.groupId != null) {
			json.put("gid", this.groupId);
		}
		json.putOpt("photosAndVideosToSend", this.photosAndVideosToSend);
		json.putOpt("comments", this.comments);
		json.putOpt("likes", this.likes);
		
		return json;
	}
	
	/**
	 * True when the entry carries files: photos, start/stop params (its signature), the signature
	 * flag, or an attachments array of any length, even an empty one.
	 */
	public boolean hasLocalIdIndex() {
		if (nbPhotos > 0 || (normalizeCategory(category) == SCSTATUS_STARTSTOP && params != null && params.length() > 0) || this.signature || this.attachments != null)
			return true;
		return false;
	}
	
	/**
	 * Rounds toward zero to a multiple of 50. Examples: 353 gives 350, 2250 stays 2250, 3201 gives
	 * 3200 and 101 gives 100. A negative code keeps its sign: -3201 gives -3200.
	 */
	public static int normalizeCategory(int category) {
		return (category / 50) * 50;
	}
	
	public BCTimeStamp getStartTime() {
		return new BCTimeStamp(startDate, startTime);
	}
	
	/**
	 * Priority is the explicit endTime, then start plus duration, then the start itself for an
	 * instant entry.
	 */
	public BCTimeStamp getEndTime() {
		if (endTime != null)
			return new BCTimeStamp(endTime);
		else if (duration > 0) {
			Date date = BCDateUtils.getDateWithDayTimeStamp(startDate, startTime);
			// java.util.Date is lenient here, so minutes past 59 roll into hours and days. A 23:30
			// start plus 45 minutes becomes 00:15 on the next day.
			date.setMinutes(date.getMinutes()+duration);
			return new BCTimeStamp(date);
		}
		else
			return new BCTimeStamp(startDate, startTime);
	}

	/*Start or end time, depending on how the category is reported*/
	public BCTimeStamp getReportedDate() {
		// BCPreferences.reportOnStartTime decides, per category, which end of the entry is its
		// reported date.
		return BCPreferences.reportOnStartTime(category) ? getStartTime() : getEndTime();
	}
	
	public long getReportedDayTS() {
		// Same choice as getReportedDate, but returns only the day timestamp.
		return BCPreferences.reportOnStartTime(category) ? startDate : getEndTime().getDateTS();
	}
	
	/*return duration for item for a given day in minute
	 * Arg is the TS of the days (always at 0:000) for which we want the duration
	 */
	public int getDurationForDay(long day) {
		// Returns 0 for any entry without a duration, even one with an endTime.
		if (this.duration == 0)
			return this.duration; //no duration at all, return 0
		
		BCTimeStamp startTime = getStartTime();
		BCTimeStamp endTime = getEndTime();
		
		
		// The wall-clock span can exceed duration, and the surplus is removed from each day in
		// proportion to its share. Example: 23:00 to 01:00 with duration 110 gives a span of 120
		// and a surplus of 10. Each day holds 60 minutes and gives back round(60 * 10 / 120) = 5,
		// so each returns 55 and the total is 110.
		long realDurationInMn = (endTime.getTimeInMillis() - startTime.getTimeInMillis())/60000; //may differ a little bit from this.duration
		long differenceToDistributeInMn = realDurationInMn - this.duration;
		// A span shorter than duration gives back nothing, rather than adding minutes.
		if (differenceToDistributeInMn < 0)
			differenceToDistributeInMn = 0;
		
		long startTS = startTime.getDateTS(); //get only date part
		long endTS = endTime.getDateTS();
		
		// Only the start day and the end day get minutes. A day strictly between them falls
		// through to the final return 0.
		if (startTS == day)	{
			if (startTS == endTS)
				return this.duration;
			else {
				// The last minute of the day, 2359, plus one minute is the next midnight. The
				// start day's share runs from the start up to that point.
				Date endOfDay = BCDateUtils.getDateWithDayTimeStamp(day, 2359);
				endOfDay.setMinutes(endOfDay.getMinutes()+1);
				int dayDurationInMn = Math.round((endOfDay.getTime() - startTime.getDate().getTime())/60000.0f);
				int dayDurationInMnDistributed = Math.round((float)(dayDurationInMn * differenceToDistributeInMn) / realDurationInMn);
				return dayDurationInMn > dayDurationInMnDistributed ? dayDurationInMn - dayDurationInMnDistributed : 0;
			}
		}
		else if (endTS == day) {
			// The end day's share runs from that day's midnight to the end time.
			Date startOfDay = BCDateUtils.getDateWithDayTimeStamp(day, 0);
			int dayDurationInMn = Math.round((endTime.getDate().getTime() - startOfDay.getTime())/60000.0f);
			int dayDurationInMnDistributed = Math.round((float)(dayDurationInMn * differenceToDistributeInMn) / realDurationInMn);
			return dayDurationInMn > dayDurationInMnDistributed ? dayDurationInMn - dayDurationInMnDistributed : 0;
		}
		return 0; /*is not included in this day*/
	}
	
	/**
	 * Lazy loader with no lock of its own. Every caller shown holds s_synchronizer around it.
	 */
	@SuppressWarnings("unchecked")
	private static Map<Long, String> getDicUserNames() {
		if (s_dicUserNames == null) {			
			s_dicUserNames = (HashMap<Long, String>)BCUtils.readFromFile("UserNames");
			if (s_dicUserNames == null)
				s_dicUserNames = new HashMap<Long, String>();
		}
		
		return s_dicUserNames;
	}
	
	/**
	 * Returns null when the poster is unknown. With a known staff id, the staff name and the
	 * localized in-room label are prefixed to the user name.
	 */
	public String getPostedBy() {
		String ret;
		String staffName = null;
		synchronized(s_synchronizer) {
			ret = getDicUserNames().get(this.postedById);
			if (staffId != 0)
				staffName = getDicStaffNames().get(this.staffId);
		}
		if (staffName != null) {
			ret = staffName + " " + BCUtils.getLabel(R.string.inRoom) + " " + ret;
		}
		return ret;
	}
	
	/**
	 * Each entry needs "Id" and "Name". A bad entry is logged and skipped while the rest are
	 * applied. A repeated id keeps the last name, and the file is rewritten only when a name was
	 * added or changed.
	 */
	public static void addUsers(JSONArray list) {
		if (list == null || list.length() == 0)
			return;
		
		synchronized(s_synchronizer) {
			Map<Long, String> dic = getDicUserNames();
			boolean aModif = false;
			
			for (int i = 0; i < list.length(); i++) {
				try {
					JSONObject obj = list.getJSONObject(i);
					Long id = obj.getLong("Id"); 
					String name = obj.getString("Name");
					
					String oldName = dic.get(id);

					if (oldName == null) {
						dic.put(id, name);
						aModif = true;
					} else if (!oldName.equals(name)) {
						dic.put(id, name);
						aModif = true;
					}
					
				} catch (JSONException e) {
					BCUtils.log(Level.SEVERE, "Exception when parsing users", e);
				}				
			}
			
			if (aModif)
				BCUtils.writeToFile("UserNames", dic);
		}
	}
	
	@SuppressWarnings("unchecked")
	private static Map<Long, String> getDicStaffNames() {
		if (s_dicStaffNames == null) {			
			s_dicStaffNames = (HashMap<Long, String>)BCUtils.readFromFile("StaffNames");
			if (s_dicStaffNames == null)
				s_dicStaffNames = new HashMap<Long, String>();
		}
		
		return s_dicStaffNames;
	}
	
	public static String getStafffName(long staffId) {
		synchronized(s_synchronizer) {
			return getDicStaffNames().get(staffId);
		}
	}
	
	/**
	 * Same merge as addUsers, but the staff list spells its name key in lower case, "name".
	 */
	public static void addStaff(JSONArray list) {
		if (list == null || list.length() == 0)
			return;
		
		synchronized(s_synchronizer) {
			Map<Long, String> dic = getDicStaffNames();
			boolean aModif = false;
			
			for (int i = 0; i < list.length(); i++) {
				try {
					JSONObject obj = list.getJSONObject(i);
					Long id = obj.getLong("Id"); 
					String name = obj.getString("name");
					
					String oldName = dic.get(id);

					if (oldName == null) {
						dic.put(id, name);
						aModif = true;
					} else if (!oldName.equals(name)) {
						dic.put(id, name);
						aModif = true;
					}
					
				} catch (JSONException e) {
					BCUtils.log(Level.SEVERE, "Exception when parsing staff", e);
				}				
			}
			
			if (aModif)
				BCUtils.writeToFile("StaffNames", dic);
		}
	}
	
	/**
	 * Every gender other than BCKid.GENDER_GIRL counts as male. "<e>" becomes "" or "e", and
	 * "<o-a>" becomes "o" or "a". Russian and Polish texts get extra patterns, longer ones
	 * replaced first. For a girl, "y/a" gives "a", whereas replacing "/a" first would leave "ya".
	 */
	public static String replaceGenderString(String src, BCKid kid) {
		if (kid != null && src != null) {
			boolean isMale = kid.gender != BCKid.GENDER_GIRL;
			src = src.replace("<e>", isMale ? "" : "e").replace("<o-a>", isMale ? "o" : "a");
			if (BCPreferences.lg.equals("ru")) {
				src = src.replace("лен(-льна)", isMale ? "лен" : "льна").replace("ен(-на)", isMale ? "ен" : "на").replace("ый(-ая)", isMale ? "ый" : "ая").replace("ся(-ась)", isMale ? "ся" : "ась").replace("ел(-ла)", isMale ? "ел" : "ла").replace("(-а)", isMale ? "" : "а").replace("(-ла)", isMale ? "" : "ла");
			} else if (BCPreferences.lg.equals("pl")) {
				src = src.replace("y/a", isMale ? "y" : "a").replace("/a", isMale ? "" : "a");
			}
		}
		
		return src;
	}
	
	/**
	 * Tags are the localized nameTag, his, her and meTag labels in angle brackets, and both
	 * pronoun tags take kid.getGenderPronoun(). The active user's name is evaluated even when no
	 * tag is present, so an active user must exist whenever kid and kid.name are non-null.
	 */
	public static String replaceTextForKid(String src, BCKid kid) {
		if (kid != null && src != null && kid.name != null) {
			String gender = kid.getGenderPronoun(); 
			src = src.replace("<" + BCUtils.getLabel(R.string.nameTag) + ">", kid.name).replace("<" + BCUtils.getLabel(R.string.his) + ">", gender).replace("<" + BCUtils.getLabel(R.string.her) + ">", gender).replace("<" + BCUtils.getLabel(R.string.meTag) + ">", BCUser.getActiveUser().name);
			// When BCPreferences.isDailyConnect() is true and the language is not English, the
			// English tag spellings are also replaced, after the localized ones.
			if (BCPreferences.isDailyConnect() && !BCPreferences.lg.equals("en")) {
				src = src.replace("<name>", kid.name).replace("<his>", gender).replace("<her>", gender).replace("<me>", BCUser.getActiveUser().name);
			}
			src = replaceGenderString(src, kid);
		}
		
		return src;
	}

	/**
	 * The localized hourTag takes shortTimeStr and timeTag takes longTimeStr. Nothing is replaced
	 * unless kid, src and both time strings are non-null.
	 */
	public static String replaceTimeTextForKid(String src, String shortTimeStr, String longTimeStr, BCKid kid) {
		if (kid != null && src != null && (kid == null || (longTimeStr != null && shortTimeStr != null))) {
			src = src.replace("<" + BCUtils.getLabel(R.string.hourTag) + ">", shortTimeStr).replace("<" + BCUtils.getLabel(R.string.timeTag) + ">", longTimeStr);
			if (BCPreferences.isDailyConnect() && !BCPreferences.lg.equals("en")) {
				src = src.replace("<hh:mm>", shortTimeStr).replace("<time>", longTimeStr);
			}
			src = replaceGenderString(src, kid);
		}
		
		return src;
	}

	/**
	 * Sleep gets a distinct icon while the kid's timer with id 2L is started; every other case
	 * uses the normal 2020 icon.
	 */
	public static int get2020DrawableIdForCategory(int category, BCKid kid) {
		if (category == SCSTATUS_SLEEP) {
			BCKidLocalInfo kidInfo = kid == null ? null : kid.getLocalInfo();
			BCTimer timer = kidInfo == null ? null : kidInfo.getTimer(2L);
			if (timer != null && timer.isStarted()) return R.drawable.sleeping_v2;
		}
		return getDrawableId2020Style(category);
	}

	/**
	 * Switches on the normalized block, so sub-codes share their block's icon. An unknown code
	 * falls back to the bib icon.
	 */
	public static int getDrawableId2020Style(int category) {
		switch (normalizeCategory(category)) {
			case SCSTATUS_STARTSTOP: return R.drawable.home_v2;
			case SCSTATUS_BIB: return R.drawable.bib_v2;
			case SCSTATUS_NURSING: return R.drawable.nursing_v2;
			case SCSTATUS_PUMPING: return R.drawable.pump_v2;
			case SCSTATUS_MILK_STASH: return R.drawable.stash_v2;
			case SCSTATUS_EATING: return R.drawable.eat_v2;
			case SCSTATUS_FEED: return R.drawable.feed_v2;
			case SCSTATUS_DIAPERS: return R.drawable.diapers_v2;
			case SCSTATUS_SLEEP: return R.drawable.sleep_v2;
			case SCSTATUS_MOOD: return R.drawable.mood_v2;
			case SCSTATUS_ACTIVITIES: return R.drawable.toys_v2;
			case SCSTATUS_MILESTONE: return R.drawable.milestone_v2;
			case SCSTATUS_MESSAGE: return R.drawable.msg_v2;
			case SCSTATUS_PHOTO: return R.drawable.camera_v2;
			case SCSTATUS_DIARY: return R.drawable.diary_v2;
			case SCSTATUS_LOCATION: return R.drawable.map2_v2;
			case SCSTATUS_CALL: return R.drawable.phone_v2;
			case SCSTATUS_CUP: return R.drawable.cup_v2;
			case SCSTATUS_POTTY: return R.drawable.potty_v2;
			case SCSTATUS_INCIDENT: return R.drawable.incident_v2;
			case SCSTATUS_NEED: return R.drawable.need_v2;
			case SCSTATUS_BEHAVIOR: return R.drawable.behavior_v2;
			case SCSTATUS_TEMPERATURE: return R.drawable.temperature_v2;
			case SCSTATUS_SICKNESS: return R.drawable.sickness_v2;
			case SCSTATUS_DOCTORVISIT: return R.drawable.rdv_v2;
			case SCSTATUS_MEDICAL: return R.drawable.doctor_v2;
			case SCSTATUS_MEDICINE: return R.drawable.medicine_v2;
			case SCSTATUS_VACCINE: return R.drawable.vaccine_v2;
			case SCSTATUS_WEIGHT: return R.drawable.scale_v2;
			case SCSTATUS_HEIGHT: return R.drawable.height_v2;
			case SCSTATUS_HEADSIZE: return R.drawable.headsize_v2;
			case SCSTATUS_DOCUMENT: return R.drawable.doc_v2;
			case SCSTATUS_ASSESSMENT: return R.drawable.assessment_v2;
			case SCSTATUS_LESSON: return R.drawable.lesson_v2;
			case SCSTATUS_OBSERVATION: return R.drawable.observation_v2;
			case SCSTATUS_EVENT: return R.drawable.calendar_v2;
		}
		return R.drawable.bib_v2;
	}

	/**
	 * The 2020 icons are used when there is an active user who has not chosen the old icons; with
	 * no active user, the old set is used. The old set switches on the raw code, so a sub-code
	 * such as 353 gets the default bib icon.
	 */
	public static int getDrawableId(int category) {
		boolean is2020style = BCUser.getActiveUser() != null && !BCUser.getActiveUser().isPrefOld2019Icons();
		if (is2020style) {
			return getDrawableId2020Style(category);
		} else {
			switch (category) {
				case SCSTATUS_BIB:
					return R.drawable.bib;
				case SCSTATUS_NURSING:
					return R.drawable.nursing;
				case SCSTATUS_EATING:
					return R.drawable.solid;
				case SCSTATUS_DIAPERS:
					return R.drawable.diapers;
				case SCSTATUS_SLEEP:
					return R.drawable.sleep;
				case SCSTATUS_MOOD:
					return R.drawable.mood;
				case SCSTATUS_ACTIVITIES:
					return R.drawable.toys;
				case SCSTATUS_MILESTONE:
					return R.drawable.milestone;
				case SCSTATUS_MESSAGE:
					return R.drawable.msg;
				case SCSTATUS_PHOTO:
					return R.drawable.camera;
				case SCSTATUS_LOCATION:
					return R.drawable.map2;
				case SCSTATUS_CALL:
					return R.drawable.phone;
				case SCSTATUS_POTTY:
					return R.drawable.potty;
				case SCSTATUS_CUP:
					return R.drawable.cup;
				case SCSTATUS_INCIDENT:
					return R.drawable.incident;
				case SCSTATUS_NEED:
					return R.drawable.need;
				case SCSTATUS_BEHAVIOR:
					return R.drawable.behavior;
				case SCSTATUS_TEMPERATURE:
					return R.drawable.temperature;
				case SCSTATUS_SICKNESS:
					return R.drawable.sickness;
				case SCSTATUS_DOCTORVISIT:
					return R.drawable.rdv;
				case SCSTATUS_MEDICAL:
					return R.drawable.doctor;
				case SCSTATUS_MEDICINE:
					return R.drawable.medicine;
				case SCSTATUS_VACCINE:
					return R.drawable.vaccine;
				case SCSTATUS_WEIGHT:
					return R.drawable.scale;
				case SCSTATUS_HEIGHT:
					return R.drawable.height;
				case SCSTATUS_HEADSIZE:
					return R.drawable.headsize;
				case SCSTATUS_PUMPING:
					return R.drawable.pump;
				case SCSTATUS_MILK_STASH:
					return R.drawable.stash;
				case SCSTATUS_FEED:
					return R.drawable.feed;
				case SCSTATUS_DIARY:
					return R.drawable.diary;
				case SCSTATUS_DOCUMENT:
					return R.drawable.doc;
				case SCSTATUS_STARTSTOP:
					return R.drawable.home;
				case SCSTATUS_ASSESSMENT:
					return R.drawable.assessment;
				case SCSTATUS_LESSON:
					return R.drawable.lesson;
				case SCSTATUS_OBSERVATION:
					return R.drawable.assessment;
				case SCSTATUS_EVENT:
					return R.drawable.calendar_blue;
			}
			return R.drawable.bib;
		}
	}
    
    /**
     * A BitmapDrawable returns its own bitmap. Any other drawable is drawn on a new ARGB_8888
     * bitmap twice its intrinsic width and height, and is stretched to fill it.
     */
    public static Bitmap drawableToBitmap (Drawable drawable) {
    	if (drawable instanceof BitmapDrawable) {
    	    return ((BitmapDrawable)drawable).getBitmap();
    	} 

    	drawable.getIntrinsicWidth();
    	Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() * 2, drawable.getIntrinsicHeight() * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

    	return bitmap;
    }
    
	/**
	 * Keyed by normalized category, so all sub-codes of a block share one bitmap. The first bitmap
	 * built for a key stays in the map for the process.
	 */
	public static Bitmap getIcon(int category) {
		int key = normalizeCategory(category);
		Bitmap ret = s_mapIcons == null ? null : s_mapIcons.get(key);
		if (ret == null) {
			if (s_mapIcons == null)
				s_mapIcons = new HashMap<Integer, Bitmap>();
		    int drawableId = BCStatus.getDrawableId(key);
		    ret = BCStatus.drawableToBitmap(BCApplication.getContext().getResources().getDrawable(drawableId));
		    s_mapIcons.put(key, ret);
		}
		return ret;
	}
	
	
	
	/**
	 * Needs an active user. Example: code 353 with the 2020 icons gives the non-secured server URL
	 * plus "images/categories/nursing_v2.gif"; with the old icons it gives "images/nursing.gif".
	 * Blocks without a case, such as SCSTATUS_MEDICAL or SCSTATUS_FEED, get "bib".
	 */
	public static String getIconUrl(int category) {
		int key = normalizeCategory(category);
	
		String url = BCPreferences.getNonSecuredServerUrl() + "images/";
		String extension = ".gif";
		if (!BCUser.getActiveUser().isPrefOld2019Icons()) {
			url += "categories/";
			extension = "_v2.gif";
		}
		switch (key) {
		case SCSTATUS_STARTSTOP:
			url += "home";
			break;
		case SCSTATUS_NURSING:
			url += "nursing";
			break;
		case SCSTATUS_EATING:
			url += "eat";
			break;
		case SCSTATUS_DIAPERS:
			url += "diapers";
			break;
		case SCSTATUS_SLEEP:
			url += "sleep";
			break;
		case SCSTATUS_MOOD:
			url += "mood";
			break;
		case SCSTATUS_ACTIVITIES:
			url += "toys";
			break;
		case SCSTATUS_MILESTONE:
			url += "milestone";
			break;
		case SCSTATUS_MESSAGE:
			url += "msg";
			break;
		case SCSTATUS_PHOTO:
			url += "camera";
			break;
		case SCSTATUS_LOCATION:
			url += "map2";
			break;
		case SCSTATUS_CALL:
			url += "phone";
			break;
		case SCSTATUS_POTTY:
			url += "potty";
			break;
		case SCSTATUS_CUP:
			url += "cup";
			break;
		case SCSTATUS_INCIDENT:
			url += "incident";
			break;
		case SCSTATUS_NEED:
			url += "need";
			break;
		case SCSTATUS_BEHAVIOR:
			url += "behavior";
			break;
		case SCSTATUS_TEMPERATURE:
			url += "temperature";
			break;
		case SCSTATUS_SICKNESS:
			url += "sickness";
			break;
		case SCSTATUS_DOCTORVISIT:
			url += "rdv";
			break;
		case SCSTATUS_MEDICINE:
			url += "medicine";
			break;
		case SCSTATUS_VACCINE:
			url += "vaccine";
			break;
		case SCSTATUS_WEIGHT:
			url += "scale";
			break;
		case SCSTATUS_HEIGHT:
			url += "height";
			break;
		case SCSTATUS_HEADSIZE:
			url += "headsize";
			break;
		case SCSTATUS_PUMPING:
			url += "pump";
			break;
		case SCSTATUS_MILK_STASH:
			url += "stash";
			break;
		case SCSTATUS_DIARY:
			url += "diary";
			break;
		case SCSTATUS_DOCUMENT:
			url += "doc";
			break;
		case SCSTATUS_ASSESSMENT:
			url += "assessment";
			break;
		case SCSTATUS_LESSON:
			url += "lesson";
			break;
		case SCSTATUS_OBSERVATION:
			url += "observation";
			break;
		case SCSTATUS_EVENT:
			url +="calendar";
			break;
		case SCSTATUS_BIB:
		default:
			url += "bib";
			break;
		}
	
		return url = url + extension;
	}
	
	/**
	 * A custom label set for the normalized block wins. Otherwise the label comes from string
	 * resources, and an unknown block gives an empty string.
	 */
	public static String getCategoryLabel(int category) {
		String ret = "";
		int key = normalizeCategory(category);
		
		String customLabel = CustomCategoryLabel.getInstance().getCustomLabel(key);
		if (customLabel != null)
			return customLabel;
		
		switch (key) {
			case SCSTATUS_STARTSTOP: ret = BCUtils.getLabel(R.string.DropOff_PickUp); break;
			case SCSTATUS_DROPOFF: ret = BCUtils.getLabel(R.string.DropOff); break;
			case SCSTATUS_PICKUP: ret = BCUtils.getLabel(R.string.PickUp); break;
			case SCSTATUS_BIB: ret = BCUtils.getLabel(R.string.Bib); break;
			case SCSTATUS_NURSING: ret = BCUtils.getLabel(R.string.Nursing); break;
			case SCSTATUS_EATING: ret = BCUtils.getLabel(R.string.Solid); break;
			case SCSTATUS_DIAPERS: ret = BCPreferences.getDiaperLabel(true, false); break;
			case SCSTATUS_SLEEP: ret = BCUtils.getLabel(R.string.Sleep); break;
			case SCSTATUS_MOOD: ret = BCUtils.getLabel(R.string.Mood); break;
			case SCSTATUS_ACTIVITIES: ret = BCUtils.getLabel(R.string.Activity); break;
			case SCSTATUS_MILESTONE: ret = BCUtils.getLabel(R.string.Milestone); break;
			case SCSTATUS_MESSAGE: ret = BCUtils.getLabel(R.string.Message); break;
			case SCSTATUS_PHOTO: ret = BCUtils.getLabel(BCPreferences.isVideoFeatureAvailable() ? R.string.PhotoVideo : R.string.Photo); break;
			case SCSTATUS_LOCATION: ret = BCUtils.getLabel(R.string.MyLocation); break;
			case SCSTATUS_CALL: ret = BCUtils.getLabel(R.string.Call); break;
			case SCSTATUS_POTTY: ret = BCUtils.getLabel(R.string.Potty); break;
			case SCSTATUS_CUP: ret = BCUtils.getLabel(R.string.Cup); break;
			case SCSTATUS_INCIDENT: ret = BCUtils.getLabel(R.string.Incident); break;
			case SCSTATUS_NEED: ret = BCUtils.getLabel(R.string.Need); break;
			case SCSTATUS_BEHAVIOR: ret = BCUtils.getLabel(R.string.Behavior); break;
			case SCSTATUS_TEMPERATURE: ret = BCUtils.getLabel(R.string.Temperature); break;
			case SCSTATUS_SICKNESS: ret = BCUtils.getLabel(R.string.Health); break;
			case SCSTATUS_DOCTORVISIT: ret = BCUtils.getLabel(R.string.DoctorVisit); break;
			case SCSTATUS_MEDICAL: ret = BCUtils.getLabel(R.string.Medical); break;
			case SCSTATUS_MEDICINE: ret = BCUtils.getLabel(R.string.Medicines); break;
			case SCSTATUS_VACCINE: ret = BCUtils.getLabel(R.string.Vaccines); break;
			case SCSTATUS_WEIGHT: ret = BCUtils.getLabel(R.string.Weight); break;
			case SCSTATUS_HEIGHT: ret = BCUtils.getLabel(R.string.Height); break;
			case SCSTATUS_HEADSIZE: ret = BCUtils.getLabel(R.string.HeadSize); break;
			case SCSTATUS_PUMPING: ret = BCUtils.getLabel(R.string.Pumping); break;
			case SCSTATUS_MILK_STASH: ret = BCUtils.getLabel(R.string.MilkStash); break;
			case SCSTATUS_FEED: ret = BCUtils.getLabel(R.string.Feed); break;
			case SCSTATUS_DIARY: ret = BCUtils.getLabel(R.string.diary); break;
			case SCSTATUS_DOCUMENT: ret = BCUtils.getLabel(R.string.Document); break;
			case SCSTATUS_ASSESSMENT: ret = BCUtils.getLabel(R.string.Assessment); break;
			case SCSTATUS_LESSON: ret = BCUtils.getLabel(R.string.lesson); break;
			case SCSTATUS_OBSERVATION: ret = BCUtils.getLabel(R.string.Observation); break;
			case SCSTATUS_EVENT: ret = BCUtils.getLabel(R.string.event); break;
		}
		
		return ret;
	}
	
	/**
	 * Empty for categories that hold no photos. An unsent entry points at a local file named from
	 * localId, e.g. "img57.jpg". A saved entry points at the server command with its statusId.
	 */
	public String photoGetImageUrl() {
		String url = "";
		int key = normalizeCategory(category);
		if (key == BCStatus.SCSTATUS_PHOTO || key == BCStatus.SCSTATUS_DIARY || isNewStatusWithPhotos()) {
			if (statusId == 0)
				url = "img"+localId+".jpg";
			else
				url = "GetCmd?cmd=PhotoGet&thumb=0&id="+statusId;
		}
		
		return url;
	}
	
	/**
	 * Also covers entries with a signature. An unsent entry gives "", and the optional parts are
	 * appended only when set. Example: statusId 42, increment 2 and timestamp 0 give
	 * "GetCmd?cmd=PhotoGet&thumb=0&id=42&index=2".
	 */
	public String photoGetImageUrl(boolean thumb, int lightBoxIncrement, long timestamp) {
		String url = "";
		int key = normalizeCategory(category);
		if (key == BCStatus.SCSTATUS_PHOTO || key == BCStatus.SCSTATUS_DIARY || isNewStatusWithPhotos() || hasSignature()) {
			if (statusId == 0)
				url = "";
			else {
				url = "GetCmd?cmd=PhotoGet&thumb=0&id="+statusId;
				if (lightBoxIncrement > -1)
					url += "&index=" + lightBoxIncrement;
				if (timestamp > 0)
					url += "&ts=" + timestamp;
			}
		}
		
		return url;
	}
	
	/*
	 *Drinking 
	 */
	public double drinkGetQty() {
		// The new format keeps the quantity in sub-param 0. Older entries encoded it in the code
		// itself. An offset from 300 below 20 gives 12 - offset (code 305 gives 7); a larger
		// offset passes 31 - offset to BCUtils.OZ2ML (code 325 passes 6).
		if (category == SCSTATUS_BIB || category == SCSTATUS_CUP) { /*new format*/
			String qty = BCUtils.getSubParam(0, params);
			return BCUtils.extractDouble(qty);
		}
		else {
			int catOffSet = category-SCSTATUS_BIB;
			return catOffSet < 20 ? 12-catOffSet : BCUtils.OZ2ML(31-catOffSet);
		}
	}
	
	/**
	 * Returns 0 for "oz" or a missing unit and 1 otherwise. Old-format codes use 1 exactly when
	 * their offset is 20 or more, matching drinkGetQty.
	 */
	public int drinkGetUnit() {
		if (category == SCSTATUS_BIB || category == SCSTATUS_CUP) {
			String unit = BCUtils.getSubParam(1, params);
			return unit == null || unit.equalsIgnoreCase("oz") ? 0 : 1;			
		}
		else 
			return category - SCSTATUS_BIB >= 20 ? 1 : 0;
	}
	
	/**
	 * Sub-param 2 in the new format. Old-format entries keep the whole params string as the type.
	 */
	public String drinkGetDrinkType() {
		if (category == SCSTATUS_BIB || category == SCSTATUS_CUP) {
			return BCUtils.getSubParam(2, params);
		}
		else {
			return params;
		}
	}
	
	/*
	 * Pumping
	 */
	
	public static String pumpGetLabel(String params) {
		// A sub-param of "\n" is the new-format marker (see isNewPumpingFormat) and yields an
		// empty label.
		String label = BCUtils.getSubParam(3, params);
		if (label != null && !label.equals("\n"))
			return label;
		return "";
	}
	/**
	 * The new format moves the label to sub-param 6. The result can be null when that part is
	 * absent.
	 */
	public static String pumpGetLabelNewFormat(String params) {
		String label = BCUtils.getSubParam(6, params);
		return label;
	}
	
	/**
	 * Falls back to side 1 when sub-param 2 is missing or not an integer.
	 */
	public static int pumpGetSide(String params) {
		String sideStr = BCUtils.getSubParam(2, params);
		int side = 1;
		try {
			side = Integer.parseInt(sideStr);
		} catch (NumberFormatException e) {
			
		}
		return side;
	}
	
	public static int pumpGetUnit(String params) {
		String unit = BCUtils.getSubParam(1, params);
		return unit == null || unit.equalsIgnoreCase("oz") ? 0 : 1;
	}
	
	public static String pumpGetQty(String params) {	
		return BCUtils.getSubParam(0, params);
	}
	
	/**
	 * If BCUtils.extractDouble throws NumberFormatException, the text before the first space is
	 * parsed instead; for "4.5 oz" that gives 4.5. Any other failure returns 0. The left and right
	 * variants below repeat this on sub-params 4 and 5.
	 */
	public static double pumpGetQtyValue(String params) {
		String res = pumpGetQty(params);
		try {
			return BCUtils.extractDouble(res);
		} catch (NumberFormatException ex) {
			int pos = res.indexOf(' ');
			if (pos > 0) {
				try {
					return Double.parseDouble(res.substring(0, pos));
				} catch (NumberFormatException e) {
					
				}
			}
		}
		return 0;
	}
	
	public static String pumpGetLeftQty(String params) {	
		return BCUtils.getSubParam(4, params);
	}
	
	public static double pumpGetLeftQtyValue(String params) {
		String res = pumpGetLeftQty(params);
		try {
			return BCUtils.extractDouble(res);
		} catch (NumberFormatException ex) {
			int pos = res.indexOf(' ');
			if (pos > 0) {
				try {
					return Double.parseDouble(res.substring(0, pos));
				} catch (NumberFormatException e) {
					
				}
			}
		}
		return 0;
	}
	
	public static String pumpGetRightQty(String params) {	
		return BCUtils.getSubParam(5, params);
	}
	
	public static double pumpGetRightQtyValue(String params) {
		String res = pumpGetRightQty(params);
		try {
			return BCUtils.extractDouble(res);
		} catch (NumberFormatException ex) {
			int pos = res.indexOf(' ');
			if (pos > 0) {
				try {
					return Double.parseDouble(res.substring(0, pos));
				} catch (NumberFormatException e) {
					
				}
			}
		}
		return 0;
	}
	
	/**
	 * params must be non-null. "4;oz;1;\n" has four parts with "\n" last and is new.
	 * "4;oz;1;label" is old. Anything with more than four parts, such as the seven-part form with
	 * left, right and label, is new.
	 */
	public boolean isNewPumpingFormat() {
		String[] array = params.split(";");
	     return array.length > 4 || (array.length == 4 && array[3].equals("\n"));
	}
	
	/**
	 * jsonParam is parsed again on every call. Bad JSON, or no "stash" key, gives null.
	 */
	public String pumpGetStashName() {
		if (jsonParam != null) {
			try {
				JSONObject jp = new JSONObject(jsonParam);
				return jp.optString("stash", null);
			} catch (JSONException e) {
				
			}
		}
		return null;
	}
	
	/**
	 * "stashQty" is parsed with the US number format, so "2.5" reads as 2.5 whatever the device
	 * locale. A missing key, or a logged parse failure, falls back to the full pumped quantity.
	 */
	public double pumpGetStashQuantity() {
		if (jsonParam != null) {
			try {
				JSONObject jp = new JSONObject(jsonParam);
				String qtyStr = jp.optString("stashQty", null);
				if (qtyStr != null)
					return NumberFormat.getInstance(Locale.US).parse(qtyStr).doubleValue();
			} catch (JSONException | ParseException e) {
				BCUtils.log(Level.SEVERE, "Exception", e);
			}
		}
		return pumpGetQtyValue(params); /*by default we take full qty*/
	}
	
	/**
	 * "oz" maps to 0 and any other unit text to 1. Without a stash unit, the pumping unit from
	 * params is used.
	 */
	public int pumpGetStashUnit() {
		if (jsonParam != null) {
			try {
				JSONObject jp = new JSONObject(jsonParam);
				String unitStr = jp.optString("stashQtyUnit", null);
				if (unitStr != null)
					return unitStr.equals("oz") ? 0 : 1;
			} catch (JSONException e) {
				BCUtils.log(Level.SEVERE, "Exception", e);
			}
		}
		return pumpGetUnit(params); /*by default get from pumping units*/
	}
	
	
	/*
	 * Nursing
	 */

	public boolean nursingIsLastLeft() {
		if (this.category == BCStatus.SCSTATUS_NURSING_R || this.category == BCStatus.SCSTATUS_NURSING_R_0)
			return false;
		if (this.category == BCStatus.SCSTATUS_NURSING_L || this.category == BCStatus.SCSTATUS_NURSING_L_0)
			return true;
		
		if (this.category == BCStatus.SCSTATUS_NURSING && (this.params == null || this.params.length() == 0)) { /*old format with no side*/
			return false;
		} else {
			try {
				int val = Integer.parseInt(BCUtils.getSubParam(0, params));
				return val > 0;
			} catch (NumberFormatException e) {
				BCUtils.log(Level.SEVERE, "Exception when parsing number, ignored", e);
				return false;
			}
		}
	}
	
	/**
	 * Mirror of nursingIsLastLeft: a sub-param 0 of zero or below means right was last.
	 */
	public boolean nursingIsLastRight() {
		if (this.category == BCStatus.SCSTATUS_NURSING_R || this.category == BCStatus.SCSTATUS_NURSING_R_0)
			return true;
		if (this.category == BCStatus.SCSTATUS_NURSING_L || this.category == BCStatus.SCSTATUS_NURSING_L_0)
			return false;
		
		if (this.category == BCStatus.SCSTATUS_NURSING && (this.params == null || this.params.length() == 0)) { /*old format with no side*/
			return false;
		} else {
			try {
				int val = Integer.parseInt(BCUtils.getSubParam(0, params));
				return val > 0 ? false : true;
			} catch (NumberFormatException e) {
				BCUtils.log(Level.SEVERE, "Exception when parsing number, ignored", e);
				return false;
			}
		}
	}
	/**
	 * An old plain entry splits the duration evenly with integer division, so 15 minutes gives 7
	 * per side. New entries keep left minutes in sub-param 1.
	 */
	public long nursingGetLeftDurationInMn() {
		if (this.category == BCStatus.SCSTATUS_NURSING_R || this.category == BCStatus.SCSTATUS_NURSING_R_0)
			return 0;
		if (this.category == BCStatus.SCSTATUS_NURSING_L || this.category == BCStatus.SCSTATUS_NURSING_L_0)
			return duration;
		
		if (this.category == BCStatus.SCSTATUS_NURSING && (this.params == null || this.params.length() == 0)) { /*old format with no side*/
			return this.duration/2;
		}else {
			try {
				return Integer.parseInt(BCUtils.getSubParam(1, params));
			} catch (NumberFormatException e) {
				BCUtils.log(Level.SEVERE, "Exception when parsing number, ignored", e);
				return 0;
			}
		}
	}
	/**
	 * Right minutes are in sub-param 2, with the same single-side and old-format rules as the left
	 * side.
	 */
	public long nursingGetRightDurationInMn() {
		if (this.category == BCStatus.SCSTATUS_NURSING_R || this.category == BCStatus.SCSTATUS_NURSING_R_0)
			return this.duration;
		if (this.category == BCStatus.SCSTATUS_NURSING_L || this.category == BCStatus.SCSTATUS_NURSING_L_0)
			return 0;
		
		if (this.category == BCStatus.SCSTATUS_NURSING && (this.params == null || this.params.length() == 0)) { /*old format with no side*/
			return this.duration/2;
		}else {
			try {
				return Integer.parseInt(BCUtils.getSubParam(2, params));
			} catch (NumberFormatException e) {
				BCUtils.log(Level.SEVERE, "Exception when parsing number, ignored", e);
				return 0;
			}
		}
	}

	
	static long referenceDateInMs = 0;
	static long lastGeneratedId = 0;
	/**
	 * Milliseconds since a fixed reference instant, forced to rise strictly within the process.
	 * Two calls in the same millisecond at value 1000 return 1000 and then 1001. lastGeneratedId
	 * is not saved, so after a restart only the clock keeps ids rising.
	 */
	public static long generateNewLocalId() {
		if (referenceDateInMs == 0)
			referenceDateInMs = new Date(110, 2, 16).getTime(); //march 16. 2010
		
		long localIdCandidate = (new Date()).getTime() - referenceDateInMs;
		if (localIdCandidate <= lastGeneratedId)
			localIdCandidate = lastGeneratedId + 1;
			
		lastGeneratedId = localIdCandidate;
			
		return localIdCandidate;
	}

	public boolean hasPhoto() {
		return hasPhoto(false);
	}
	
	/**
	 * For start/stop entries the signature lives in params. Other categories use the signature
	 * flag set from JSON.
	 */
	public boolean hasSignature() {
		if (normalizeCategory(category) == BCStatus.SCSTATUS_STARTSTOP)
			return this.params != null && this.params.length() > 0;
		else 
			return this.signature;
	}
	
	/**
	 * Photo blocks always count. Diary compares the raw code and needs params starting with '1'.
	 * With the flag set, start/stop counts when params is non-empty. Everything else relies on
	 * nbPhotos being positive.
	 */
	public boolean hasPhoto(boolean onlyIfCorrectFormatForBC3) {
		int key = normalizeCategory(category);
		if (key == BCStatus.SCSTATUS_PHOTO)
			return true;
		else if (category == BCStatus.SCSTATUS_DIARY)
			return this.params != null && this.params.length() > 0 && this.params.charAt(0) == '1';
		else if (onlyIfCorrectFormatForBC3 && key == BCStatus.SCSTATUS_STARTSTOP)
			return this.params != null && this.params.length() > 0;		
		else 
			return !(this.nbPhotos <= 0);
	}
	
	/**
	 * Decided by category alone, unlike hasPhoto, so it holds even when nbPhotos is 0.
	 */
	public boolean isStatusWithPhoto() {
		return normalizeCategory(this.category) == SCSTATUS_PHOTO || normalizeCategory(this.category) == SCSTATUS_DIARY || isNewStatusWithPhotos();
	}
	public boolean isStatusWithDocument() {
	return normalizeCategory(this.category) == SCSTATUS_DOCUMENT || normalizeCategory(this.category) == SCSTATUS_LESSON;
}
	
	/**
	 * The categories whose newer entries can carry a photo list, used by the photo URL builders
	 * and isStatusWithPhoto.
	 */
	public boolean isNewStatusWithPhotos() {
		return normalizeCategory(category) == BCStatus.SCSTATUS_ACTIVITIES
				|| normalizeCategory(category) == BCStatus.SCSTATUS_ASSESSMENT
				|| normalizeCategory(category) == BCStatus.SCSTATUS_MILESTONE
				|| normalizeCategory(category) == BCStatus.SCSTATUS_SICKNESS
				|| normalizeCategory(category) == BCStatus.SCSTATUS_INCIDENT
				|| normalizeCategory(category) == BCStatus.SCSTATUS_MEDICINE
				|| normalizeCategory(category) == BCStatus.SCSTATUS_OBSERVATION
				|| normalizeCategory(category) == BCStatus.SCSTATUS_DIAPERS
				|| normalizeCategory(category) == BCStatus.SCSTATUS_POTTY
				|| normalizeCategory(category) == BCStatus.SCSTATUS_EATING
				;
	}
	
	/**
	 * Russian notifications use dedicated reminder strings for the listed blocks. Otherwise solid
	 * food uses its reminder string, and everything else uses the category label, custom labels
	 * included.
	 */
	public static String getReminderTextForKey(int key, boolean isNotif) {
		key = BCStatus.normalizeCategory(key);
		
		if (isNotif && BCPreferences.lg.equalsIgnoreCase("ru")) { /*russian wording*/
			switch (key) {
			case BCStatus.SCSTATUS_STARTSTOP: return BCUtils.getLabel(R.string.ReminderPickup); 
			case BCStatus.SCSTATUS_BIB: return BCUtils.getLabel(R.string.ReminderBootle); 
			case BCStatus.SCSTATUS_NURSING: return BCUtils.getLabel(R.string.ReminderNursing); 
			case BCStatus.SCSTATUS_EATING: return BCUtils.getLabel(R.string.ReminderSolidFood); 
			case BCStatus.SCSTATUS_DIAPERS: return BCUtils.getLabel(R.string.ReminderDiapers); 
			case BCStatus.SCSTATUS_SLEEP: return BCUtils.getLabel(R.string.ReminderSleep); 
			case BCStatus.SCSTATUS_ACTIVITIES: return BCUtils.getLabel(R.string.ReminderActivities); 
			case BCStatus.SCSTATUS_MESSAGE: return BCUtils.getLabel(R.string.ReminderMessage); 
			case BCStatus.SCSTATUS_TEMPERATURE: return BCUtils.getLabel(R.string.ReminderTemperature); 
			case BCStatus.SCSTATUS_SICKNESS: return BCUtils.getLabel(R.string.ReminderSickness); 
			case BCStatus.SCSTATUS_MEDICINE: return BCUtils.getLabel(R.string.ReminderMedicine); 
			case BCStatus.SCSTATUS_PUMPING: return BCUtils.getLabel(R.string.ReminderPumping); 
			case BCStatus.SCSTATUS_POTTY: return BCUtils.getLabel(R.string.ReminderPotty); 
			case BCStatus.SCSTATUS_CUP: return BCUtils.getLabel(R.string.ReminderCup); 
			}
		}

		if (key == BCStatus.SCSTATUS_EATING)
			return BCUtils.getLabel(R.string.ReminderSolidFood);
		else
			return BCStatus.getCategoryLabel(key);
	 }

	 /**
	  * Identity is statusId alone, so any two unsent entries (both 0) compare equal. hashCode uses
	  * the same field, so the two stay consistent in hash maps.
	  */
	 @Override
	 public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final BCStatus other = (BCStatus) obj;
		return this.statusId == other.statusId ;
	 }

	 @Override
	 public int hashCode() {
		// Folds the high 32 bits into the low ones, the usual long hash.
		return (int)(this.statusId ^ (this.statusId >>> 32));
	 }
	 
	 /**
	  * Copies the given codes and appends the feature-gated ones; the input array is not changed.
	  */
	 public static int[] getAllCategoriesWithNew(int[] categories) {
		 ArrayList<Integer> list = new ArrayList<Integer>(Arrays.asList(ArrayUtils.toObject(categories)));
		 if (BCUser.getActiveUser() != null && BCPreferences.isAssessmentFeatureAvailable()) {
			 // A user whose userType is 1 gets the assessment code negated. normalizeCategory
			 // keeps that sign.
			 list.add(BCUser.getActiveUser().userType == 1 ? -SCSTATUS_ASSESSMENT : SCSTATUS_ASSESSMENT);
		 }
		 if (BCPreferences.isObservationFeatureAvailable()) {
			 list.add(SCSTATUS_OBSERVATION);
		 }
		 return ArrayUtils.toPrimitive(list.toArray(new Integer[list.size()]));
	 }

	public int getNbPhotos() {
		return nbPhotos;
	}

	 public void setNbPhotos(int nbPhotos) {
		this.nbPhotos = nbPhotos;
	}

	 public long getLocalidIndex() {
		return localidIndex;
	}

	 public void setLocalidIndex(long localidIndex) {
		this.localidIndex = localidIndex;
	}	 
	
	/**
	 * Object.clone is shallow: the clone shares the Date, JSONArray and list objects, so changing
	 * comments or likes through one copy changes the other.
	 */
	@Override
	public BCStatus clone()   {
		try {
			return (BCStatus) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();//won't happen
			return this;
		}
	}
	 
	/**
	 * The poster ("pid") can always view. Otherwise an entry with a ccid is viewable when it
	 * matches the selected classroom's ccid, or the user's child care when no classroom is
	 * selected. An active user must exist when json is non-null.
	 */
	static public boolean canViewPrivateNotes(JSONObject json) {
		BCUser user = BCUser.getActiveUser();
		if (json == null)
			return false;
		if (json.optLong("pid", 0) == user.userId)
			return true;
		if (json.has("ccid")) {
			long collection = HomeActivity.classroomSelectedCCid > 0 ? HomeActivity.classroomSelectedCCid : (user.getChildCare() == null ? 0 : user.getChildCare().ccId);
			return (json.optLong("ccid", 0) == collection);
		}
		return false;
	 }

	/** Observation domain a portfolio list files this entry under ("ALL" for every one); not saved. */
	public String domainName;

	/**
	 * Comments on the entry, sent and read with it ("comments"): {id, by, date (ms), text, parent,
	 * replyTo, action, likes, updated, staff, na}. A removed comment stays with action "DELETE".
	 */
	public JSONArray comments;
	/** Likes of the entry ("likes"): {by, date, action}; a withdrawn like has action "DELETE". */
	public JSONArray likes;

	/** The comments the comment sheet shows (removed ones and, for parents, unapproved ones left out). */
	public int getNumberOfComments() {
		return CommentUtils.parseComments(comments).size();
	}

	/**
	 * Needs an active user. A like marked "DELETE" does not count.
	 */
	public boolean isStatusLikedByYou() {
		return findLike(likes, BCUser.getActiveUser().userId) != null;
	}

	/**
	 * Counts entries that are objects without the action "DELETE"; a null array gives 0.
	 */
	public int getNumberOfLikes() {
		int n = 0;
		for (int i = 0; likes != null && i < likes.length(); i++) {
			JSONObject like = likes.optJSONObject(i);
			if (like != null && !"DELETE".equals(like.optString("action")))
				n++;
		}
		return n;
	}

	/** A new comment by the active user (and the room's current staff, if any); parentId null for a top-level one. */
	public void addComment(String text, String parentId, long replyTo) throws JSONException {
		JSONObject c = new JSONObject();
		c.put("id", java.util.UUID.randomUUID().toString());
		c.put("by", BCUser.getActiveUser().userId);
		c.put("date", System.currentTimeMillis());
		c.put("text", text);
		c.putOpt("parent", parentId);
		if (replyTo != 0)
			c.put("replyTo", replyTo);
		BCChildCareStaff staff = BCUser.getActiveUser().getCurrentStaff();
		if (staff != null)
			c.put("staff", staff.id);
		if (comments == null)
			comments = new JSONArray();
		comments.put(c);
	}

	/**
	 * An unknown id does nothing. "updated" records the edit time next to the original "date".
	 */
	public void editComment(String text, String commentId) throws JSONException {
		JSONObject c = findComment(commentId);
		if (c != null) {
			c.put("text", text);
			c.put("updated", System.currentTimeMillis());
		}
	}

	/**
	 * Soft delete: the comment stays in the array with action "DELETE", so the change is sent with
	 * the entry.
	 */
	public void removeComment(String commentId) {
		JSONObject c = findComment(commentId);
		try {
			if (c != null) {
				c.put("action", "DELETE");
				c.put("updated", System.currentTimeMillis());
			}
		} catch (JSONException e) {
			BCUtils.log(Level.SEVERE, "removeComment", e);
		}
	}

	/**
	 * Reuses the active user's existing like on that comment: it clears a "DELETE" action and
	 * refreshes the date, so one user never gets two like objects. An unknown comment id does
	 * nothing.
	 */
	public void addCommentLike(String commentId) {
		JSONObject c = findComment(commentId);
		if (c == null)
			return;
		try {
			long me = BCUser.getActiveUser().userId;
			JSONArray commentLikes = c.optJSONArray("likes");
			if (commentLikes == null) {
				commentLikes = new JSONArray();
				c.put("likes", commentLikes);
			}
			for (int i = 0; i < commentLikes.length(); i++) {
				JSONObject like = commentLikes.optJSONObject(i);
				if (like != null && like.optLong("by") == me) {
					like.remove("action");
					like.put("date", System.currentTimeMillis());
					return;
				}
			}
			commentLikes.put(new JSONObject().put("by", me).put("date", System.currentTimeMillis()));
		} catch (JSONException e) {
			BCUtils.log(Level.SEVERE, "addCommentLike", e);
		}
	}

	/**
	 * Marks only a like that is not already withdrawn, so calling it twice changes nothing more.
	 */
	public void removeCommentLike(String commentId) {
		JSONObject c = findComment(commentId);
		JSONObject like = c == null ? null : findLike(c.optJSONArray("likes"), BCUser.getActiveUser().userId);
		try {
			if (like != null)
				like.put("action", "DELETE");
		} catch (JSONException e) {
			BCUtils.log(Level.SEVERE, "removeCommentLike", e);
		}
	}

	/**
	 * Returns the first object with a matching "id", soft-deleted ones included. Non-object
	 * entries are skipped, and a null commentId never matches.
	 */
	private JSONObject findComment(String commentId) {
		for (int i = 0; comments != null && i < comments.length(); i++) {
			JSONObject c = comments.optJSONObject(i);
			if (c != null && c.optString("id").equals(commentId))
				return c;
		}
		return null;
	}

	/** The user's like in a likes array that is not withdrawn, or null. */
	private static JSONObject findLike(JSONArray likes, long userId) {
		for (int i = 0; likes != null && i < likes.length(); i++) {
			JSONObject like = likes.optJSONObject(i);
			if (like != null && like.optLong("by") == userId && !"DELETE".equals(like.optString("action")))
				return like;
		}
		return null;
	}

	/** The name of a user who posted or commented, as the sync's user list gave it. */
	public static String getPostedBy(long userId) {
		synchronized(s_synchronizer) {
			return getDicUserNames().get(userId);
		}
	}

	/**
	 * The Long is unboxed on the call, so a null staffId throws NullPointerException.
	 */
	public static String getStaffName(Long staffId) {
		return getStafffName(staffId);
	}

	/**
	 * Entries posted together for several kids (same groupId), shown as one: the first member
	 * stands for the group and holds them all, itself included; null for a plain entry. Not saved.
	 */
	public List<BCStatus> groupStatus;
	/** The text of a group, the kid's name replaced by the members' names; not saved. */
	public String txtGrouped;

	public void setGroupStatus(List<BCStatus> groupStatus) {
		this.groupStatus = groupStatus;
	}

	/**
	 * A list with only one member, the leader itself, does not count as grouped.
	 */
	public boolean isGrouped() {
		return groupStatus != null && groupStatus.size() > 1;
	}

	/*
	 * Teeth: jsonParam holds {"erupted": {"date": ms}, "lost": {"date": ms}}, each only when set.
	 */

	public JSONObject getEruptedParam() {
		return getTeethParam("erupted");
	}

	public JSONObject getLostParam() {
		return getTeethParam("lost");
	}

	public boolean teethIsErupted() {
		return getEruptedParam() != null;
	}

	public boolean teethIsLost() {
		return getLostParam() != null;
	}

	/**
	 * jsonParam is parsed again on each call, and invalid JSON is treated the same as an absent
	 * key.
	 */
	private JSONObject getTeethParam(String name) {
		if (jsonParam == null)
			return null;
		try {
			return new JSONObject(jsonParam).optJSONObject(name);
		} catch (JSONException e) {
			return null;
		}
	}

	/** The room a room entry (name-to-face) was posted for; not saved. */
	public long roomId;

	/** An entry for no single kid (a room's name-to-face entry names its kids in jsonParam). */
	public BCStatus() {
		// Delegates with kidId 0, so the entry still gets the posting time and time zone fields.
		this(0);
	}
}
