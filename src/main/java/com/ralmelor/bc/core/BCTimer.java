/*
 * Tracks one timer's state, together with L and R custom counters of which customParam selects the
 * live one. It converts that state to and from Java serialization and a compact JSON form. The
 * timer is idle when startDate is null, running when only startDate is set, and paused when
 * stopDate is also set. Durations are computed on demand from these dates and pausedSeconds. Dates
 * read from JSON are shifted by the gap between the synchronizer's server offset and the offset
 * saved in the object, and static helpers map timer ids to category codes and back and define
 * per-timer maximum durations.
 */
package com.ralmelor.bc.core;

import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.utils.BCUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public class BCTimer implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Timer ids run from 1 to 12, so TIMER_COUNT equals the highest id; getTimerIdForCategory
	 * returns 0 for a category without a timer.
	 */
	public static final int TIMERID_NURSING = 1; 
	public static final int TIMERID_SLEEP = 2;
	public static final int TIMERID_ACTIVITY = 3;
	public static final int TIMERID_MOOD = 4;
	public static final int TIMERID_MILESTONE = 5;
	public static final int TIMERID_DRINK = 6;
	public static final int TIMERID_FOOD = 7;
	public static final int TIMERID_PICKUP = 8;
	public static final int TIMERID_PUMP = 9;
	public static final int TIMERID_POTTY = 10;
	public static final int TIMERID_CUP = 11;
	public static final int TIMERID_INCIDENT = 12;
	public static final int TIMER_COUNT = 12;

	
	
	/**
	 * A non-null stopDate alongside startDate marks a pause, not a finished timer, as isPaused
	 * shows.
	 */
	public Date startDate;
	public Date stopDate;
	/**
	 * Seconds that getDuration subtracts from the elapsed time.
	 */
	public int pausedSeconds;
	public int alarm;
	/**
	 * True makes getCustomLDuration grow from customStart while running; false makes
	 * getCustomRDuration grow instead.
	 */
	public boolean customParam;
	public int customLDuration;
	public int customRDuration;
	public Date customStart;
	public int maxDuration;
	public boolean checkAlarm;
	


	
	/**
	 * In stream layout version 1, checkAlarm is added at the end. readObject must read the fields
	 * in exactly this order, including maxDuration ahead of the custom durations.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		
	    long version = 1;
	    oos.writeLong(version);

	    oos.writeObject(startDate);
	    oos.writeObject(stopDate);
	    oos.writeInt(pausedSeconds);
	    oos.writeInt(alarm);
	    oos.writeBoolean(customParam);
	    oos.writeInt(maxDuration);
	    oos.writeInt(customLDuration);
	    oos.writeInt(customRDuration);
	    oos.writeObject(customStart);
	    oos.writeBoolean(checkAlarm);
	}
	  

	
	private void readObject(ObjectInputStream ois)
	        throws IOException, ClassNotFoundException {
		
		long v = ois.readLong();

        startDate = (Date)ois.readObject();
        stopDate = (Date)ois.readObject();
        pausedSeconds = ois.readInt();
        alarm = ois.readInt();
        customParam = ois.readBoolean();
        maxDuration = ois.readInt();
        customLDuration = ois.readInt();
        customRDuration = ois.readInt();
        customStart = (Date)ois.readObject();
        
        // Version-0 streams end after customStart, so checkAlarm keeps its default false.
        if (v > 0)
        	checkAlarm = ois.readBoolean();
	}	


	
	public boolean isStarted() {
		return (startDate != null) && (stopDate == null);
	}
	
	public boolean isStartedOrPaused() {
		return (startDate != null);
	}
	
	public boolean isPaused() {
		return (startDate != null) && (stopDate != null);
	}

	
	/**
	 * Returns the timer to idle, but customParam and maxDuration are kept.
	 */
	public void clear() {
		BCUtils.log(Level.FINE, "clear timer");
		stopDate = null;
		startDate = null;
		customStart = null;
		customLDuration = 0;
		customRDuration = 0;
		pausedSeconds = 0;
		alarm = 0;
		checkAlarm = false;
	}

	
	/**
	 * Counts seconds up to stopDate when paused or up to now when running, minus pausedSeconds and
	 * clamped at 0. Example: started 10:00:00, paused 10:05:00, pausedSeconds 60 gives 300 - 60 =
	 * 240.
	 */
	public int getDuration() {
		
		if (startDate == null) return 0;
		
		long d;
		if (stopDate != null)
			d = (stopDate.getTime() - startDate.getTime())/1000;
		else
			d = -(startDate.getTime() - new Date().getTime())/1000;
		
		if (pausedSeconds > 0)
			d -= pausedSeconds;
		
		return (int)(d < 0 ? 0 : d);
	}
	
	
	
	public int getCustomLDuration() {
		if (startDate == null) return 0;
		// Adds the live span since customStart only while the L counter is selected and the timer
		// runs; customLDuration 120 with customStart 30 seconds ago returns 150.
		if (customParam && (customStart != null) && (stopDate == null))
			return (int)(customLDuration + (new Date().getTime() - customStart.getTime())/1000);
		else
			return customLDuration;
	}
	
	
	public int getCustomRDuration() {
		if (startDate == null) return 0;
		if (!customParam && (customStart != null) && (stopDate == null))
			return (int)(customRDuration + (new Date().getTime() - customStart.getTime())/1000);
		else
			return customRDuration;
	}
	
	
	public int getCustomDuration() {
		if (customParam)
			return getCustomLDuration();
		return getCustomRDuration();
	}
	
	
	/**
	 * Created once and shared by all formatting and parsing here; the pattern keeps whole seconds,
	 * so milliseconds are lost on a JSON round trip.
	 */
	static SimpleDateFormat _dateFormat;
	
	static SimpleDateFormat getDateFormat() {
		if (_dateFormat == null) {
	    	_dateFormat = new SimpleDateFormat("M/d/yyyy HH:mm:ss");
		}
		
		return _dateFormat;
	}
	
	
	/**
	 * Writes only set values. alarm, maxDuration and checkAlarm are not included, so a timer
	 * filled by init keeps its existing values for them.
	 */
	public JSONObject getJSONObject() throws JSONException {
		JSONObject jo = new JSONObject();
		
		if (startDate != null)
			jo.putOpt("s", getDateFormat().format(startDate));
		
		if (pausedSeconds > 0)
			jo.putOpt("ps", pausedSeconds);
		
		if (customParam)
			jo.putOpt("cp", "1");
			
		if (customLDuration > 0)
			jo.putOpt("cl", customLDuration);

		if (customRDuration > 0)
			jo.putOpt("cr", customRDuration);

		if (customStart != null)
			jo.putOpt("cs", getDateFormat().format(customStart));
		
		if (stopDate != null)
			jo.putOpt("e", getDateFormat().format(stopDate));
		
		return jo;
	}
	
	
	/**
	 * Parses a string in the format that getJSONObject writes and shifts it by deltaServerTime
	 * milliseconds; empty or unparsable input gives null, and parse errors are logged.
	 */
	private Date scanDateTimeFromDico(String dt, long deltaServerTime)
	{
		try {
			if (dt == null || dt.length() == 0) return null;
			Date d = getDateFormat().parse(dt);
			return new Date (d.getTime() + deltaServerTime); 
			
		} catch (ParseException e) {
			BCUtils.log(Level.SEVERE, "Exception when parsing date", e);
		}

		return null;
	}

	
	
	public void init(JSONObject jo) {
		
		BCSynchronizer sync = BCSynchronizer.getSynchronizer();
		// The server offset minus the stored "diffsys" value, which is 0 if missing. For example,
		// 5000 and 2000 move every date 3000 ms later.
		long deltaServerTime = sync.diffTimeWithServer - jo.optLong("diffsys");
		
		startDate = scanDateTimeFromDico (jo.optString("s"), deltaServerTime);
		pausedSeconds = jo.optInt("ps");
		// getJSONObject writes "cp" as the string "1", which optInt converts back to the number 1.
		customParam = jo.optInt("cp") == 1;
		customLDuration = jo.optInt("cl");
		customRDuration = jo.optInt("cr");
		customStart = scanDateTimeFromDico (jo.optString("cs"), deltaServerTime);
		stopDate = scanDateTimeFromDico (jo.optString("e"), deltaServerTime);
	}
	
	
	


	/**
	 * Any id not listed, including 0, falls through to the same code as TIMERID_NURSING.
	 */
	public static int getCategoryForTimerId(int timerId) {

		switch(timerId)
		{
			case TIMERID_SLEEP:
				return 500;
				
			case TIMERID_ACTIVITY:
				return 700;
				
			case TIMERID_MOOD:
				return 600;
				
			case TIMERID_MILESTONE:
				return 1300;

			case TIMERID_DRINK:
				return 300;

			case TIMERID_FOOD:
				return 200;
				
			case TIMERID_PICKUP:
				return 102;

			case TIMERID_PUMP:
				return 2200;
				
			case TIMERID_POTTY:
				return 2500;
				
			case TIMERID_CUP:
				return 2700;
				
			case TIMERID_INCIDENT:
				return 2900;

			case TIMERID_NURSING:
			default:
				return 350;
		}
	}

	
	

	public static int getTimerIdForCategory(int category)
	{
		// Normalized first so that variants mapped by normalizeCategory share a timer; categories
		// with no case return 0.
		category = BCStatus.normalizeCategory(category);
		switch(category)
		{
			case BCStatus.SCSTATUS_NURSING:
				return TIMERID_NURSING;

			case BCStatus.SCSTATUS_SLEEP:
				return TIMERID_SLEEP;
				
			case BCStatus.SCSTATUS_ACTIVITIES:
				return TIMERID_ACTIVITY;
				
			case BCStatus.SCSTATUS_MOOD:
				return TIMERID_MOOD;
				
			case BCStatus.SCSTATUS_MILESTONE:
				return TIMERID_MILESTONE;

			case BCStatus.SCSTATUS_BIB:
				return TIMERID_DRINK;
				
			case BCStatus.SCSTATUS_EATING:
				return TIMERID_FOOD;

			case BCStatus.SCSTATUS_PICKUP:
				return TIMERID_PICKUP;
				
			case BCStatus.SCSTATUS_PUMPING:
				return TIMERID_PUMP;

			case BCStatus.SCSTATUS_POTTY:
				return TIMERID_POTTY;
				
			case BCStatus.SCSTATUS_CUP:
				return TIMERID_CUP;

			case BCStatus.SCSTATUS_INCIDENT:
				return TIMERID_INCIDENT;
		}
		
		return 0;
	}
	
	
	/**
	 * Limits are built from 3600-second hours: 3600 * 3 = 10800 (three hours), 3600 * 24 = 86400
	 * (one day), and the pickup limit 3600 * 24 * 3 = 259200 (three days).
	 */
	public static final int CUPTIMER_MAXDURATION = 3600 * 3;
	public static final int POTTYTIMER_MAXDURATION = 3600 * 3;
	public static final int NURSINGTIMER_MAXDURATION = 3600 * 3;
	public static final int ACTIVITYTIMER_MAXDURATION = 3600 * 24;
	public static final int SLEEPTIMER_MAXDURATION = 3600 * 24;
	public static final int INCIDENTTIMER_MAXDURATION = 3600 * 24;
	public static final int PICKUPTIMER_MAXDURATION = 3600 * 24 * 3;
	public static final int MOODTIMER_MAXDURATION = 3600 * 24;
	public static final int MILESTONETIMER_MAXDURATION = 3600 * 24;
	public static final int FOODTIMER_MAXDURATION = 3600 * 3;
	public static final int DRINKTIMER_MAXDURATION = 3600 * 3;
	public static final int PUMPTIMER_MAXDURATION = 3600 * 3;
}
