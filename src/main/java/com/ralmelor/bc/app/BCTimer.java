/*
 * Models one activity timer as a start instant, an optional stop instant that marks a pause, a
 * count of paused seconds, and a split left/right duration. The state is read from the two dates:
 * no start means idle, a start alone means running, and both mean paused. Elapsed values are not
 * stored; they are computed against the current clock when read. The timer is saved through Java
 * serialization with a leading version number. It also travels through a compact JSON form whose
 * dates are shifted by the server clock offset when read in, and static helpers map timer ids to
 * status categories.
 */
package com.ralmelor.bc.app;

import com.ralmelor.bc.core.BCStatus;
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
	 * Number of timer kinds; the ids below run from 1 to this count.
	 */
	public static final int TIMER_COUNT = 12;
	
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

	/**
	 * An id outside 1..12 matches no case and keeps the initial value, so it yields the nursing
	 * category.
	 */
	public static int getCategoryForTimerId(int timerId){
		int category = BCStatus.SCSTATUS_NURSING;//nursing
		switch(timerId){
			case TIMERID_NURSING:
				category = BCStatus.SCSTATUS_NURSING;
				break;	
			case TIMERID_SLEEP:
				category = BCStatus.SCSTATUS_SLEEP;
				break;	
			case TIMERID_ACTIVITY:
				category = BCStatus.SCSTATUS_ACTIVITIES;
				break;	
			case TIMERID_MOOD:
				category = BCStatus.SCSTATUS_MOOD;
				break;	
			case TIMERID_MILESTONE:
				category = BCStatus.SCSTATUS_MILESTONE;
				break;	
			case TIMERID_DRINK:
				category = BCStatus.SCSTATUS_BIB;
				break;	
			case TIMERID_FOOD:
				category = BCStatus.SCSTATUS_EATING;
				break;	
			case TIMERID_PICKUP:
				category = BCStatus.SCSTATUS_PICKUP;
				break;	
			case TIMERID_PUMP:
				category = BCStatus.SCSTATUS_PUMPING;
				break;	
			case TIMERID_POTTY:
				category = BCStatus.SCSTATUS_POTTY;
				break;	
			case TIMERID_CUP:
				category = BCStatus.SCSTATUS_CUP;
				break;	
			case TIMERID_INCIDENT:
				category = BCStatus.SCSTATUS_INCIDENT;
				break;	
		}
		return category;
	}
	/**
	 * The category is normalized first so that variant categories reach the same timer; an
	 * unmatched category returns 0, which lies outside the 1..12 id range.
	 */
	public static int getTimerIdForCategory(int category){
		int timerId = 0;
		switch(BCStatus.normalizeCategory(category)){
			case BCStatus.SCSTATUS_NURSING:
				timerId = TIMERID_NURSING;
				break;	
			case BCStatus.SCSTATUS_SLEEP:
				timerId = TIMERID_SLEEP;
				break;	
			case BCStatus.SCSTATUS_ACTIVITIES:
				timerId = TIMERID_ACTIVITY;
				break;	
			case BCStatus.SCSTATUS_MOOD:
				timerId = TIMERID_MOOD;
				break;	
			case BCStatus.SCSTATUS_MILESTONE:
				timerId = TIMERID_MILESTONE;
				break;	
			case BCStatus.SCSTATUS_BIB:
				timerId = TIMERID_DRINK;
				break;	
			case BCStatus.SCSTATUS_EATING:
				timerId = TIMERID_FOOD;
				break;	
			case BCStatus.SCSTATUS_PICKUP:
				timerId = TIMERID_PICKUP;
				break;	
			case BCStatus.SCSTATUS_PUMPING:
				timerId = TIMERID_PUMP;
				break;	
			case BCStatus.SCSTATUS_POTTY:
				timerId = TIMERID_POTTY;
				break;	
			case BCStatus.SCSTATUS_CUP:
				timerId = TIMERID_CUP;
				break;	
			case BCStatus.SCSTATUS_INCIDENT:
				timerId = TIMERID_INCIDENT;
				break;	
		}
		return timerId;
	}


	
	/**
	 * Null when the timer is idle; set, with stopDate null, while it runs.
	 */
	public Date startDate;
	/**
	 * Non-null while paused: the moment the pause began, which getDuration uses in place of the
	 * current time.
	 */
	public Date stopDate;
	/**
	 * Seconds spent paused, subtracted from the raw start-to-end span in getDuration.
	 */
	public int pausedSeconds;
	public int alarm = 0;
	public int customLDuration; //can be used for left duration
	public int customRDuration;
	
	/**
	 * Selects the live side: true adds running time since customStart to the left total, false to
	 * the right total.
	 */
	public boolean customParam;
	public int maxDuration;
	/**
	 * Moment the live side last began counting; the custom getters add the seconds since then when
	 * read.
	 */
	public Date customStart;
	public boolean checkAlarm;


	
	/**
	 * Field order must match readObject exactly; the leading long is a format version so
	 * readObject can tell which trailing fields exist.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeLong(1l); //version
		
		out.writeObject(startDate); 
		out.writeObject(stopDate); 
		out.writeInt(pausedSeconds);

		out.writeInt(alarm);
		out.writeBoolean(customParam);
		out.writeInt(maxDuration);
		out.writeInt(customLDuration);
		out.writeInt(customRDuration);
		out.writeObject(customStart); 
		out.writeBoolean(checkAlarm); 
	}

	/**
	 * Reads in writeObject's order; checkAlarm exists only when the version is above 0, so a
	 * version-0 stream leaves it false.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		long version = in.readLong();

		startDate = (Date)in.readObject();
		stopDate = (Date)in.readObject();		
		pausedSeconds = in.readInt();
		
		alarm = in.readInt();
		customParam = in.readBoolean();
		maxDuration = in.readInt();
		customLDuration = in.readInt();
		customRDuration = in.readInt();
		customStart = (Date)in.readObject(); 

		if(version>0)
			checkAlarm = in.readBoolean(); 
	}
	
	
	public boolean isStarted(){
		return (startDate!=null) && (stopDate==null);//started
	}
	
	public boolean isStartedOrPaused(){
		return (startDate!=null);//started or paused
	}

	public boolean isPaused(){
		return (startDate!=null) && (stopDate!=null);//paused
	}

	/**
	 * Returns the timer to idle; customParam and maxDuration keep their values.
	 */
	public void clear(){
		BCUtils.log(Level.FINE, "clear timer");
		this.startDate=null;
		this.stopDate=null;
		
		this.customStart=null;
		this.customLDuration=0;
		this.customRDuration=0;
		
		pausedSeconds = 0;
		
		alarm=0;
		checkAlarm = false;
	}
	
	/**
	 * Elapsed seconds are the stop time (or now) minus the start, less pausedSeconds, clamped at
	 * 0. For example, a start at 10:00:00, a pause at 10:05:00 and 60 paused seconds give 300 - 60
	 * = 240.
	 */
	public int getDuration(){
		
		if(startDate==null)
			return 0;
		
		long interval;
		if(stopDate!=null){ //timer is paused
			interval = (stopDate.getTime()-startDate.getTime())/1000;
		}else{
			Date curDate = new Date();
			// Equals (now - start) / 1000; integer division drops the leftover milliseconds.
			interval = -(startDate.getTime()-curDate.getTime())/1000;
		}
		if(pausedSeconds>0)
			interval-=pausedSeconds;
		
		// Covers paused seconds larger than the span, or a start date later than now.
		if(interval<0)
			interval = 0;
		
		return (int)interval;
	}
	
	//considering current timer
	public int getCustomLDuration(){
		if(startDate==null)
			return 0;

		// The left side grows only when customParam is true, customStart is set and the timer is
		// not paused. For example, customLDuration 120 with customStart 30 seconds ago gives 150.
		if(  (customParam) && (customStart!=null) && (stopDate==null) ){
			Date curDate = new Date();
			int d = (int)((curDate.getTime()-customStart.getTime())/1000);
			return customLDuration+d;
		}else{
			return customLDuration;
		}
	}
	
	public int getCustomRDuration(){
		if(startDate==null)
			return 0;

		// Mirror of the left case, live only when customParam is false.
		if(  (!customParam) && (customStart!=null) && (stopDate==null) ){
			Date curDate = new Date();
			int d = (int)((curDate.getTime()-customStart.getTime())/1000);
			return customRDuration+d;
		}else{
			return customRDuration;
		}
	}
	

	/**
	 * Reports whichever side customParam marks as live.
	 */
	public int getCustomDuration(){
		return customParam?getCustomLDuration():getCustomRDuration();
	}

	/**
	 * A lazily built formatter shared by getJSONObject and init, so written and parsed dates use
	 * one pattern; whole seconds only, so milliseconds are lost in the round trip.
	 */
	static SimpleDateFormat _dateFormat = null;
	static SimpleDateFormat getDateFormat(){
		if(_dateFormat==null){
			_dateFormat = new SimpleDateFormat("M/d/yyyy HH:mm:ss");
		}
		return _dateFormat; 
	}

	/**
	 * Emits only fields that differ from their defaults, under the short keys init reads back;
	 * alarm, maxDuration and checkAlarm are left out.
	 */
	public JSONObject getJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		if(startDate!=null)
			json.putOpt("s",getDateFormat().format(startDate));
		if(pausedSeconds>0)
			json.putOpt("ps",pausedSeconds);
		// Written as the string "1"; init reads it with optInt, which org.json converts from a
		// numeric string.
		if(customParam)
			json.putOpt("cp","1");
		if(customLDuration>0)
			json.putOpt("cl",customLDuration);
		if(customRDuration>0)
			json.putOpt("cr",customRDuration);
		if(customStart!=null)
			json.putOpt("cs",getDateFormat().format(customStart));
		if(stopDate!=null)
			json.putOpt("e",getDateFormat().format(stopDate));

		return json;
	}

	/**
	 * Parses a date in the shared pattern and shifts it by diff milliseconds; a null or empty
	 * string gives null, and a parse failure is logged and gives null.
	 */
	private Date scanDateTimeFromDico(String dateTimeStr, long diff){
		Date dt = null;
		try {
			if ((dateTimeStr != null) && (dateTimeStr.length() != 0)) {

				dt = getDateFormat().parse(dateTimeStr);
				dt = new Date(dt.getTime()+diff);
			}
		}catch (ParseException e) {
			BCUtils.log(Level.SEVERE, "Exception when parsing date", e);
		}
		return dt;
	}
	
	/**
	 * Overwrites every JSON-backed field; a missing key yields 0, false or a null date, so a
	 * partial object clears what it omits. alarm, maxDuration and checkAlarm are untouched.
	 */
	public void init(JSONObject json) {

		
		// shift the received dates by the difference between local and server time offsets
		long systime = json.optLong("diffsys");
		// For example, a local offset of 5000 ms and a received diffsys of 2000 ms move every date
		// forward by 3000 ms; a missing diffsys reads as 0.
		long diff = BCSynchronizer.getSynchronizer().diffTimeWithServer - systime;
		startDate = scanDateTimeFromDico(json.optString("s"), diff);
		pausedSeconds = json.optInt("ps");
		customParam = json.optInt("cp")==1;
		customLDuration = json.optInt("cl");
		customRDuration = json.optInt("cr");

		customStart = scanDateTimeFromDico(json.optString("cs"), diff);
		stopDate = scanDateTimeFromDico(json.optString("e"), diff);
	}
	
	
	/**
	 * Per-kind duration limits, one for each TIMERID constant above.
	 */
	public static final int NURSINGTIMER_MAXDURATION = 10800;
	public static final int SLEEPTIMER_MAXDURATION = 86400;
	public static final int ACTIVITYTIMER_MAXDURATION = 86400;
	public static final int MOODTIMER_MAXDURATION = 86400;
	public static final int MILESTONETIMER_MAXDURATION = 86400;
	public static final int DRINKTIMER_MAXDURATION = 10800;
	public static final int FOODTIMER_MAXDURATION = 10800;
	public static final int PICKUPTIMER_MAXDURATION = 259200;
	public static final int PUMPTIMER_MAXDURATION = 10800;
	public static final int POTTYTIMER_MAXDURATION = 10800;
	public static final int CUPTIMER_MAXDURATION = 10800;
	public static final int INCIDENTTIMER_MAXDURATION = 86400;
}
