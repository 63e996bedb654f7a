/*
 * Keeps one kid's local data: status entries cached per day in month buckets, summaries by day,
 * week and month, per-category lists, and timers, with the object, summaries and timers written to
 * files named by kid id. Entries arrive through insertOrReplace, either from local edits via
 * preAddEntryToSend and addEntryToSend or from server data via the refresh handlers.
 * insertOrReplace updates the category lists and sleep timer through onAddEntry and drops the
 * affected summaries through clearSummaryForDay; deleteEntry undoes the same steps. Dirty flags
 * record which summary maps and lists save() must rewrite. beginBatchSave and endBatchSave bracket
 * saveEntriesForDay calls so each month's count is written once.
 */
package com.ralmelor.bc.core;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.ChildMenuAbstractActivity;
import com.ralmelor.bc.ui.DashboardActivity;
import com.ralmelor.bc.ui.post.PostGenericWithTimerLayout2;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCTimeStamp;
import com.ralmelor.bc.utils.BCUtils;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serialization is custom: writeObject stores only a few scalar fields, and every map and list is
 * rebuilt empty or loaded lazily from its own file on first use.
 */
public class BCKidLocalInfo implements Serializable {
    private static final long serialVersionUID = 6L;
    /**
     * Written first by writeObject and read back by readObject to choose which legacy fields and
     * fixes to apply, so raising it needs a matching branch in readObject.
     */
    private static final long version = 3L;
    
	public long kidId;
	/**
	 * Earliest day timestamp that day-by-day scans walk back to; the summary getters return null
	 * for dates before it, and createFullListForCategory and hasEntry stop at it.
	 */
	public long firstEntryTimeStamp = 0;
	/**
	 * Highest server timestamp seen; the multi-kid handler only raises it from each entry's "ms",
	 * while the single-kid handler sets it from "tsn" when that is positive.
	 */
	public long statusServerTS;
	public Date statusLastRefreshDate;
	
	public String image;
	public String imageThumb;
	
	/**
	 * Keyed by month key, which is a day timestamp divided by 100; getEntriesForMonthYear fills it
	 * lazily and init replaces it with an empty map.
	 */
	Map<Long, MonthEntriesLocalInfo> allEntries;

	// Summary by day / month / week
	Map<Long, BCKidSummary> summaryByDay;
	Map<Long, BCKidSummary> summaryByMonth;
	Map<Long, BCKidSummary> summaryByWeek;
	/**
	 * Set when a summary map is changed, cleared only after saveSummaryIfNeeded writes that map,
	 * and reset to false by readObject.
	 */
	boolean summaryByDayIsDirty;
	boolean summaryByMonthIsDirty;
	boolean summaryByWeekIsDirty;
	
	/**
	 * Set by addEntryToSpecialList and removeEntry whenever they receive a non-null list; save()
	 * writes listWrapper and clears it.
	 */
	boolean listsAreDirty;
	
// Not serializable	
	BCStatusListWrapper listWrapper;
    /**
     * Stays null until getTimers reads the timers file; readObject also fills it when it reads a
     * stream older than version 2.
     */
    private Map<Long, BCTimer> timers = null;

    /**
     * Non-null only between beginBatchSave and endBatchSave, and holds the month keys whose counts
     * endBatchSave must write.
     */
    HashSet<Long> monthYearToSave = null;
	
	/**
	 * New info starts with today as its first entry day; loadForKid then searches the history
	 * files for an earlier one.
	 */
	BCKidLocalInfo(long kidId_) {
		kidId = kidId_;
		firstEntryTimeStamp = BCDateUtils.getDayTimeStampFromDate(new Date());
		summaryByDayIsDirty = false;
		summaryByMonthIsDirty = false;
		summaryByWeekIsDirty = false;
		listsAreDirty = false;
		
		init();
	}
	
	/**
	 * Also called by readObject, because deserialization runs neither this class's constructor nor
	 * its field initializers, which would leave allEntries null.
	 */
	public void init() {
		allEntries = new ConcurrentHashMap<Long, MonthEntriesLocalInfo>();
	}
	
	/**
	 * Reads the serialized object for the kid. When no file can be read it builds a fresh one and
	 * scans back for history files. The kidId read from the file is overwritten with the requested
	 * id either way.
	 */
	public static BCKidLocalInfo loadForKid(long kidId) {
		BCUtils.log(Level.FINE, "Load BCKidLocalInfo-" + kidId);
		BCKidLocalInfo r = (BCKidLocalInfo) BCUtils.readFromFile("SCKidLocalInfo-" + kidId);
		if (r == null) {
			r = new BCKidLocalInfo(kidId);
			r.findFirstDayTimeStamp();
		}
		else {
			r.kidId = kidId;
		}
		
		return r;
	}
	
	public void findFirstDayTimeStamp() {
		findFirstDayTimeStamp(new Date());
	}
	
	/**
	 * Walks back one month at a time from firstDay and changes the passed Date in place. Each pass
	 * builds the month key as the day timestamp divided by 100 and checks whether that month's
	 * HistoryCount file exists for the kid. The loop runs until the computed timestamp is at or
	 * below 80101, so the value kept comes from the oldest month that has a file. If no file
	 * exists, firstEntryTimeStamp keeps its previous value.
	 */
	public void findFirstDayTimeStamp(Date firstDay) {
        long firstTS = 0;
        do {
            firstTS = BCDateUtils.getDayTimeStampFromDate(firstDay);
            long yearMonth = firstTS / 100;
            boolean fileExist = BCUtils.fileExist("HistoryCount-"+kidId+"-"+yearMonth);
            // Date months run 0 to 11, so stepping back from January (0) moves to December (11) of
            // the year before.
            if (firstDay.getMonth() > 0) {
                firstDay.setMonth(firstDay.getMonth() - 1);
            } else {
                firstDay.setYear(firstDay.getYear() - 1);
                firstDay.setMonth(11);
            }
            // firstDay has already been stepped back by this point, so the stored day lands one
            // month before the month whose file was found.
            if(fileExist) this.firstEntryTimeStamp = BCDateUtils.getDayTimeStampFromDate(firstDay);
        }
        while(firstTS > 80101);
	}
	
	/**
	 * Writes this object first, which through writeObject covers only the scalar fields, then any
	 * dirty summary maps, then the category lists.
	 */
	public void save() {
		BCUtils.log(Level.INFO, "Save KidLocalInfo-" + kidId);
		BCUtils.writeToFile("SCKidLocalInfo-" + kidId, this);	

		saveSummaryIfNeeded();
		
		// listsAreDirty is only set after a list that came from getListForCategory, which always
		// creates listWrapper first, so listWrapper is non-null here.
		if (listsAreDirty) {
			listWrapper.saveToFile(kidId);	
			listsAreDirty = false;
		}
		
		BCUtils.log(Level.INFO, "Save KidLocalInfo done");		
	}
	
	/**
	 * Each map is written only when both its flag is set and it has been loaded; maps load lazily
	 * in loadSummaryByDay and stay null until then.
	 */
	public void saveSummaryIfNeeded() {
		if (summaryByDayIsDirty && summaryByDay!=null) {
			BCUtils.writeToFile("SummaryByDay-" + kidId, summaryByDay);	
			summaryByDayIsDirty = false;
		}
		
		if (summaryByMonthIsDirty && summaryByMonth!=null) {
			BCUtils.writeToFile("SummaryByMonth-" + kidId, summaryByMonth);	
			summaryByMonthIsDirty = false;
		}
		
		if (summaryByWeekIsDirty && summaryByWeek!=null) {
			BCUtils.writeToFile("SummaryByWeek-" + kidId, summaryByWeek);	
			summaryByWeekIsDirty = false;
		}
	}
	
	/**
	 * The write order here must match the read order in readObject exactly. Timers, entries,
	 * summaries and lists are not part of this stream.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
	    out.writeLong(version);
		out.writeLong(kidId);
		out.writeLong(statusServerTS);
		out.writeObject(statusLastRefreshDate);
		
		out.writeLong(firstEntryTimeStamp);
	}

	/**
	 * Rebuilds the object from the versioned header and applies migrations keyed on the version
	 * that was stored.
	 */
	private void readObject(ObjectInputStream in)  throws IOException, ClassNotFoundException {
		init();
	    long ourVersion = in.readLong();
		kidId = in.readLong();
		statusServerTS = in.readLong();
		statusLastRefreshDate = (Date) in.readObject();
		
		// Versions 0 and 1 stored a timers map between the refresh date and firstEntryTimeStamp.
		// It must be read to keep the stream aligned, and it is copied into a concurrent map.
		if(ourVersion < 2){
            Map<Long, BCTimer> map = (Map<Long, BCTimer>) in.readObject();
            timers = (map == null ? new ConcurrentHashMap<Long, BCTimer>() : new ConcurrentHashMap<Long, BCTimer>(map));
        }

		firstEntryTimeStamp = in.readLong();
		
		// Streams older than version 3 recompute the first day by scanning back from the stored
		// value, so it can only move earlier.
		if(ourVersion < 3){
		    findFirstDayTimeStamp(BCDateUtils.getDateWithDayTimeStamp(firstEntryTimeStamp));
		}
		
		// Version 0 streams discard the stored server timestamp, so the next refresh starts again
		// from zero.
		if (ourVersion == 0) {
			statusServerTS = 0;
		}

		// Nothing loaded from the stream is pending a write, so every flag starts cleared.
		summaryByDayIsDirty = false;
		summaryByMonthIsDirty = false;
		summaryByWeekIsDirty = false;
		listsAreDirty = false;
	}

	/**
	 * Despite the parameter name, callers pass a day timestamp, which is divided by 100 here to
	 * get the month key. An empty bucket is created and cached on a miss. For example,
	 * endBatchSave passes month key 2405 times 100, which is 240500, and this divides it back to
	 * 2405.
	 */
	public MonthEntriesLocalInfo getEntriesForMonthYear(long yearMonth) {
		yearMonth = yearMonth / 100;
		
		MonthEntriesLocalInfo response = allEntries.get(yearMonth);
		
		if (response == null) {
			response = new MonthEntriesLocalInfo(kidId, yearMonth);
			allEntries.put(yearMonth, response);
		}
		
		return response;
	}

	/**
	 * Delegates to the month bucket; many callers iterate the result directly and rely on
	 * getForDay returning a list.
	 */
	public ArrayList<BCStatus> getEntriesForDay(long dayTimeStamp) {
		MonthEntriesLocalInfo entriesForMonthYear = getEntriesForMonthYear(dayTimeStamp);
		ArrayList<BCStatus> response = entriesForMonthYear.getForDay(dayTimeStamp);

		return response;
	}
	
	/**
	 * A null list is reported to the server as an error but is still handed to the month bucket.
	 */
	public void setEntriesForDay(long dayTimeStamp, ArrayList<BCStatus> entries) {
        if(entries == null) {
            BCUtils.sendCriticalErrorMessageToServer("We're not supposed to be there (setEntriesForDay)!!! " + BCUser.getActiveUser().userId + " kid " + this.kidId + " timestamp: " + dayTimeStamp);
        }
		// The bucket for the day is looked up again here, which creates it on a miss.
		getEntriesForMonthYear(dayTimeStamp).setForDay(dayTimeStamp, entries);
	}
	
	public void beginBatchSave() {
		monthYearToSave = new HashSet<Long>();
	}
	
	/**
	 * While a batch is open the month key is recorded, and saveForDay receives false instead of
	 * true; endBatchSave then calls saveCount once per recorded month. debugNr tags the call site
	 * in the error report that is sent when the day has no loaded list.
	 */
	public void saveEntriesForDay(long dayTimeStamp, String debugNr) {
		if(monthYearToSave != null) {
			monthYearToSave.add(dayTimeStamp / 100);
		}
		
		MonthEntriesLocalInfo entriesForMonthYear = getEntriesForMonthYear(dayTimeStamp);
        // Saving is refused when the day's list was never put into the bucket, since the bucket
        // would have nothing to write.
        if (entriesForMonthYear.entriesByDay.get(dayTimeStamp) != null) {
            entriesForMonthYear.saveForDay(dayTimeStamp, (monthYearToSave == null)?true:false);
        } else {
           BCUtils.sendCriticalErrorMessageToServer("We're not supposed to be there!!! " + BCUser.getActiveUser().userId + " kid " + this.kidId + " timestamp: " + dayTimeStamp + " debugNr: " + debugNr);
        }
	}
	
	/**
	 * Must follow beginBatchSave, because it iterates monthYearToSave and then resets it to null
	 * to end batch mode.
	 */
	public void endBatchSave() {
		for(long yearMonth : monthYearToSave) {
			// The month key times 100 gives a value that getEntriesForMonthYear divides back to
			// the same month.
			MonthEntriesLocalInfo entriesForMonthYear = getEntriesForMonthYear(yearMonth * 100);
			entriesForMonthYear.saveCount();
		}
		
		monthYearToSave = null;
	}
	
	/**
	 * Loads whichever of the day, month and week summary maps is still null, falling back to an
	 * empty concurrent map when the file is missing.
	 */
	public void loadSummaryByDay() {
		if (summaryByDay==null) {
			Map<Long, BCKidSummary> map = (Map<Long, BCKidSummary>) BCUtils.readFromFile("SummaryByDay-" + kidId);
			if (map==null) {
				summaryByDay = new ConcurrentHashMap<Long, BCKidSummary>();
			}
			else if (map.size()>180) {
				Calendar calEnd = Calendar.getInstance();
				long endDayTS = BCDateUtils.getDayTimeStampFromCalendar(calEnd);
				calEnd.add(Calendar.MONTH, -5);
				long startDayTS = BCDateUtils.getDayTimeStampFromCalendar(calEnd);
				// 180 is only the starting capacity of the trimmed map.
				summaryByDay = new ConcurrentHashMap<Long, BCKidSummary>(180);
				for (Map.Entry<Long, BCKidSummary> oneEntry:map.entrySet()) {
					long dayTS = oneEntry.getKey();
					// Keys outside the window, including future days, are left out of the trimmed
					// map.
					if (dayTS>startDayTS && dayTS<=endDayTS) {
						summaryByDay.put(oneEntry.getKey(), oneEntry.getValue());
					}
				}
			}
			else {
				summaryByDay = new ConcurrentHashMap<Long, BCKidSummary>(map);
			}
		}
		
		if (summaryByMonth==null) {
			Map<Long, BCKidSummary> map = (Map<Long, BCKidSummary>) BCUtils.readFromFile("SummaryByMonth-" + kidId);
			if (map==null) {
				summaryByMonth = new ConcurrentHashMap<Long, BCKidSummary>();
			}
			else {
				summaryByMonth = new ConcurrentHashMap<Long, BCKidSummary>(map);
			}
		}
		
		if (summaryByWeek==null) {
			Map<Long, BCKidSummary> map = (Map<Long, BCKidSummary>) BCUtils.readFromFile("SummaryByWeek-" + kidId);
			if (map==null) {
				summaryByWeek = new ConcurrentHashMap<Long, BCKidSummary>();
			}
			else {
				summaryByWeek = new ConcurrentHashMap<Long, BCKidSummary>(map);
			}
		}
	}
	
	/**
	 * Returns null for days before the first entry. A missing or stale summary is rebuilt with the
	 * BCKidSummary constructor and cached only when saveIfCreate is true.
	 */
	public BCKidSummary getSummaryForDay(Date day, boolean saveIfCreate) {
		long dayTimeStamp = BCDateUtils.getDayTimeStampFromDate(day);
		if (dayTimeStamp < firstEntryTimeStamp) {
			return null;
		}
		
		loadSummaryByDay();
		BCKidSummary response = summaryByDay.get(dayTimeStamp);
		
		// needsRecalc lets a cached summary force a rebuild after its day has changed.
		if (response==null || response.needsRecalc()) {
			// recalc summary
			response = new BCKidSummary(this, dayTimeStamp, 0);
			
			// When the flag is false the fresh summary is returned but not kept, so the next call
			// rebuilds it again.
			if (saveIfCreate) {
				summaryByDay.put(dayTimeStamp, response);
				summaryByDayIsDirty = true;
			}
		}
		else {
			// A cached summary has its kid and day reattached before it is returned.
			response.kid = this;
			response.dayTS = dayTimeStamp;
		}
		
		return response;
	}
	
	/**
	 * Keyed by month key, the day timestamp divided by 100, and compared against the first entry's
	 * month rather than its day, so the whole first month qualifies.
	 */
	public BCKidSummary getSummaryForMonth(Date day) {
		long dayTimeStamp = BCDateUtils.getDayTimeStampFromDate(day);
		long monthYear = dayTimeStamp / 100;
		long firstYearMonth = firstEntryTimeStamp / 100;
		if (monthYear < firstYearMonth) {
			return null;
		}
		
		loadSummaryByDay();
		BCKidSummary response = summaryByMonth.get(monthYear);
		
		// Summaries whose savedVersion is 5 or lower are rebuilt as well. Rebuilt month summaries
		// are always cached and their map is marked dirty.
		if (response==null || response.needsRecalc() || response.savedVersion <= 5) {
			// recalc summary
			response = new BCKidSummary(this);
			response.recalcForMonth(monthYear);
            summaryByMonth.put(monthYear, response);
            summaryByMonthIsDirty = true;
		}
		else {
			response.kid = this;
			// Month key times 100 plus 1 gives the first day; for example month key 2405 becomes
			// 240501.
			response.dayTS = monthYear*100 + 1;
			response.isForMonth = true;
		}
		
		return response;
	}
	
	/**
	 * Keyed by the timestamp of the first day of the week that contains the given date, and
	 * returns null when that day is before the first entry.
	 */
	public BCKidSummary getSummaryForWeek(Date day) {
		long firstDayTS = BCDateUtils.getFirstDayTSOfWeek(day);
		if (firstDayTS < firstEntryTimeStamp) {
			return null;
		}
		
		loadSummaryByDay();
		BCKidSummary response = summaryByWeek.get(firstDayTS);
		
		if (response==null || response.needsRecalc()) {
			// recalc summary
			response = new BCKidSummary(this);
			response.recalcForWeek(firstDayTS);
            summaryByWeek.put(firstDayTS, response);
            summaryByWeekIsDirty = true;
		}
		else {
			response.kid = this;
			response.dayTS = firstDayTS;
			response.isForWeek = true;
		}
		
		return response;
	}
	
	/**
	 * Drops the day, month and week summaries that contain this day so the getters rebuild them.
	 * All three maps are marked dirty even if nothing was removed.
	 */
	public void clearSummaryForDay(long dayTimeStamp, boolean saveNow) {
		loadSummaryByDay();
		summaryByDay.remove(dayTimeStamp);
		summaryByMonth.remove(dayTimeStamp / 100L);
		Date dateDayTS = BCDateUtils.getDateWithDayTimeStamp(dayTimeStamp);
		summaryByWeek.remove(BCDateUtils.getFirstDayTSOfWeek(dateDayTS));
		
        // Moves the first entry day earlier so that later scans reach this day. For example, a
        // first entry of 240510 and a cleared day of 240503 give 240503. Day key 0 never moves it.
        if ((firstEntryTimeStamp == 0 || dayTimeStamp < firstEntryTimeStamp)
                && dayTimeStamp > 0) {
            firstEntryTimeStamp = dayTimeStamp;
        }

		summaryByDayIsDirty = true;
		summaryByMonthIsDirty = true;
		summaryByWeekIsDirty = true;
		
		if (saveNow) {
			save();
		}
	}
	
	/**
	 * Writes the map in its current state; setTimer does not call this, so each caller saves after
	 * changing timers.
	 */
	public void saveTimers() {
        BCUtils.log(Level.INFO, "Save SCKidTimers-" + kidId);
        BCUtils.writeToFile("SCKidTimers-" + kidId, timers);    
	}
	
	/**
	 * Loads the timers file lazily and copies it into a concurrent map. The local variable shadows
	 * the field only inside the if block, so the return statement returns the field.
	 */
	public Map<Long, BCTimer> getTimers() {
		if (timers == null) {
		    BCUtils.log(Level.INFO, "Load SCKidTimers-" + kidId);
		    Map<Long, BCTimer> timers = (Map<Long, BCTimer>)BCUtils.readFromFile("SCKidTimers-" + kidId);
		    if(timers == null){
		        BCUtils.log(Level.INFO, "SCKidTimers-" + kidId + " does not exist, init a new map");
		    }
		    this.timers = timers == null ? new ConcurrentHashMap<Long, BCTimer>() : new ConcurrentHashMap<Long, BCTimer>(timers);
        }
		return timers;
	}
	
	public BCTimer getTimer(long timerId) {
		return getTimers().get(timerId);
	}
	
	/**
	 * A timer counts as running only when it exists and has a start date.
	 */
	public boolean isTimerStarted(long timerId) {
        BCTimer timer = getTimer(timerId);
		return (timer!=null && timer.startDate!=null);
	}
	
	/**
	 * Passing null removes the timer; either way nothing is written until saveTimers.
	 */
	public void setTimer(BCTimer timer, long timerId) {
		if (timer==null) {
			getTimers().remove(timerId);
		}
		else {
			getTimers().put(timerId, timer);
		}
		
		BCUtils.log(Level.INFO, ((timer==null) ? "Clear Timer " : "New Timer " ) + timerId);
	}

	/**
	 * Counts running timers by looking up each key again through isTimerStarted.
	 */
	public int getActiveTimerCount() {
		int res = 0;
		for (long timerId : getTimers().keySet()) {
			if (isTimerStarted(timerId)) {
				res++;
			}
		}
		return res;
	}
	
	/**
	 * reportOnStartTime decides which day is searched first: the start day for categories reported
	 * on start time, otherwise the end day. deleteEntry falls back to the other day.
	 */
	public void addEntryToDelete(BCStatus status) {
    	boolean reportOnStartTime = BCPreferences.reportOnStartTime(status.category);
    	long dayTimeStamp = (status.getStartTime().getDateTS());
    	long previousDayTimeStamp = (status.getEndTime().getDateTS());
    
        // Local removal with saveNow true comes before the server deletion is queued, and the UI
        // refresh comes last.
        deleteEntry(status.statusId, status.localId, reportOnStartTime
                ? dayTimeStamp : previousDayTimeStamp, reportOnStartTime
                ? previousDayTimeStamp : dayTimeStamp, status.category, true);
    	BCSynchronizer.getSynchronizer().addEntryToDelete(status.statusId,
    	        status.localId, status.kidId);
    	ChildMenuAbstractActivity.onListChanged();
	}
	
    /**
     * When an edited entry's end day or start timestamp differs from the old values passed in, the
     * old copy is deleted locally and on the server. The entry then gets a new localId, its photo
     * files are renamed to match, and statusId is reset to 0 so it is sent as a new entry. Old
     * values of 0 for both mean a new entry and skip this step.
     */
    public void preAddEntryToSend(BCStatus status, long oldTs, long oldStartTs) {
		if ((oldTs > 0 || oldStartTs > 0)
                && (oldTs != status.getEndTime().getDateTS()
                || oldStartTs != status.startDate)) {//Date has changed
			deleteEntry(status.statusId, status.localId, oldStartTs, oldTs, status.category, true);
			BCSynchronizer.getSynchronizer().addEntryToDelete(status.statusId, status.localId, status.kidId);
			
			// Photo files are named img, then localId, then an optional _index, then .jpg, so they
			// must follow the new localId or they would no longer be found.
			long oldLocalId = status.localId;
			status.localId = BCStatus.generateNewLocalId();
            if (status.hasPhoto(true)) {
                // For category 100, params selects which of the two images exist: "1" gives _0
                // only, "2" gives _1 only, and "3" gives both.
                if (BCStatus.normalizeCategory(status.category) == 100) {
                    if (status.params.equals("3") || status.params.equals("1")) {
                        File srcFile = BCUtils.getFile(null, "img" + oldLocalId + "_0.jpg");
                        File dstFile = BCUtils.getFile(null, "img" + status.localId + "_0.jpg");
                        if (!srcFile.renameTo(dstFile)) {
                            BCUtils.log(Level.SEVERE,
                                    "Error when renaming file from "
                                            + srcFile.getAbsolutePath() + " to "
                                            + dstFile.getAbsolutePath());
                        }
                    }
                    if (status.params.equals("3") || status.params.equals("2")) {
                        File srcFile = BCUtils.getFile(null, "img" + oldLocalId + "_1.jpg");
                        File dstFile = BCUtils.getFile(null, "img" + status.localId + "_1.jpg");
                        if (!srcFile.renameTo(dstFile)) {
                            BCUtils.log(Level.SEVERE,
                                    "Error when renaming file from "
                                            + srcFile.getAbsolutePath() + " to "
                                            + dstFile.getAbsolutePath());
                        }
                    }
                } else if (status.getNbPhotos() > 0) {
                    // Entries with a photo count use indexes 0 to count minus 1; otherwise a
                    // single unindexed file is renamed.
                    for (int i = 0; i < status.getNbPhotos(); i++) {
                        File srcFile = BCUtils.getFile(null, "img" + oldLocalId + "_" + i + ".jpg");
                        File dstFile = BCUtils.getFile(null, "img" + status.localId + "_" + i + ".jpg");
                        if (!srcFile.renameTo(dstFile)) {
                            BCUtils.log(
                                    Level.SEVERE,
                                    "Error when renaming file from "
                                            + srcFile.getAbsolutePath() + " to "
                                            + dstFile.getAbsolutePath());
                        }
                    }
                } else {
                    // A failed rename is only logged, and the entry keeps its new localId.
                    File srcFile = BCUtils.getFile(null, "img" + oldLocalId + ".jpg");
                    File dstFile = BCUtils.getFile(null, "img" + status.localId + ".jpg");
                    if (!srcFile.renameTo(dstFile)) {
                        BCUtils.log(Level.SEVERE,
                                "Error when renaming file from "
                                        + srcFile.getAbsolutePath() + " to "
                                        + dstFile.getAbsolutePath());
                    }
                }
            }
			// Zero makes addEntryToSend treat the entry as unsent, which enables its per-photo and
			// per-attachment branches.
			status.statusId = 0;
		}
		
		// Entries of this category are also kept under day key 0. Gaining a start date removes the
		// older copies there and saves day 0. Losing it deletes the entry from its old start day.
		if (status.category == BCStatus.SCSTATUS_NEED) {
            if (oldStartTs == 0 && status.startDate != 0) {
                deleteEntriesForSpecialCategories(status);
                saveEntriesForDay(0, "1");
            } else if (oldStartTs > 0 && status.startDate == 0) {
                deleteEntry(status.statusId, status.localId, oldStartTs, 0, status.category, true);
            }
		}
		
		// New entries arrive with localId 0 and get one here, unless the date-change branch
		// already assigned one.
		if (status.localId == 0) { // localId could be changed above 
			status.localId = BCStatus.generateNewLocalId();
		}
		
		// Inserts with an immediate day save, then saves this object.
		insertOrReplace(status, true);
		save();
	}

	public void addEntryToSend(BCStatus status, long oldTs, long oldStartTs) {
        addEntryToSend(status, oldTs, oldStartTs, true);
	}
	
	/**
	 * After the local insert, this queues one sync item per piece of media, keyed by localId or
	 * localId_index. Branches are checked in order: photos or videos on an unsent entry,
	 * attachments on an unsent entry, category 100 images, or a single item.
	 */
	public void addEntryToSend(BCStatus status, long oldTs, long oldStartTs, boolean runSyncNow) {
		preAddEntryToSend(status, oldTs, oldStartTs);
		
        // Each photo or video is queued as a separate clone that carries its own index.
        if (status.photosAndVideosToSend != null
                && status.photosAndVideosToSend.length() > 0
                && status.statusId == 0) {// Several photos or videos: one entry each
            for (int i = 0; i < status.photosAndVideosToSend.length(); i++) {
				BCStatus cloneEntry = status.clone();
                cloneEntry.setLocalidIndex(i);
                JSONObject json = status.photosAndVideosToSend.optJSONObject(i);
                // An item without an "image" key is treated as a video, and its JSON text is
                // stored on the clone.
                if(!json.has("image")) {// video
                    cloneEntry.video = json.toString();
                }
				// For example, localId 42 and index 1 give the key "42_1".
				String key = String.valueOf(cloneEntry.localId + "_" + String.valueOf(i));
                BCSynchronizer.getSynchronizer().addEntryToSend(cloneEntry,
                        key, runSyncNow);
			}
		}
		else if(status.statusId == 0 && status.attachments != null){
		    for (int i = 0; i < status.attachments.length(); i++) {
                BCStatus cloneEntry = status.clone();
                cloneEntry.setLocalidIndex(i);
                String key = String.valueOf(cloneEntry.localId + "_" + String.valueOf(i));
                BCSynchronizer.getSynchronizer().addEntryToSend(cloneEntry,
                        key, runSyncNow);
            }
		}
		else if (BCStatus.normalizeCategory(status.category) == 100 && status.params != null) {
			if (status.params.equals("3") || status.params.equals("1")) {
				BCStatus cloneEntry = status.clone();
				cloneEntry.setLocalidIndex(0);
				String key = String.valueOf(cloneEntry.localId + "_" + String.valueOf(0));
				BCSynchronizer.getSynchronizer().addEntryToSend(cloneEntry, key, runSyncNow);
			}
			if (status.params.equals("3") || status.params.equals("2")) {
				BCStatus cloneEntry = status.clone();
				cloneEntry.setLocalidIndex(1);
				String key = String.valueOf(cloneEntry.localId + "_" + String.valueOf(1));
				BCSynchronizer.getSynchronizer().addEntryToSend(cloneEntry, key, runSyncNow);
			}
		}
		else {
			String key = String.valueOf(status.localId);
			BCSynchronizer.getSynchronizer().addEntryToSend(status, key, runSyncNow);
		}
		
		// A signature is queued as an extra clone with index 99, whichever branch ran above.
		if(status.sendSignature){
            BCStatus cloneEntry = status.clone();
            cloneEntry.setLocalidIndex(99);
            String key = String.valueOf(cloneEntry.localId + "_" + String.valueOf(99));
            BCSynchronizer.getSynchronizer().addEntryToSend(cloneEntry, key, runSyncNow);
        }
		
		onPostAddEntryToSend();
	}
	
	public static void onPostAddEntryToSend() {
		ChildMenuAbstractActivity.onListChanged();
		DashboardActivity.onNewStatusEvent();
	}
	
	/**
	 * Keeps the list ordered newest reported date first. The new status goes in before the first
	 * entry it is strictly after, or at the end, and a copy met with the same non-zero statusId or
	 * localId is removed. For example, dates of 10:00 and 8:00 with a new entry at 9:00 insert it
	 * at index 1.
	 */
	public void addEntryToSpecialList(BCStatus status, ArrayList<BCStatus> list) {
		if (list == null) {
			return;
		}
		
		listsAreDirty = true;
		
		BCTimeStamp statusReportedTS = status.getReportedDate();		
		long statusId = status.statusId;
		long localId = status.localId;
		int i = 0;
		
		// A null element in the list is removed and the loop stops, so the status is then appended
		// at the end.
		for (i = 0; i < list.size(); i++) {
			BCStatus oldStatus = list.get(i);
            if (oldStatus == null) {
				list.remove(i);
				break;
			}
			
			// The ids were captured before the loop because status is set to null once it has been
			// inserted; after that, removing the old copy ends the loop.
			if ((statusId != 0 && oldStatus.statusId == statusId) || (localId != 0 && oldStatus.localId == localId)) {// Delete
				i--;
				list.remove(i + 1);
				
				if (status == null) {
					break;
				}
				continue;
			}
			
			// Strict after means a new entry with an equal date goes after the existing ones.
			if (status!=null && statusReportedTS.after(oldStatus.getReportedDate())) {
				list.add(i, status);
				i++;
				status = null;
				continue;
			}
		}

		// Reached when no existing entry is older or the list is empty.
		if (status!=null) {
			list.add(status);
		}
	}
	
	/**
	 * Removes only the first entry matching a non-zero statusId or localId, and does nothing when
	 * the category has no list.
	 */
	public void removeEntry(BCStatus status, ArrayList<BCStatus> list) {
		if (list == null) {
			return;
		}
		
		listsAreDirty = true;
		
		long statusId = status.statusId;
		long localId = status.localId;
		int i = 0;
		
		for (i = 0; i < list.size(); i++) {
			BCStatus oldStatus = list.get(i);
            if ((statusId != 0 && oldStatus.statusId == statusId) || (localId != 0 && oldStatus.localId == localId)) {
				list.remove(i);
				break;
			}
		}
	}
	
	/**
	 * Lists are fetched with createIfNull false so removal never creates an empty list; diary
	 * entries with a photo and new-style photo entries are also removed from the list for category
	 * 1000.
	 */
	public void onRemoveEntry(BCStatus status) {
		removeEntry(status, getListForCategory(status.category, false));
		if (status.category == BCStatus.SCSTATUS_DIARY && status.hasPhoto()) {
			removeEntry(status, getListForCategory(1000, false));
		}
		if (status.isNewStatusWithPhotos() && status.hasPhoto()) {
			removeEntry(status, getListForCategory(1000, false));
		}
	}
	
	/**
	 * Runs before the day list changes in insertOrReplace. It fills missing temperature or
	 * category 801 text from a label with params in place of %1, files the entry in its category
	 * lists, and drives the sleep timer.
	 */
	public void onAddEntry(BCStatus status) {
	    if((status.category == BCStatus.SCSTATUS_TEMPERATURE || status.category == 801) && (status.text == null)) {
            status.text = BCStatus.replaceTextForKid(BCUtils.getLabel(R.string.tempStatus), BCUser.getActiveUser().getKid(kidId)).replace("%1", status.params == null ? "" : status.params);
        }
		addEntryToSpecialList(status, getListForCategory(status.category, true));
		if (status.category == BCStatus.SCSTATUS_DIARY && status.hasPhoto()) {
			addEntryToSpecialList(status, getListForCategory(1000, true));
		}
		if (status.isNewStatusWithPhotos() && status.hasPhoto()) {
			addEntryToSpecialList(status, getListForCategory(1000, true));
		}
		
		// A sleep end or sleep entry stops a running sleep timer only if it ends after the timer
		// started, so older entries leave it running.
		if ((status.category == BCStatus.SCSTATUS_SLEEP_STOP || status.category == BCStatus.SCSTATUS_SLEEP) && isTimerStarted(BCTimer.TIMERID_SLEEP)) {// nap timer
			BCTimeStamp statusEndTime = status.getEndTime();
			BCTimer timer = getTimer(BCTimer.TIMERID_SLEEP);
			
			if (statusEndTime.getDate().after(timer.startDate)) {
				setTimer(null, BCTimer.TIMERID_SLEEP);
				saveTimers();
			}
		} else {
			// A sleep start begins the timer only when it is reported after the end of the last
			// finished sleep found in the list or in the last three days.
			if (status.category == BCStatus.SCSTATUS_SLEEP_START && !isTimerStarted(BCTimer.TIMERID_SLEEP)) {
				BCStatus lastNap = lastStatusOfCategory(BCStatus.SCSTATUS_SLEEP, 3);
				BCTimeStamp lastNapEndDate = null;
			    if(lastNap != null && lastNap.category != BCStatus.SCSTATUS_SLEEP_START){
			        lastNapEndDate = lastNap.getEndTime();
			    }
				BCTimeStamp dateToStart = status.getReportedDate();
				
				// An existing stopped timer is reused with its pause time reset; a missing one is
				// created with maxDuration 86400.
				if (lastNapEndDate==null || dateToStart.getDate().after(lastNapEndDate.getDate())) {
					BCTimer timer = getTimer(BCTimer.TIMERID_SLEEP);
					
					if (timer==null) {
						timer = new BCTimer();
						timer.maxDuration = 86400;
						setTimer(timer, BCTimer.TIMERID_SLEEP);
					}
					
					timer.startDate = dateToStart.getDate();
					timer.pausedSeconds = 0;
					saveTimers();
				}
			}
			else if(status.category == BCStatus.SCSTATUS_PUMPING || status.category == BCStatus.SCSTATUS_MILK_STASH) {
				// Pumping entries update the milk stash here; stash entries normally never reach
				// this method because insertOrReplace returns before calling it.
				BCMilkStash.onNewEntry(status);
			}
		}
	}
	
	/**
	 * Walks day by day from today back to firstEntryTimeStamp and collects entries whose category
	 * equals the given one exactly, newest day first. Every month bucket along the way is loaded,
	 * and the method ends with save(). If the first entry is today, one day is scanned.
	 */
	@SuppressWarnings("deprecation")
	ArrayList<BCStatus> createFullListForCategory(long category) {
		ArrayList<BCStatus> response = new ArrayList<BCStatus>();
		
		Date currentDate = new Date();
		long currentDayTimeStamp = BCDateUtils.getDayTimeStampFromDate(currentDate);
		while (currentDayTimeStamp >= firstEntryTimeStamp) {
			ArrayList<BCStatus> entriesForTheDay = getEntriesForDay(currentDayTimeStamp);
			if (entriesForTheDay!=null) {
				for (BCStatus oneEntry:entriesForTheDay) {
					if (oneEntry!= null && oneEntry.category == category) {
						response.add(oneEntry);
					}
				}
			}
			// Date normalises day 0, so stepping back from the 1st lands on the last day of the
			// previous month.
			currentDate.setDate(currentDate.getDate()-1);
			currentDayTimeStamp = BCDateUtils.getDayTimeStampFromDate(currentDate);
		}
		
		save();
		return response;
	}
	
	/**
	 * Searches dayTimeStamp's list for the entry and, on a hit, removes it from the category lists
	 * and the day list. On a miss it retries once on previousDayTimeStamp, passing 0 as the next
	 * fallback so there is no further recursion. It returns true if either day held the entry.
	 * Milk stash and pumping deletions also update the stash first.
	 */
	public boolean deleteEntry(long statusId, long localId, long dayTimeStamp, long previousDayTimeStamp, int category, boolean saveNow) {
		boolean response = false;
		
		// Milk stash entries
		if (category == BCStatus.SCSTATUS_MILK_STASH) {
			BCMilkStash.onDeleteEntry(statusId, localId);
		}
		else if (category == BCStatus.SCSTATUS_PUMPING) {
			BCMilkStash.onDeleteEntry(statusId, localId);
		}
		
		// Day entries
		ArrayList<BCStatus> entriesForTheDay = getEntriesForDay(dayTimeStamp);
		// Removing inside a for-each loop is followed by break; going on iterating would throw
		// ConcurrentModificationException.
		for (BCStatus oneStatus:entriesForTheDay) {
			if ((statusId!=0 && oneStatus.statusId == statusId) || (localId!=0 && oneStatus.localId == localId)) {
				onRemoveEntry(oneStatus);
				entriesForTheDay.remove(oneStatus);
				if (saveNow) {
					saveEntriesForDay(dayTimeStamp, "2");
				}
				response = true;
				break;
			}
		}
		
		// The fallback is skipped when both days are equal or the previous day is 0.
		if (!response && dayTimeStamp != previousDayTimeStamp && previousDayTimeStamp > 0) {
			response = deleteEntry(statusId, localId, previousDayTimeStamp, 0, category, saveNow);
		}
		
		// Summaries are cleared for the first day even when the hit was on the previous day, where
		// the recursive call already cleared that day.
		if (response) {
			clearSummaryForDay(dayTimeStamp, saveNow);
		}
		
        // Written back even when nothing was removed, which stores the looked-up list in its
        // bucket.
        setEntriesForDay(dayTimeStamp, entriesForTheDay);

		return response;
	}
	
	/** An entry the server returned (StatusHelper, after publishing); its only caller passes false for the last flag. */
	public long insertOrReplace(BCStatus status, boolean saveNow, boolean flag) {
		return insertOrReplace(status, saveNow);
	}

	/**
	 * Puts the entry into its reported day's list, newest first, replacing any copy with the same
	 * non-zero statusId or localId, then clears that day's summaries. It returns -1 when saved
	 * now, or the day timestamp so the caller can save it later. Milk stash entries go to
	 * BCMilkStash only and return -1.
	 */
	public long insertOrReplace(BCStatus status, boolean saveNow) {
	    
	    if(status.category == BCStatus.SCSTATUS_MILK_STASH) {
            BCMilkStash.onNewEntry(status);
            return -1;
        }
		
		// The reported date picks the day, so an edit that moves this date lands in another day's
		// list; preAddEntryToSend deletes the old copy in that case.
		BCTimeStamp statusReportedTS = status.getReportedDate();		
		long dayTimeStamp = statusReportedTS.getDateTS();
		
		long statusId = status.statusId;
		long localId = status.localId;

		ArrayList<BCStatus> entriesForTheDay = getEntriesForDay(dayTimeStamp);
		onAddEntry(status);

        long statusTime = statusReportedTS.getTimeTS();
		int i = 0;
		
		for (i = 0; i < entriesForTheDay.size(); i++) {
			BCStatus oldStatus = entriesForTheDay.get(i);
			
			// Matching is by the ids captured before the loop, because status is set to null once
			// inserted.
			if ((statusId != 0 && oldStatus.statusId == statusId) || (localId != 0 && oldStatus.localId == localId)) {// Delete
				i--;
				entriesForTheDay.remove(i + 1);
				
				// Once the new entry is in and its old copy is gone, nothing else needs to change,
				// so the day is stored and the method returns early.
				if (status == null) {
					// Already inserted: the old entry was the last thing to remove
					setEntriesForDay(dayTimeStamp, entriesForTheDay);
					clearSummaryForDay(dayTimeStamp, false);
					if (saveNow) {
						saveEntriesForDay(dayTimeStamp, "3");
					}
					return (saveNow ? -1 : dayTimeStamp);
				}
				continue;
			}
			
            // The entry goes before the first entry at the same time or earlier. For example,
            // times of 12:00 and 09:00 with a new entry at 10:00 insert it at index 1.
            if (status!=null && (oldStatus.getReportedDate().getTimeTS() <= statusTime)) {
				entriesForTheDay.add(i, status);
				i++;
				status = null;
				continue;
			}
		}

		// Appended when every existing entry is later or the list is empty.
		if (status!=null) {
			entriesForTheDay.add(status);
		}
		
		setEntriesForDay(dayTimeStamp, entriesForTheDay);
		
		clearSummaryForDay(dayTimeStamp, false);
		
		if (saveNow) {
			saveEntriesForDay(dayTimeStamp, "4");
		}
		
		// -1 here means nothing is left for the caller to save.
		return (saveNow ? -1 : dayTimeStamp);
	}
	
	/**
	 * Removes from the day 0 list every entry matching statusId, or matching localId when statusId
	 * is 0, and stores the list without saving it; callers save day 0 themselves.
	 */
	public void deleteEntriesForSpecialCategories(BCStatus status) {
		ArrayList<BCStatus> entriesForTheDay = getEntriesForDay(0);
		long statusId = status.statusId;
		long localId = status.localId;
		
		for (int i = 0; i < entriesForTheDay.size(); i++) {
			BCStatus oldStatus = entriesForTheDay.get(i);
			
			// Stepping i back after each removal keeps the next element from being skipped.
			if ((statusId != 0 && oldStatus.statusId == statusId) || (statusId == 0 && localId != 0 && oldStatus.localId == localId)) {
				i--;
				entriesForTheDay.remove(i + 1);
			}
		}
		
		setEntriesForDay(0, entriesForTheDay);
	}
	
	/**
	 * Applies a server refresh that covers several kids. It returns -1 for a null or error
	 * response or when there is no active user; otherwise it returns how many changed and deleted
	 * entries belong to the active kid. Day saves are deferred: insertOrReplace is called with
	 * saveNow false and its returned day is held in minAffectedDateTS until a later entry moves to
	 * another day or kid. debugStr collects markers that go into error reports.
	 */
	public static int handleStatusRefreshQueryForMultipleKids(JSONObject obj) {
		if (obj==null || obj.has("Error")) {
			return -1;
		}
        BCStatus.addUsers(obj.optJSONArray("users"));
        BCStatus.addStaff(obj.optJSONArray("staff"));
        int response = 0;

        BCUser activeUser = BCUser.getActiveUser();
        if (activeUser == null) {
            BCUtils.log(Level.SEVERE, "No active user!!");
            return -1;
        }

		BCKid activeKid = activeUser.getActiveKid();
		// 0 stands for no active kid, so the count only grows when a kid with id 0 appears.
		long activeKidIdLong = (activeKid==null) ? 0 : activeKid.kidId;

        JSONArray statusArray = obj.optJSONArray("list");
        int nbOfEntriesToParse = (statusArray == null) ? 0 : statusArray
                .length();

        long minAffectedDateTS = -1;
        long lastDayTS = -1;
		BCKid kid = null;
		BCKidLocalInfo kidLocalInfo = null;
		// Kid whose changed days are still waiting to be saved
		BCKid previousKid = null;
		BCKidLocalInfo previousKidLocalInfo = null;
        String debugStr = "-" + nbOfEntriesToParse + "-";

		// Parse results individually
        for (int i = 0; i < nbOfEntriesToParse; i++) {
			long kidId = -1;

			BCStatus status = null;
			try{
			    JSONObject statusJSONObj = statusArray.getJSONObject(i);
				kidId = statusJSONObj.getLong("Kid");
				
				// The kid and its local info are looked up again only when the kid id differs from
				// the previous entry's.
				if (kid == null || kid.kidId != kidId) {
					kid = activeUser.getKid(kidId);
					kidLocalInfo = kid==null ? null : kid.getLocalInfo();
					debugStr+="*";
				}
				
				// The first kid seen becomes the one whose pending day and object are saved when
				// the kid changes.
				if (previousKid == null) {
					previousKidLocalInfo = kidLocalInfo;
					previousKid = kid;
				}

				if (kidLocalInfo != null) {
					status = new BCStatus(kidId);
					status.setFromJSON(statusJSONObj);

					debugStr+="+";

					if (kidId == activeKidIdLong) {
						response++;
					}
					
					// As in preAddEntryToSend, a start date clears older day 0 copies and saves
					// day 0. Without a start date the entry is deleted from today, falling back to
					// yesterday, both taken from the current clock.
					if (status.category == BCStatus.SCSTATUS_NEED) {
						if (status.startDate > 0) {
	                        kidLocalInfo.deleteEntriesForSpecialCategories(status);
	                        kidLocalInfo.saveEntriesForDay(0, "#5#" + debugStr);
						}
						else if (status.startDate == 0) {
		                    Calendar calFromDate = Calendar.getInstance();
		                    long newDayTimeStamp = BCDateUtils
		                            .getDayTimeStampFromCalendar(calFromDate);
		                    calFromDate.add(Calendar.DATE, -1);
		                    long previousDayTS = BCDateUtils
		                            .getDayTimeStampFromCalendar(calFromDate);
		                    kidLocalInfo.deleteEntry(status.statusId, status.localId, newDayTimeStamp, previousDayTS,
		                            status.category, true);
						}
					}
					
                    // Always a day timestamp here, or -1 for milk stash entries, because saveNow
                    // is false.
                    lastDayTS = kidLocalInfo.insertOrReplace(status,
                            false);

					// On a kid change the previous kid's object and pending day are saved before
					// the new kid becomes current.
					if (previousKid.kidId != kidId) {
						debugStr+="0";
						previousKidLocalInfo.save();
						if (minAffectedDateTS >= 0) {
                            previousKidLocalInfo.saveEntriesForDay(minAffectedDateTS, "#6#" + debugStr);
						}
						previousKidLocalInfo = kidLocalInfo;
						previousKid = kid;
						minAffectedDateTS = -1;
					}
					else if (minAffectedDateTS >= 0 && lastDayTS >= 0 && lastDayTS != minAffectedDateTS) {
						// Same kid but a different day: the pending day is saved now.
						previousKidLocalInfo.saveEntriesForDay(minAffectedDateTS, "#7#" + debugStr);
						debugStr+="1";
					}
					
					// A day is pending until a later entry saves it or the final flush runs.
					if (lastDayTS >= 0) {
						minAffectedDateTS = lastDayTS;
					}
					
					// Only a newer "ms" raises the stored server timestamp and refresh date.
					long statusTS = statusJSONObj.optLong("ms");
					if (statusTS > kidLocalInfo.statusServerTS) {
						kidLocalInfo.statusServerTS = statusTS;
						kidLocalInfo.statusLastRefreshDate = new Date();
					}
				}
			}
			catch(ParseException e){
			    // A malformed entry is logged and skipped; the cached kid and pending day carry
			    // over to the next entry.
			    BCUtils.log(Level.SEVERE, "Exception when parsing entry", e);
			}
			catch(JSONException e){
			    BCUtils.log(Level.SEVERE, "Exception when parsing entry", e);
			}
		}
		
	
	// Parse for deleted entries
		JSONArray deletedList = obj.optJSONArray("deleted");
        // Each deleted item gives "Id", "Cat", "Pdt" as its start day and "e" as an end date
        // string converted to a day. reportOnStartTime decides which day is searched first, and
        // the other becomes the fallback.
        int nbOfDeletedToParse = (deletedList == null) ? 0 : deletedList
                .length();
        for (int i = 0; i < nbOfDeletedToParse; i++) {
            try {
                debugStr += "x";

                JSONObject deletedEntry = deletedList.getJSONObject(i);
                long statusId = deletedEntry.getLong("Id");
                int category = deletedEntry.getInt("Cat");

                // Convert dates
                long startTs = deletedEntry.optLong("Pdt");
                Date endDate = null;
                String eStr = deletedEntry.optString("e", null);
                if (eStr != null) {
                    endDate = BCDateUtils.getDateFormat_statusEndTime().parse(eStr);
                }
                long endTs = endDate != null ? BCDateUtils
                        .getDayTimeStampFromDate(endDate) : 0;
                // lastDayTS is reused here as the pending day for deletions, and it feeds the
                // final flush.
                lastDayTS = (BCPreferences.reportOnStartTime(category) ? startTs
                        : endTs);
                long previousDayTS = (BCPreferences
                        .reportOnStartTime(category) ? endTs : startTs);

                // Kid info
                long kidId = deletedEntry.getLong("Kid");
                if (kid == null || kid.kidId != kidId) {
                    kid = activeUser.getKid(kidId);
                    kidLocalInfo = kid == null ? null : kid
                            .getLocalInfo();
                    debugStr += "y";
                }

                if (previousKid == null) {
                    previousKidLocalInfo = kidLocalInfo;
                    previousKid = kid;
                }

                if (kidId == activeKidIdLong) {
                    response++;
                }

                long statusTS = deletedEntry.optLong("ms");
                // Unlike the entry loop, the timestamp is only updated when the kid is known.
                if (kid != null && statusTS > kidLocalInfo.statusServerTS) {
                    kidLocalInfo.statusServerTS = statusTS;
                    kidLocalInfo.statusLastRefreshDate = new Date();
                }

                if (kidLocalInfo != null) {
                    boolean deleted = kidLocalInfo.deleteEntry(statusId, 0,
                            lastDayTS, previousDayTS, category, false);
                    // A deletion of this category not found on its dated days is retried on day 0
                    // and saved at once.
                    if (!deleted && category == BCStatus.SCSTATUS_NEED && lastDayTS != 0) {
                        kidLocalInfo.deleteEntry(statusId, 0, 0, 0, category,
                                true);
                    }
                    if (previousKid.kidId != kidId) {
                        previousKidLocalInfo.save();

                        if (minAffectedDateTS >= 0) {
                            previousKidLocalInfo.saveEntriesForDay(minAffectedDateTS,
                                    new StringBuilder().append("#8#")
                                            .append(debugStr).toString());
                        }
                        previousKidLocalInfo = kidLocalInfo;
                        previousKid = kid;
                    } else if (minAffectedDateTS >= 0
                            && lastDayTS != minAffectedDateTS) {
                        previousKidLocalInfo.saveEntriesForDay(minAffectedDateTS, "#9#"
                                + debugStr);
                    }

                    // Set even to 0, so the day 0 list can become the pending day.
                    minAffectedDateTS = lastDayTS;
                }
			}
            catch (JSONException e) {
                BCUtils.log(Level.SEVERE,
                        "Exception when parsing deleted list", e);
            }
            catch (ParseException e) {
                BCUtils.log(Level.SEVERE,
                        "Exception when parsing deleted list", e);
            }
        }

		// Only the last kid seen is flushed here; earlier kids were saved when the kid changed.
		// The raw arrays are appended to debugStr so any error report from the final save includes
		// the payload.
		if (kidLocalInfo != null) {
			kidLocalInfo.save();
			
			if (statusArray != null) {
				debugStr += " " + statusArray.toString();
			}
			if (deletedList != null) {
				debugStr += " " + deletedList.toString();
			}
			
            // -1 means no day is pending, as when only milk stash entries were processed.
            if (lastDayTS >= 0) {
				kidLocalInfo.saveEntriesForDay(lastDayTS, debugStr);
			}
		}

		return response;
	}

	/**
	 * Applies a refresh for one kid. It returns -1 on an error response or a missing kidId, 1 for
	 * a single "changedEntry", and otherwise the lengths of the "list" and "deleted" arrays added
	 * together, counting entries that failed to parse. Changed days go into a set, so each is
	 * saved once in a batch at the end.
	 */
	public int handleStatusRefreshQuery(JSONObject obj) {
		if (obj==null || obj.has("Error")) {
			return -1;
		}
		
		long kidId = 0;
		try {
			kidId = obj.getLong("kidId");
		}
		catch (JSONException e) {
			BCUtils.log(Level.SEVERE, "Exception when getting kidId", e);
			return -1;
		}
		
		// A single changed entry comes in the "changedEntry" field instead of a "list"
		if (obj.has("changedEntry")) {
			// A single changed entry is inserted and saved immediately, and the users, staff and
			// tsn fields are not read.
			BCStatus status = new BCStatus(kidId);
			try {
				status.setFromJSON(obj.getJSONObject("changedEntry"));
			}
			catch (ParseException e) {
				BCUtils.log(Level.SEVERE, "Exception when parsing ChangedEntry", e);
				return -1;
			}
			catch (JSONException e) {
				BCUtils.log(Level.SEVERE, "Exception when parsing ChangedEntry", e);
				return -1;
			}

			insertOrReplace(status, true);
			return 1;
		}

		// 0 when absent, which leaves statusServerTS unchanged below.
		long serverTimeStamp = obj.optLong("tsn", 0);

        BCStatus.addUsers(obj.optJSONArray("users"));
        BCStatus.addStaff(obj.optJSONArray("staff"));

        JSONArray statusArray = obj.optJSONArray("list");
		// A set, so several entries on the same day cause one save.
		HashSet<Long> daysToSave = new HashSet<Long>();
        int nbOfEntriesToParse = (statusArray == null) ? 0 : statusArray
                .length();
		for (int i = 0; i < nbOfEntriesToParse; i++) {
			BCStatus status = new BCStatus(kidId);
			
			try{
			    status.setFromJSON(statusArray.getJSONObject(i));
			}
            catch (ParseException e) {
                BCUtils.log(Level.SEVERE, "Exception when parsing entry", e);
                continue;
            }
            catch (JSONException e) {
                BCUtils.log(Level.SEVERE, "Exception when parsing entry", e);
                continue;
            }
			    
		    // -1 for milk stash entries, which the check below leaves out of the set.
		    long dayTS = insertOrReplace(status, false);
			
			// The same handling of this category's special entries as in the multi-kid handler;
			// the start-date case marks day 0 for saving instead of saving it at once.
			if (status.category == BCStatus.SCSTATUS_NEED  && status.startDate > 0) {
				deleteEntriesForSpecialCategories(status);
				daysToSave.add(new Long(0));
			}
			else if (status.category == BCStatus.SCSTATUS_NEED && status.startDate == 0) {
                Calendar calFromDate = Calendar.getInstance();
                long newDayTimeStamp = BCDateUtils
                        .getDayTimeStampFromCalendar(calFromDate);
                calFromDate.add(Calendar.DATE, -1);
                long previousDayTS = BCDateUtils
                        .getDayTimeStampFromCalendar(calFromDate);
                deleteEntry(status.statusId, status.localId, newDayTimeStamp, previousDayTS,
                        status.category, true);
			}

            if (dayTS >= 0) {
				daysToSave.add(dayTS);
			}
		}
		
	
	// Parse for deleted entries
		JSONArray deletedList = obj.optJSONArray("deleted");
        int nbOfDeletedToParse = (deletedList == null) ? 0 : deletedList
                .length();
        for (int i = 0; i < nbOfDeletedToParse; i++) {
            try {
                JSONObject deletedEntry = deletedList.getJSONObject(i);
                long statusId = deletedEntry.getLong("Id");
                int category = deletedEntry.getInt("Cat");

                // Convert dates
                long startTs = deletedEntry.optLong("Pdt");
                Date endDate = null;
                String eStr = deletedEntry.optString("e", null);
                if (eStr != null) {
                    endDate = BCDateUtils.getDateFormat_statusEndTime().parse(eStr);
                }
                long endTs = (endDate != null) ? BCDateUtils
                        .getDayTimeStampFromDate(endDate) : 0;
                long dayTS = (BCPreferences.reportOnStartTime(category) ? startTs
                        : endTs);
                long previousDayTS = (BCPreferences
                        .reportOnStartTime(category) ? endTs : startTs);

                // Deletions are not saved here, and their day is added to the set even when
                // nothing was removed.
                boolean deleted = deleteEntry(statusId, 0, dayTS, previousDayTS, category, false);
                if (!deleted && category == BCStatus.SCSTATUS_NEED && dayTS != 0) {
                    if (deleteEntry(statusId, 0, 0, 0, category, false)) {
                        daysToSave.add(0L);
                    }
                }
                // Added unconditionally, so a day that was not found is still saved.
                daysToSave.add(dayTS);
            }
            catch (JSONException e) {
                BCUtils.log(Level.SEVERE, "Exception when parsing deleted list", e);
            }
            catch (ParseException e) {
                BCUtils.log(Level.SEVERE, "Exception when parsing deleted list", e);
            }
        }
		
		// Update the tsn field
		if (serverTimeStamp > 0) {
			// The refresh date is updated on every call that reaches this point, while tsn is
			// applied only when positive.
			statusServerTS = serverTimeStamp;
		}
		statusLastRefreshDate = new Date();
		
		// Batch mode makes saveEntriesForDay defer month counts until endBatchSave writes one per
		// month.
		beginBatchSave();
		for (Long oneDayTS:daysToSave) {
			saveEntriesForDay(oneDayTS.longValue(), "#10#");
		}
		endBatchSave();
		
		if (nbOfDeletedToParse > 0 || serverTimeStamp > 0) {// We check it because we don't want to always write / read the file
			save();
		}
		
		
		// Counts array lengths, not successful changes.
		return nbOfEntriesToParse + nbOfDeletedToParse;
	}
	
	/**
	 * Applies timers pushed by the server. It skips timers sent from this device's uuid,
	 * categories not set to synchronise, and timers this device still has to send. Consecutive
	 * timers for the same kid share one local info, whose timers are saved when the kid changes
	 * and at the end. The UI is notified when the active kid's timer screen is on top.
	 */
	public static void handleTimerRefreshQuery(JSONObject obj) throws JSONException {
        JSONArray timerArray = obj.optJSONArray("timers");
        int nbOfEntriesToParse = (timerArray == null) ? 0 : timerArray.length();
        if (nbOfEntriesToParse==0) { // Optimization: check if we have something to parse
            return;
        }
        
		BCKid activeKid = BCKid.getActiveKid();		
		long activeKidIdLong = (activeKid==null) ? 0 : activeKid.kidId;

		BCUser activeUser = BCUser.getActiveUser();
		BCKidLocalInfo kidLocalInfo = null;
		String uuid = BCPreferences.getDeviceUUID();
		BCUtils.log(Level.INFO, "uuid: " + uuid);
		
		if (activeUser==null) {
			return;
		}
		
		for (int i = 0; i < nbOfEntriesToParse; i++) {
			JSONObject oneTimerObj = timerArray.getJSONObject(i);

			// A timer carrying this device's uuid is ignored.
			if (uuid.equals(oneTimerObj.optString("uuid", ""))) {
				continue;
			}
			
			long kidId = oneTimerObj.optLong("kid");
			// Kid ids are read from "kid" or, when that is 0 or missing, from "Kid".
			if (kidId==0) kidId = oneTimerObj.optLong("Kid");
			int categoryId = oneTimerObj.getInt("tid");
			// A change still waiting to be sent from this device takes priority over the server's
			// copy.
			if (!BCPreferences.isSynchronizeTimers(categoryId)
			        || BCSynchronizer.getSynchronizer().isTimerToBeSent(categoryId, kidId)) {
			    continue;           // doesn't replace timer if already changed by us on this device
			}
			// Timers of the previous kid are saved before switching to another kid's local info.
			if (kidLocalInfo==null || kidId != kidLocalInfo.kidId) {
				if (kidLocalInfo!=null) {
					kidLocalInfo.saveTimers();
				}
				BCKid kid = activeUser.getKid(kidId);
				kidLocalInfo = kid==null ? null : kid.getLocalInfo();
			}
			
            int timerId = BCTimer
                    .getTimerIdForCategory(categoryId);
            // A missing "s" clears the timer; otherwise a new timer is built from the whole
            // object.
            String timerToParse = oneTimerObj.optString("s", null);
            if (kidLocalInfo != null) {
                if (timerToParse == null) {
                    kidLocalInfo.setTimer(null, timerId);
                } else {
                    BCTimer timer = new BCTimer();
                    timer.init(oneTimerObj);
                    kidLocalInfo.setTimer(timer, timerId);
                }
            }
			
			// Only the active kid's change reaches an open timer screen.
			if (kidId == activeKidIdLong && BCActivity.topMostActivity instanceof PostGenericWithTimerLayout2) {
                ((PostGenericWithTimerLayout2) BCActivity.topMostActivity)
                        .onTimerChangedNotification(timerId);
			}
		}
		
		// Saves the last kid handled; kids seen earlier were saved on each switch.
		if (kidLocalInfo!=null) {
			kidLocalInfo.saveTimers();
		}
	}
	
	/**
	 * Returns the category list held in listWrapper, or null for categories without one. The
	 * wrapper is loaded lazily and replaced by an empty one when loading returns null. Lists other
	 * than medicine are created only when createIfNull is true.
	 */
	public ArrayList<BCStatus> getListForCategory(int category, boolean createIfNull) {
		if (listWrapper == null) {
			// The load toggles the static flag BCStatus.version10EventIdBug, so the lock on
			// BCStatus.class keeps concurrent loads from seeing each other's setting.
			synchronized (BCStatus.class) {
				try {
					BCStatus.version10EventIdBug = false;
					listWrapper = BCStatusListWrapper.loadFromFile(kidId);
				} catch (Exception e) {
					// Any exception from the first load triggers a second attempt with the flag
					// set; an exception from that attempt propagates.
					BCStatus.version10EventIdBug = true;
					listWrapper = BCStatusListWrapper.loadFromFile(kidId);
				}
			}
			
			if (listWrapper==null) {
				listWrapper = new BCStatusListWrapper();
			}
		}
		
		// Sub-categories are normalised first, so they share their parent's list.
		category = BCStatus.normalizeCategory(category);
		
		if (category == BCStatus.SCSTATUS_VACCINE) {
			if (listWrapper.vaccineList==null) {
				if (createIfNull) {
					listWrapper.vaccineList = new ArrayList<BCStatus>();
				}
			}
			return listWrapper.vaccineList;
		}
		
		if (category == BCStatus.SCSTATUS_HEIGHT) {
			if (listWrapper.heightList==null) {
				if (createIfNull) {
					listWrapper.heightList = new ArrayList<BCStatus>();
				}
			}
			return listWrapper.heightList;
		}
		
		if (category == BCStatus.SCSTATUS_WEIGHT) {
			if (listWrapper.weightList==null) {
				if (createIfNull) {
					listWrapper.weightList = new ArrayList<BCStatus>();
				}
			}
			return listWrapper.weightList;
		}
		
		if (category == BCStatus.SCSTATUS_HEADSIZE) {
			if (listWrapper.headSizeList==null) {
				if (createIfNull) {
					listWrapper.headSizeList = new ArrayList<BCStatus>();
				}
			}
			return listWrapper.headSizeList;
		}
		
		if (category == BCStatus.SCSTATUS_MILESTONE) {
			if (listWrapper.milestoneList==null) {
				if (createIfNull) {
					listWrapper.milestoneList = new ArrayList<BCStatus>();
				}
			}
			return listWrapper.milestoneList;
		}
		
		if (category == BCStatus.SCSTATUS_TEMPERATURE) {
			if (listWrapper.temperatureList==null) {
				if (createIfNull) {
					listWrapper.temperatureList = new ArrayList<BCStatus>();
				}
			}
			return listWrapper.temperatureList;
		}
		
		if (category == BCStatus.SCSTATUS_SICKNESS) {
			if (listWrapper.healthList==null) {
				if (createIfNull) {
					listWrapper.healthList = new ArrayList<BCStatus>();
				}
			}
			return listWrapper.healthList;
		}
		
		// When absent, the medicine list is built by a full scan of category 1500, and that scan
		// never returns null. The list is therefore created even when createIfNull is false, and
		// saved through the scan's save().
		if (category == BCStatus.SCSTATUS_MEDICINE) {
			if (listWrapper.medicineList==null) {
				listWrapper.medicineList = createFullListForCategory(1500);
				if (listWrapper.medicineList==null) {
					if (createIfNull) {
						listWrapper.medicineList = new ArrayList<BCStatus>();
					}
				}
			}
			return listWrapper.medicineList;
		}
		
		if (category == BCStatus.SCSTATUS_PHOTO) {
			if (listWrapper.photoList==null) {
				if (createIfNull) {
					listWrapper.photoList = new ArrayList<BCStatus>();
				}
			}
			return listWrapper.photoList;
		}
		
		if (category == BCStatus.SCSTATUS_DIARY) {
			if (listWrapper.diaryList==null) {
				if (createIfNull) {
					listWrapper.diaryList = new ArrayList<BCStatus>();
				}
			}
			return listWrapper.diaryList;
		}
		
		if (category == BCStatus.SCSTATUS_INCIDENT) {
            if (listWrapper.incidentList == null) {
                if (createIfNull) {
                    listWrapper.incidentList = new ArrayList<BCStatus>();
                }
            }
            return listWrapper.incidentList;
        }
		
		if (category == BCStatus.SCSTATUS_DOCTORVISIT) {
            if (listWrapper.doctorVisitList == null) {
                if (createIfNull) {
                    listWrapper.doctorVisitList = new ArrayList<BCStatus>();
                }
            }
            return listWrapper.doctorVisitList;
        }
		
		// Callers such as addEntryToSpecialList and removeEntry do nothing when given null.
		return null;
	}
	
	/**
	 * Day lists are kept newest first by insertOrReplace, so the first match is the latest entry
	 * of the normalised category that day. A feed query also matches bib, eating and nursing
	 * entries.
	 */
	public BCStatus lastStatusOfCategory(int category, Calendar cal) {
		ArrayList<BCStatus> status = getEntriesForDay(BCDateUtils.getDayTimeStampFromCalendar(cal));
		int nnCat = BCStatus.normalizeCategory(category);

        for (BCStatus oneStatus : status) {
			// Both sides are normalised, unlike lastExactStatusOfCategory, which compares raw
			// codes.
			if (BCStatus.normalizeCategory(oneStatus.category) == nnCat || (nnCat == BCStatus.SCSTATUS_FEED && (oneStatus.category == BCStatus.SCSTATUS_BIB || oneStatus.category == BCStatus.SCSTATUS_EATING || oneStatus.category == BCStatus.SCSTATUS_NURSING))) {
				return oneStatus;
			}
		}
		
		return null;
	}
	
	/**
	 * The same as the Calendar overload of lastStatusOfCategory, but categories are compared
	 * exactly, with only the feed group widened.
	 */
	public BCStatus lastExactStatusOfCategory(int category, Calendar cal) {
		ArrayList<BCStatus> status = getEntriesForDay(BCDateUtils.getDayTimeStampFromCalendar(cal));
        for (BCStatus oneStatus : status) {
			if (oneStatus.category == category || (category == BCStatus.SCSTATUS_FEED && (oneStatus.category == BCStatus.SCSTATUS_BIB || oneStatus.category == BCStatus.SCSTATUS_EATING || oneStatus.category == BCStatus.SCSTATUS_NURSING))) {
				return oneStatus;
			}
		}
		
		return null;
	}
	
	/**
	 * Scans today plus nbDays earlier days, so 0 means today only. Bowel-movement diaper codes
	 * count as diapers and sleep-stop counts as sleep; other codes must match exactly.
	 */
	public List<BCStatus> getAllStatusOfCategory(int category, int nbDays) {

        List<BCStatus> list = new ArrayList<BCStatus>();
        Calendar cal = Calendar.getInstance();

        for (int i = 0; i <= nbDays; i++) {
            List<BCStatus> entriesForDay = getEntriesForDay(BCDateUtils.getDayTimeStampFromCalendar(cal));
            if (entriesForDay != null && !entriesForDay.isEmpty()) {
                for (BCStatus oneStatus : entriesForDay) {
                    int oneCategory = oneStatus.category;
                    // This mapping is local and narrower than normalizeCategory.
                    if (oneStatus.category == BCStatus.SCSTATUS_DIAPERS_BM || oneStatus.category == BCStatus.SCSTATUS_DIAPERS_BMWET) {
                        oneCategory = BCStatus.SCSTATUS_DIAPERS;
                    } else if (oneStatus.category == BCStatus.SCSTATUS_SLEEP_STOP) {
                        oneCategory = BCStatus.SCSTATUS_SLEEP;
                    }
                    if (oneCategory == category) {
                        list.add(oneStatus);
                    }
                }

            }
            cal.add(Calendar.DAY_OF_YEAR, -1);
        }

        return list;
    }
	
	/**
	 * Collects portfolio entries from cal's day up to, but not including, the day of cal2. It
	 * advances the caller's cal in place and returns nothing when cal is not before cal2.
	 */
	public List<BCStatus> getAllPortfolioStatusBeetweenDate(Calendar cal, Calendar cal2) {
		List<BCStatus> list = new ArrayList<BCStatus>();
		while(cal2.after(cal)) {
			List<BCStatus> entriesForDay = getEntriesForDay(BCDateUtils.getDayTimeStampFromCalendar(cal));
			
			if(entriesForDay != null && !entriesForDay.isEmpty()) {
				for(BCStatus oneStatus : entriesForDay) {
					if(!oneStatus.portfolio) {
						continue;
					}
					list.add(oneStatus);
				}
				
			}
			// cal is moved forward by one day each pass; cal2 stays fixed.
			cal.add(Calendar.DAY_OF_YEAR , 1);
		}
		
		return list;
	}
	
	/**
	 * Both the query and each entry are normalised, so sub-categories match their parent for the
	 * given day.
	 */
	public List<BCStatus> getAllStatusOfCategoryForDay(int category, long date) {
		List<BCStatus> list = new ArrayList<BCStatus>();
		List<BCStatus> entriesForDay = getEntriesForDay(date);
		category = BCStatus.normalizeCategory(category);
		for(BCStatus oneStatus : entriesForDay) {

			int oneCategory = BCStatus.normalizeCategory(oneStatus.category);

			if(oneCategory != category) {
				continue;
			}

			list.add(oneStatus);
		}

		return list;

	}
	
	/**
	 * Returns the latest finished sleep-family entry of the day, skipping sleep starts.
	 */
	public BCStatus lastSleepStatus(Date day) {
		ArrayList<BCStatus> status = getEntriesForDay(BCDateUtils.getDayTimeStampFromDate(day));
        for (BCStatus oneStatus : status) {
			if (oneStatus.category != BCStatus.SCSTATUS_SLEEP_START && BCStatus.normalizeCategory(oneStatus.category) == BCStatus.SCSTATUS_SLEEP) {
				return oneStatus;
			}
		}
		
		return null;
	}
	
	/**
	 * A non-empty category list wins, and its first element is the newest because
	 * addEntryToSpecialList keeps them newest first. Otherwise today is scanned, then up to
	 * numberOfDaysToCheck earlier days; for example, 3 scans four days.
	 */
	public BCStatus lastStatusOfCategory(int category, int numberOfDaysToCheck) {
		// For medicine this call may trigger a full history scan.
		ArrayList<BCStatus> status = getListForCategory(category, false);
		if (status!=null && status.size()>0) {
			return status.get(0);
		}
		
		Calendar cal = Calendar.getInstance();
		
		BCStatus response = lastStatusOfCategory(category, cal);
		if (response!=null) {
			return response;
		}
		
		while (numberOfDaysToCheck>0) {
			numberOfDaysToCheck--;
			cal.add(Calendar.DATE, -1);
			response = lastStatusOfCategory(category, cal);
			if (response!=null) {
				return response;
			}
		}
		
		return null;
	}
	
	/**
	 * Like lastStatusOfCategory, but the day scans compare categories exactly.
	 */
	public BCStatus lastExactStatusOfCategory(int category, int numberOfDaysToCheck) {
		ArrayList<BCStatus> status = getListForCategory(category, false);
		if (status!=null && status.size()>0) {
			return status.get(0);
		}
		
		Calendar cal = Calendar.getInstance();
		
		BCStatus response = lastExactStatusOfCategory(category, cal);
		if (response!=null) {
			return response;
		}
		
		while (numberOfDaysToCheck>0) {
			numberOfDaysToCheck--;
			cal.add(Calendar.DATE, -1);
			response = lastExactStatusOfCategory(category, cal);
			if (response!=null) {
				return response;
			}
		}
		
		return null;
	}
	
	/**
	 * Day lists are newest first, so whichever of drop-off or pick-up comes first decides; with
	 * neither, or an empty day, the result is false.
	 */
	public boolean recalcCheckedIn() {
		ArrayList<BCStatus> status = getEntriesForDay(BCDateUtils.getDayTimeStampFromDate(new Date()));
		if (status==null || status.size()==0) {
			return false;
		}
		
        for (BCStatus oneStatus : status) {
			if (oneStatus.category == BCStatus.SCSTATUS_DROPOFF) { // Drop Off
				return true;
			}
			
			if (oneStatus.category == BCStatus.SCSTATUS_PICKUP) { // Pick Up
				return false;
			}
		}
		
		return false;
	}
	
	/**
	 * The latest drop-off on the summary day that started before endTS.
	 */
	public BCStatus lastDropOffStatusForSummary(long endTS, long summaryDayTS) {
		ArrayList<BCStatus> status = getEntriesForDay(summaryDayTS);
        for (BCStatus oneStatus : status) {
			if (oneStatus.category == BCStatus.SCSTATUS_DROPOFF && oneStatus.getStartTime().getTimeTS()<endTS) {// Drop Off
				return oneStatus;
			}
		}
		
		return null;
	}
	
	/**
	 * A pick-up met before any drop-off or room change means the kid is out, so null is returned.
	 */
	public BCStatus lastInOutStatusToday() {
		ArrayList<BCStatus> status = getEntriesForDay(BCDateUtils.getDayTimeStampFromDate(new Date()));
        for (BCStatus oneStatus : status) {
			if (oneStatus.category == BCStatus.SCSTATUS_DROPOFF || oneStatus.category == BCStatus.SCSTATUS_CHANGEROOM) {
				return oneStatus;
			}
			if (oneStatus.category == BCStatus.SCSTATUS_PICKUP) {// Pick Up
				return null;
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the newest drop-off today, whether or not a pick-up follows it.
	 */
	public BCStatus lastDropOffStatusToday() {
		ArrayList<BCStatus> status = getEntriesForDay(BCDateUtils.getDayTimeStampFromDate(new Date()));
        for (BCStatus oneStatus : status) {
			if (oneStatus.category == BCStatus.SCSTATUS_DROPOFF) {// Drop Off
				return oneStatus;
			}
		}
		
		return null;
	}


	/**
	 * Loads up to 366 day lists, creating their month buckets, and matches on statusId alone.
	 */
	public BCStatus findEntryInTheLastYear(long statusId) {
		// Today and the 365 days before it are scanned, newest day first.
		Calendar cal = Calendar.getInstance();
		for (int i = 0; i <= 365; i++) {
			for (BCStatus oneStatus : getEntriesForDay(BCDateUtils.getDayTimeStampFromCalendar(cal))) {
				if (oneStatus.statusId == statusId) {
					return oneStatus;
				}
			}
			cal.add(Calendar.DATE, -1);
		}
		return null;
	}
	/**
	 * True when the kid has at least one entry of this category (its sub-categories count), on any
	 * day from today back to the first entry. Most categories keep no list of their own, so the days
	 * are scanned as createFullListForCategory does.
	 */
	public boolean hasEntry(int category) {
		Date day = new Date();
		// ts is recomputed from the Date after each step back and checked against
		// firstEntryTimeStamp; unlike createFullListForCategory, this does not save.
		for (long ts = BCDateUtils.getDayTimeStampFromDate(day); ts >= firstEntryTimeStamp; ts = BCDateUtils.getDayTimeStampFromDate(day)) {
			ArrayList<BCStatus> entries = getEntriesForDay(ts);
			if (entries != null)
				for (BCStatus s : entries)
					if (s != null && BCStatus.normalizeCategory(s.category) == BCStatus.normalizeCategory(category))
						return true;
			day.setDate(day.getDate() - 1);
		}
		return false;
	}

	/** The kid's teeth entries (category 3600, newest day first), one per tooth id in params. */
	public List<BCStatus> getListTeeth() {
		// Each call scans the whole history and ends in save().
		return createFullListForCategory(3600);
	}

	/**
	 * Scans the full teeth history on every call. The newest matching entry wins because the scan
	 * goes newest day first, and entries with null params are skipped.
	 */
	public BCStatus getStatusForTooth(String toothId) {
		for (BCStatus status : getListTeeth()) {
			if (status.params != null && status.params.equals(toothId)) {
				return status;
			}
		}
		return null;
	}
}
