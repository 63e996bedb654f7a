/*
 * Holds one child's profile and sharing data, loaded from the server's JSON by setFromJSON and
 * saved to disk by a hand-written, versioned serialization stream. The same object answers display
 * questions such as formatted age, the next-birthday text, pronoun and caregiver emails. It also
 * answers child-care questions (rooms, the best sign-in room, drop-off state) by reading the
 * BCUser entries in parents and the lazily loaded BCKidLocalInfo. Any field added to the stream
 * must be written at the end of writeObject and read in readObject behind a new version check.
 */
package com.ralmelor.bc.core;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BCKid implements Serializable {

	private static final long serialVersionUID = 6;
	/**
	 * Written as the first long of every stream; readObject branches on the value it reads, so
	 * raising it is how new trailing fields stay readable from older files.
	 */
	private static final long version = 11;
	
	public static int GENDER_BOY = 1;
	public static int GENDER_GIRL = 2;
	public static int GENDER_UNDEFINED = 0;
	
	public long kidId;
	public String name;
	public long photoId;
	public long dateCreated;
	public int gender;
	public String twitterScreen;
	public String bloodType;
	public String allergies;
	public String notes;
	public Date birthday;
	public Date duedate;
	public long photoIndex;
	public JSONArray contacts;
	public boolean alexa_no;
	public String nicknames;
	public String whgsUser;
	/**
	 * Starts at -1 and is set by neither setFromJSON nor readObject.
	 */
	public int colorIndex = -1;
	public int priceM;
	
		
	//Child Parents
	public ArrayList<BCUser> parents = new ArrayList<BCUser>();
	
	// parents not deployed yet
	public ArrayList<BCUser> parentsNotDeployed = new ArrayList<BCUser>();
	// 0 = enable, otherwise disabled
	public int disable;
	
	public static BCKid getActiveKid() {
		BCUser vAccount = BCUser.getActiveUser();
		if(vAccount == null)
			return null;
		return vAccount.getActiveKid();
	}
	
	// lazy getter
	public BCKidLocalInfo getLocalInfo() {
		if (_localInfo == null)
			_localInfo = BCKidLocalInfo.loadForKid(this.kidId);
		return _localInfo;
	}
	
	/**
	 * Loaded for the kidId present at the first getLocalInfo call and kept afterwards; writeObject
	 * doesn't write it, so a deserialized kid reloads it on first use.
	 */
	private BCKidLocalInfo _localInfo;
	
	public void setFromJSON(JSONObject object) throws JSONException {
		kidId = object.optLong("Id", 0);
		name = object.optString("Name", null);
		photoId = object.optLong("Photo", 0);
		
		// An explicit "gender" key wins; otherwise the boolean "Boy" decides, and a missing "Boy"
		// defaults to boy.
		if(object.has("gender")) {
			gender = object.optInt("gender");
		}
		else {
			gender = object.optBoolean("Boy", true) ? BCKid.GENDER_BOY : BCKid.GENDER_GIRL;
		}
		twitterScreen = object.optString("Twitter", null);
		bloodType = object.optString("BloodT", null);
		allergies = object.optString("Allergies", null);
		notes = object.optString("Notes", null);
		String vDuedate = object.optString("Due", null);
		photoIndex = object.optLong("PhotoInd");
		contacts = object.optJSONArray("Contacts");
		reminders = object.optJSONArray("Reminders");
		// Called without a fallback, so a missing key yields an empty string rather than null
		// (likewise Nicknames).
		whgsUser = object.optString("WhgsUser");
		disable = object.optInt("disabled", 0); 
		
		// Due date and birthday are replaced only when their keys are present, so values from an
		// earlier load otherwise stay.
		if(vDuedate != null)
			duedate = BCDateUtils.getDateFromString(vDuedate);
			

		String vBirthday = object.optString("BDay", null);
		if(vBirthday != null)
			birthday = BCDateUtils.getDateFromString(vBirthday);

		dateCreated = object.optLong("Created", 0);
		
		// Both parent lists are appended to, not cleared, so a second setFromJSON on the same
		// object adds the users again.
		JSONArray array = object.optJSONArray("Parents");
		if(array != null) {
			for(int i=0; i<array.length(); i++) {
				JSONObject jObject = array.getJSONObject(i);
				BCUser vUser = new BCUser();vUser.setFromJSON(jObject);
				parents.add(vUser);
			}
		}

		array = object.optJSONArray("ParentsNotDeployed");
		if(array != null) {
			for(int i=0; i<array.length(); i++) {
				JSONObject jObject = array.getJSONObject(i);
				BCUser vUser = new BCUser();vUser.setFromJSON(jObject);
				// Marks these users so callers of getAllParents can tell them from deployed
				// parents.
				vUser.setNotDeployed(true);
				parentsNotDeployed.add(vUser);
			}
		}

		this.alexa_no = object.optBoolean("alexa_no", false);
		this.nicknames = object.optString("Nicknames");
		this.priceM = object.optInt("priceM", BCPreferences.PRICEMODEL_FREE);
		
		
		// For a few specific emails of the active user, priceM is overridden to the
		// subscription-required model regardless of the JSON value.
		BCUser user = BCUser.getActiveUser();
		if (user != null && user.email != null && (user.email.equals("alpha@sample.example") 
				|| user.email.equals("beta@sample.example")
				|| user.email.equals("gamma@sample.example"))) {
			this.priceM =  BCPreferences.PRICEMODEL_NEED_SUBSCRIPTION;
		}
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		// The order here is the on-disk format; readObject reads the same sequence, and a mismatch
		// shifts every later field.
		stream.writeLong(version);
		stream.writeLong(kidId);
		stream.writeObject(this.name);
		stream.writeLong(photoId);
		stream.writeLong(dateCreated);
		stream.writeInt(gender);
		stream.writeObject(twitterScreen);
		stream.writeObject(bloodType);
		stream.writeObject(birthday);
		stream.writeObject(allergies);
		stream.writeObject(duedate);
		stream.writeObject(parents);
		stream.writeLong(photoIndex);
		// The contacts array goes into the stream as its JSON text and is parsed back in
		// readObject.
		stream.writeObject(this.contacts==null ? null : this.contacts.toString());
		stream.writeObject(this.whgsUser);
		stream.writeObject(this.notes);
		stream.writeInt(disable);
		stream.writeBoolean(alexa_no);
		
		stream.writeObject(nicknames);
		stream.writeObject(parentsNotDeployed);
		stream.writeInt(priceM);
		
	}
	
	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		// Each later block is guarded by the version read here. Example: a version 2 stream has
		// Date objects for birthday and due date and a photoIndex, but stops before contacts.
		long vVersion = stream.readLong();
		kidId = stream.readLong();
		this.name = (String)stream.readObject();
		photoId = stream.readLong();
		dateCreated = stream.readLong();
		gender = stream.readInt();
		twitterScreen = (String)stream.readObject();
		bloodType = (String)stream.readObject();

		// Version 0 and 1 streams store the dates as day timestamps, while version 1 already has
		// photoIndex, so a version 1 stream takes both paths.
		if(vVersion <= 1) {
			// old version, the date was saved as a long (time stamp at 00:00)
			long vDate = stream.readLong();
			birthday = BCDateUtils.getDateWithDayTimeStamp(vDate, 0);
			
		} else {
			// it was object
			birthday = (Date)stream.readObject();
		}
		
		allergies = (String)stream.readObject();

		if(vVersion <= 1) {
			// old version, the date was saved as a long (time stamp at 00:00)
			long vDate = stream.readLong();
			duedate = BCDateUtils.getDateWithDayTimeStamp(vDate, 0);
		} else {
			// it was object
			duedate = (Date)stream.readObject();
		}	
		this.parents = (ArrayList<BCUser>)stream.readObject();
		if(vVersion >= 1)
			photoIndex = stream.readLong();
		
		if(vVersion >= 3) {
			// contacts
			String vContacts = (String)stream.readObject();
			try {
				// Unparsable contact text is only logged, leaving contacts as it was, so the
				// remaining fields are still read.
				this.contacts = vContacts==null ? null : new JSONArray(vContacts);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if(vVersion >= 4)
			whgsUser = (String)stream.readObject();

		if(vVersion >= 5)
			this.notes = (String)stream.readObject();
		
		if(vVersion >= 6)
			this.disable = stream.readInt();

		if(vVersion >= 7) {
			this.alexa_no = stream.readBoolean();
			this.nicknames = (String)stream.readObject(); 
		}

		if(vVersion >= 8) { 
			this.parentsNotDeployed = (ArrayList<BCUser>)stream.readObject();
		}
		
		// Only version 9 has this boolean, which sits where priceM is in later versions; without
		// skipping it the stream position would be off.
		if(vVersion == 9) { // version 9 holds an extra boolean, skipped
			stream.readBoolean();
		}
		
		if(vVersion > 9) { 
			this.priceM = stream.readInt();
		}
	}

	public String getPhotoUrl(boolean thumb) {
		// Returns null when there is no photo (photoId 0 or less); otherwise a relative command
		// URL with thumb flag, photo id and index.
		return photoId > 0 ? "GetCmd?cmd=PhotoGet"+ "&thumb=" + (thumb ? "1" : "0") + "&kid="+ photoId + "&index=" + photoIndex : null;
	}

	public String getFormattedAge(Date otherDate, boolean largeDueDate, boolean largePeriod) {
		return getFormattedAge(otherDate, this.birthday, largeDueDate, largePeriod,false, true);
	}

	public String getFormattedAge(Date otherDate, boolean largeDueDate, boolean largePeriod, boolean compactWeekString, boolean showAgeInWeeks) {
		return getFormattedAge(otherDate, this.birthday, largeDueDate, largePeriod,compactWeekString, showAgeInWeeks);
	}
	
	/**
	 * Two cases: a birthday in the future or missing gives due-date text, otherwise a
	 * years/months/days age. With largePeriod the output is compact (numbers plus short unit
	 * labels); otherwise it is spelled out and wrapped in the age label.
	 */
	public String getFormattedAge(Date otherDate, Date otherBirthday, boolean largeDueDate, boolean largePeriod, boolean compactWeekString, boolean showAgeInWeeks) {
		if (otherBirthday == null || otherBirthday.after(otherDate)) {
			// Returns null unless largeDueDate is set and there is a due date or a future
			// birthday; a future birthday then stands in for a missing due date.
			if (!largeDueDate || (this.duedate == null && (otherBirthday == null  || !otherBirthday.after(otherDate) )))
				return null;
			
			Date vCurrentDueDate = this.duedate !=null ? this.duedate : otherBirthday;
			// The caller's otherDate is changed in place to midnight with milliseconds cleared, so
			// the day count below measures from the start of that day.
			otherDate.setHours(0);
			otherDate.setMinutes(0);
			otherDate.setSeconds(0);
			otherDate.setTime((otherDate.getTime()/1000)*1000);
			
			// Whole days, truncated: a due date 10 days after that midnight gives 10, shown as
			// "-10" plus the day label with largePeriod.
			long vDay = (vCurrentDueDate.getTime()-otherDate.getTime()) / (24*3600*1000);
			if(largePeriod)
				return "-"+vDay+BCUtils.getLabel(R.string.d);

			if(vDay==0) {
				return BCUtils.getLabel(R.string.duetoday);
			}

			String vDueIn = BCUtils.getLabel(R.string.duein);
			
			// period 1 = days
			vDueIn = vDueIn.replace("%1", vDay+" "+BCUtils.getPeriodText(1, vDay));
			
			return vDueIn;
		}

		long year = otherDate.getYear() - otherBirthday.getYear();
		long month = otherDate.getMonth() - otherBirthday.getMonth();
		long day = otherDate.getDate() - otherBirthday.getDate();

		// Borrow a month when the day difference is negative. Example: otherDate Mar 5 2024,
		// birthday Jan 20 2023 gives year 1, month 2, day -15; borrowing gives month 1 and day -15
		// + 29 (days of Feb 2024) = 14.
		if (day < 0) {
			month--;
			Calendar calendar = Calendar.getInstance();
			Date vPrevMonthDate = (Date)otherDate.clone();vPrevMonthDate.setMonth(otherDate.getMonth()-1);
			calendar.setTime(vPrevMonthDate);

			day += calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		}
		
		while (month < 0) {
			month += 12;
			year--;
		}
		
		// A birthday later than otherDate within the same fields (after borrowing) yields a
		// negative year and no age text.
		if (year < 0)
			return null;

		if (year == 0 && month == 0 && day == 0)
			return BCUtils.getLabel(R.string.DayOfBirth);

		if (largePeriod) {
			// 28 days or more counts as one more month for the compact form, which can roll 12
			// months into a year; when year and month both end at 0 the compact result is an empty
			// string.
			if (day >= 28)
				month++;
			
			if (month >= 12) {
				year ++;
				month -= 12;
			}
			
			String vAge = "";
			if (year > 0)
				vAge += year + BCUtils.getLabel(R.string.y);
			if (month > 0)
				vAge += month + BCUtils.getLabel(R.string.m);
			return vAge;
		}

		String vAgeY = null;
		if (year > 0)
		{
			vAgeY = year + " " + BCUtils.getPeriodText(4, year);
		}

		String vAgeM = null;
		if (month > 0)
		{
			vAgeM = month + " " + BCUtils.getPeriodText(3, month);
		}

		String vAge = vAgeY;
		if (vAgeM != null)
		{
			if (vAge != null)
				vAge += ", " + vAgeM;
			else
				vAge = vAgeM;
		}
		
		String vAgeD = null;
		if (day > 0)
		{
			vAgeD = day + " " + BCUtils.getPeriodText(1, day);
		}

		if (vAgeD != null)
		{
			if (vAge == null)
				vAge = vAgeD;
			else
				vAge += ", " + vAgeD;
		}
		
		if (vAge != null)
			vAge = BCUtils.getLabel(R.string.age).replace("%1", vAge);
		
		if(showAgeInWeeks) {
			// Weeks are whole seven-day spans of the exact millisecond difference and are appended
			// only for ages from 1 to 51 weeks and only when an age string exists.
			long vWeekAge = (otherDate.getTime() - otherBirthday.getTime())/((24*3600*1000)*7);
			if(vAge!=null && vWeekAge>0 && vWeekAge<52) {
				if(compactWeekString)
					vAge +=" (" + vWeekAge+" " + BCUtils.getLabel(R.string.w)+")";
				else
					vAge +=" (" + vWeekAge+" " + BCUtils.getPeriodText(2, vWeekAge)+")";
			}
		}
		return vAge;
	}

	/**
	 * Deployed parents first, then the not-deployed ones; the result is a new list, so adding to
	 * it changes neither field.
	 */
	public List<BCUser> getAllParents() {
		List<BCUser> users = new ArrayList<BCUser>();
		if(parents.size() > 0) {
			users.addAll(parents);
		}
		if(parentsNotDeployed != null && parentsNotDeployed.size() > 0) {
			users.addAll(parentsNotDeployed);
		}
		return users;
	}
	
	public String getFormattedNextBirthday() {
		if(birthday == null)
			return null;

		Date now = new Date();
		Date other = new Date(); other.setTime(birthday.getTime());

		// Age is the year difference, reduced by one while this year's birthday hasn't come yet.
		// Example: now Jun 10 2024, birthday Jun 12 2020 gives month 0, day -2, then month -1, so
		// age 3.
		int age = now.getYear() - other.getYear();
		
		long month = now.getMonth() - other.getMonth();
		long day = now.getDate() - other.getDate();
		
		if (day < 0)
			month--;
		if(month < 0)
			age--;
		
		// Moving the birthday into the current year keeps its time of day; the rounding below
		// absorbs that offset. Example: Jun 12 at 08:00 against today's midnight Jun 10 rounds to
		// 2 days.
		other.setYear(now.getYear());
		// Days are counted from midnight today and rounded, so a birthday today gives 0. The date
		// rolls to next year only at one full day or more in the past.
		Date today = new Date(now.getYear(), now.getMonth(), now.getDate());
		int nextBirthdeayInXDays = (int)Math.round((other.getTime() - today.getTime())/(24*3600*1000.0));
		if(nextBirthdeayInXDays < 0) {
			other.setYear(other.getYear()+1);
			nextBirthdeayInXDays = (int)Math.round((other.getTime() - today.getTime())/(24*3600*1000.0));
		}
		
		// not born yet
		if(age < 0) {
			if(nextBirthdeayInXDays == 1)
				return BCUtils.getLabel(R.string.bornTomorrow);
			if(nextBirthdeayInXDays > 0)
				return BCUtils.getLabel(R.string.bornInXDays).replace("%1", String.valueOf(nextBirthdeayInXDays));
		}
		
		String vFormatedString = "";
		String ageString;
		
		// Today's birthday shows the current age, while tomorrow or later shows age + 1 because
		// the birthday this year hasn't passed yet; the example above gives "turn 4 in 2 days".
		if(nextBirthdeayInXDays == 0 && age>0) {
			vFormatedString = BCUtils.getLabel(R.string.TurnXToday).replace("%1", String.valueOf(age));
			ageString = BCUtils.getPeriodText(4, age);
		} else if(nextBirthdeayInXDays == 1) {
			int nextAge = age + 1;
			vFormatedString = BCUtils.getLabel(R.string.TurnXTomorrow).replace("%1", String.valueOf(nextAge));
			ageString = BCUtils.getPeriodText(4, nextAge);
		} else if(nextBirthdeayInXDays > 0){
			int nextAge = age + 1;
			vFormatedString = BCUtils.getLabel(R.string.TurnXInYDays).replace("%1", String.valueOf(nextAge));
			vFormatedString = vFormatedString.replaceAll("%2", String.valueOf(nextBirthdeayInXDays));
			ageString = BCUtils.getPeriodText(4, nextAge);
			vFormatedString = vFormatedString.replaceAll("%DAYS%", BCUtils.getPeriodText(1, nextBirthdeayInXDays));
		} else {
			ageString = "";
		}

		// The year unit placeholder is filled last so each branch can pick singular or plural for
		// its own number; the final branch clears it.
		return vFormatedString.replaceAll("%YEARS%", ageString);
	}
	
	/**
	 * When the percentile preference asks for due dates, the due date wins if set; otherwise
	 * birthday, then due date, then null.
	 */
	public Date dateForGrowthPercentile() {
		if(BCPreferences.isPercentilesDueDate()) {
			if(this.duedate != null) {
				return this.duedate;
			}
		}
		if(this.birthday != null) {
			return this.birthday;
		}
		if(this.duedate != null) {
			return this.duedate;
		}
		return null;
	}
	
	public long dateTSForGrowthPercentile() {
		Date vDate = dateForGrowthPercentile();
		// 0 stands for no usable date.
		return vDate==null ? 0 : BCDateUtils.getDayTimeStampFromDate(vDate);
	}

	public String[] getEmailListOfCaregiversExceptMe(BCUser exceptThisUser) {
		List<String> vEmails = new ArrayList<String>();
		for(BCUser vCaregiver : this.parents) {
			// Only deployed parents are scanned; entries with no email, userType 10, or the same
			// userId as exceptThisUser are skipped.
			if(vCaregiver.email != null && vCaregiver.email.length()>0 && vCaregiver.userType!=10 && (exceptThisUser==null || vCaregiver.userId!=exceptThisUser.userId)) {
				if(vCaregiver.name != null && vCaregiver.name.length()>0 ) {
					// Named caregivers get the display-name form "name" <email>; others get the
					// bare address.
					vEmails.add("\""+vCaregiver.name+"\" <"+vCaregiver.email+">");
				} else {
					vEmails.add(vCaregiver.email);
				}
			}
		}
		String[] vEmailsList = new String[] {};
		return vEmails.toArray(vEmailsList);
	}
	
	public List<BCUser> getRooms() {
		List<BCUser> vRooms = new ArrayList<BCUser>();
		// Two passes: first collect the ccId of every parent entry (ignoring 0 and one specific
		// id), then keep the entries whose roomccid points at one of those child cares. Rooms are
		// thus BCUser entries linked to a child care entry in the same list.
		if(this.parents != null) {
			Set<Long> ccids = new HashSet<Long>();
			for(BCUser u : this.parents) {
				if(u.ccId != 0 && u.ccId != 6142867654311936L)
					ccids.add(u.ccId);
			}
			for(BCUser u : this.parents) {
				if(u.roomccid != 0 && ccids.contains(u.roomccid))
					vRooms.add(u);
			}			
		}
		return vRooms;
	}

	/** The kid's rooms in one child care; all of them when ccId is 0. */
	public List<BCUser> getRooms(long ccId) {
		List<BCUser> rooms = getRooms();
		if (ccId != 0)
			rooms.removeIf(room -> room.roomccid != ccId);
		return rooms;
	}

	/** calcBestRoomForSignIn when that room is one of the child care's (getRooms(ccId)), else 0. */
	public long calcBestRoomForSignIn(long ccId) {
		// The unfiltered pick may be a room of another child care, or a room taken from status
		// history; it is returned only if it is among this child care's rooms.
		long best = calcBestRoomForSignIn();
		for (BCUser room : getRooms(ccId))
			if (room.userId == best)
				return best;
		return 0;
	}

	public boolean isDropOff() {
		BCStatus vStatus = getLocalInfo().lastInOutStatusToday();
		return vStatus != null && (vStatus==null || vStatus.category != BCStatus.SCSTATUS_PICKUP);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
	        return true;
	   if (obj == null)
	        return false;
	   if (getClass() != obj.getClass())
	        return false;
	   final BCKid other = (BCKid) obj;
	   // Two kids are equal exactly when their kidId values match, whatever their other fields
	   // hold.
	   return kidId == other.kidId;
	}
	
	public boolean isDisable() {
		return disable != 0;
	}

	public long calcBestRoomForSignIn() {

		List<BCUser> rooms = this.getRooms();

		if(rooms == null || rooms.size()<=0)
			return 0;

		// With several rooms, the room of the latest drop-off status found by lastStatusOfCategory
		// is preferred when it names one; otherwise the first room in parents order.
		if(rooms.size() == 1)
			return rooms.get(0).userId;

		BCStatus lastIn = this.getLocalInfo().lastStatusOfCategory(BCStatus.SCSTATUS_DROPOFF, 7);
		if(lastIn != null &&  lastIn.roomIn > 0) 
			return lastIn.roomIn;

		return rooms.get(0).userId; // first room
	}

	public String getGenderPronoun() {
		// Any gender other than girl starts as "his"; only an undefined gender in English switches
		// to "their", so other languages keep "his" for it.
		String str = BCUtils.getLabel(gender==GENDER_GIRL ? R.string.her : R.string.his);
		if(gender==GENDER_UNDEFINED && BCPreferences.lg.equals("en")) {
			str = BCUtils.getLabel(R.string.their);
			
		}
		return str;
	}
	

	/** The planner's scheduled reminders of this kid ({category, time, ...}), as KidSetInfo saved them. */
	public JSONArray reminders;
	/** The additional fields a new parent of this kid fills in (entries with a "name"). */
	public JSONArray parentFieldCustomization;

	/** The schedules of this kid (absences ...) per child care id, as the server last answered them. */
	public java.util.HashMap<Long, JSONObject> schedules;

	public void addSchedules(JSONObject schedules, long ccId) {
		if (this.schedules == null)
			this.schedules = new java.util.HashMap<Long, JSONObject>();
		// Each child care id holds one object, and a later call for the same id replaces the
		// earlier one.
		this.schedules.put(ccId, schedules);
	}
}
