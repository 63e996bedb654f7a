/*
 * Manages timed reminders per kid and category. Each reminder is kept in a map from request code
 * to ReminderAlarmData, saved to the "SCReminderAlarms" file, and scheduled as a one-time
 * WorkManager job tagged with that code. load restores the map at startup, rescheduling future
 * reminders and dropping expired ones. The setAlarm entry points first cancel matching reminders,
 * then register the new one through addAlarmDataToMap, then enqueue its job. cancelAlarm removes
 * entries and cancels jobs by tag. Per-kid, per-category reminder settings are stored in
 * BCPreferences under keys built from the kid id and category.
 */
package com.ralmelor.bc.app;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCTimer;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

public class ReminderManager {
	
	/**
	 * Keyed by request code, which is also the WorkManager tag; it stays null until load finds
	 * data or addAlarmDataToMap creates it.
	 */
	static HashMap<Integer, ReminderAlarmData> mapAlarms;
	
	public static void save() {
		BCUtils.writeToFile("SCReminderAlarms", mapAlarms);
	}
	
	/**
	 * Expired entries are dropped only from memory here; the file reflects the removal only after
	 * a later save.
	 */
	public static void load( Context context) {
		
		BCUtils.log(Level.INFO, "Loading ReminderManager data");
		
		mapAlarms = (HashMap<Integer, ReminderAlarmData>) BCUtils.readFromFile("SCReminderAlarms");
		if (mapAlarms != null) {
			long currentTimeMs = System.currentTimeMillis();
		
			Iterator<Map.Entry<Integer, ReminderAlarmData>> iterator = mapAlarms.entrySet().iterator();
			WorkManager workManager = WorkManager.getInstance(context);
			while (iterator.hasNext()){
				Map.Entry<Integer, ReminderAlarmData> item = iterator.next();
				ReminderAlarmData alarmData = item.getValue();
				
				if (alarmData.timeInMs > currentTimeMs) {
					BCUtils.log(Level.INFO, "Add Alarm for " + alarmData.kidName+ " - " +  alarmData.category + " (" + alarmData.timeInMs + ")");
					// alarm still valid

					workManager.cancelAllWorkByTag(String.valueOf(item.getKey()));
					setAlarm(context, alarmData, item.getKey());
				} else {
					BCUtils.log(Level.INFO, "Cancel expired Alarm for " + alarmData.kidName+ " - " +  alarmData.category + " (" + alarmData.timeInMs + ")");
					iterator.remove();
				}
			}
		}
	}
	
	/**
	 * Preference keys take the form "<prefix>-<kidId>-<category>". Unset defaults are: use off,
	 * in/at 0, value 120, from-now 1, and non-stop sound true.
	 */
	public static void setUseReminderAlarm(boolean use, long kidId, int category) {
		BCPreferences.setBooleanSettings("ReminderUser-" + kidId + "-" +  category, use);
	}
	public static boolean  useReminderAlarm(long kidId, int category) {
		return BCPreferences.getBooleanSettings("ReminderUser-" + kidId + "-" + category, false);
	}
	
	public static void setUseDefaultInAt(long kidId, int value, int category) {
		BCPreferences.setLongSettings("ReminderInAt-" + kidId + "-" + category, value);
	}
	public static int  useDefaultInAt(long kidId, int category) {
		return (int)BCPreferences.getLongSettings("ReminderInAt-" + kidId + "-" +  category, 0L);
	}
	
	public static void setDefaultValue(long kidId, int value, int category) {
		BCPreferences.setLongSettings("ReminderValue-" + kidId + "-" + category, value);
	}
	public static int  defaultValue(long kidId, int category) {
		return (int)BCPreferences.getLongSettings("ReminderValue-" + kidId + "-" + category, 120L);
	}
	
	
	public static void setUseFromNow(long kidId, int value, int category) {
		BCPreferences.setLongSettings("ReminderFromNow-" + kidId + "-" + category, value);
	}
	public static int  useFromNow(long kidId, int category) {
		return (int)BCPreferences.getLongSettings("ReminderFromNow-" + kidId + "-" + category, 1L);
	}
	
	public static void setNonStopSound(long kidId, boolean value, int category) {
		BCPreferences.setBooleanSettings("ReminderNonStopSound-" + kidId + "-" + category, value);
	}
	public static boolean nonStopSound(long kidId, int category) {
		return BCPreferences.getBooleanSettings("ReminderNonStopSound-" + kidId + "-" + category, true);
	}
	
	/**
	 * Returns the first unused key from 1 to 999, so 0 is never assigned; with no map yet, it
	 * returns 1.
	 */
	public static int newAvailableRequestCode() {
		if (mapAlarms != null) {
			// startup value at 1 to avoid 0 issue
			for (int i = 1; i < 1000; i++) {
				if (mapAlarms.get(i) == null) {
					return i;
				}
			}
		}
		
		return 1;
	}
	
	/**
	 * Linear scan over all entries; it returns an empty list, never null, when nothing matches.
	 */
	public static List<Integer> getRequestCodeForAlarm(long kidId, int category, boolean isAlarm) {
		List<Integer> requestCodes = new ArrayList<Integer>();
		if (mapAlarms != null) {
			Set<Integer> keys = mapAlarms.keySet();
			
			for (Integer key: keys) {
				ReminderAlarmData alarm = mapAlarms.get(key);
				if (alarm.kidId == kidId && alarm.category == category
						&& alarm.isAlarm == isAlarm) {
					requestCodes.add(key);
				}
			}
		}
		return requestCodes;
	}
	
	/**
	 * Unlike getRequestCodeForAlarm, this returns null instead of an empty list.
	 */
	public static List<ReminderAlarmData> getAlarmData(long kidId, int category, boolean isAlarm) {
		List<ReminderAlarmData> l = new ArrayList<ReminderAlarmData>();
		List<Integer> requestCodes = getRequestCodeForAlarm(kidId, category, isAlarm);
		if (requestCodes != null && mapAlarms != null) {
			for (Integer rc : requestCodes) {
				if (mapAlarms.get(rc) != null)
					l.add(mapAlarms.get(rc));
			}
		}
		return l.isEmpty()?null:l;
	}
	
	/**
	 * A non-alarm reminder reuses the code already held by the same kid and category and
	 * overwrites that entry; that path returns without calling save. Alarms, and the first entry
	 * ever added, always take a new code.
	 */
	public static int addAlarmDataToMap(ReminderAlarmData alarm) {
		if (mapAlarms == null) {
			mapAlarms = new HashMap<Integer, ReminderAlarmData>();
		} else {
			if(!alarm.isAlarm) {
				List<Integer> requestCodeAlarm = getRequestCodeForAlarm(alarm.kidId, alarm.category, alarm.isAlarm);
				if(requestCodeAlarm!=null && !requestCodeAlarm.isEmpty()){
					alarm.requestCode = requestCodeAlarm.get(0);
					mapAlarms.put(alarm.requestCode, alarm);
					return alarm.requestCode; 
				}
			}
		}
		
		// set a new key
		int requestCode = newAvailableRequestCode();
		alarm.requestCode = requestCode;
		mapAlarms.put(requestCode, alarm);
		
		save();
		return requestCode;
	}
	
	public static void setAlarm(Context context, Calendar calendar, long kidId,  String kidName,  
			int category, boolean nonStopSound,  boolean isAlarm, int initialAlarm, boolean checkAlarm) {
		
		// Cancelling first removes the matching entries, so the new reminder replaces rather than
		// joins the old ones for this kid, category and kind.
		cancelAlarm(context, kidId, category, isAlarm);
		ReminderAlarmData alarm = new ReminderAlarmData(kidName, kidId, category, calendar.getTimeInMillis(), initialAlarm, isAlarm, checkAlarm, nonStopSound);
		
		int requestCode = addAlarmDataToMap(alarm);
		setAlarm(context, alarm, requestCode);
	}
	
	/**
	 * Remaining seconds equal timer.alarm×60 minus the elapsed duration; nursing uses the custom
	 * duration. Example: alarm 30 and duration 600 give 1800−600=1200, so it fires 20 minutes from
	 * now.
	 */
	public static void setAlarm(Context context, BCTimer timer, BCKid kid, int category) {
		
		long totalDuration = 0;
		if (category == BCStatus.SCSTATUS_NURSING)
			totalDuration = timer.getCustomDuration();
		else 
			totalDuration = timer.getDuration();
		
		long alarm = timer.alarm*60 - totalDuration;
		
		BCUtils.log(Level.INFO, "setAlarm: " + alarm + "s, kid:" + kid.kidId + " category:" + category);
		
		// A non-positive remainder cancels the alarm unless checkAlarm is set, in which case it is
		// still scheduled with that offset.
		if (alarm <= 0 && !timer.checkAlarm) {
			if (timer != null ) {
				cancelAlarm(context, kid.kidId, category, true);
			}
		} else {
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.SECOND, (int)alarm);
					
			setAlarm(context, calendar, kid.kidId, kid.name, category, false, true, timer.alarm, timer.checkAlarm);
		}
	}

	public static void setAlarm(Context context, ReminderAlarmData alarm, int requestCode) {
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(alarm.timeInMs);
		BCUtils.log(Level.INFO, "setAlarm: " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND) + " " 
		+ alarm.timeInMs+ "ms, kid:" + alarm.kidId + " category:" + alarm.category  + " tag:" + requestCode);

		// Both times are truncated to whole seconds before subtracting. Example: timeInMs 10 500
		// ms ahead gives a delay of about 10 seconds.
		int initialDelay = (int) (alarm.timeInMs / 1000 - (new Date().getTime()/1000));
		Data myData = new Data.Builder()
				.putByteArray("com.ralmelor.reminder.data", BCUtils.serialize(alarm))
				.build();
		
		final Constraints constraints = new Constraints.Builder()
				.build();
		final OneTimeWorkRequest mRequest =
				new OneTimeWorkRequest.Builder(ReminderWorker.class)
						.setInputData(myData)
						.addTag(String.valueOf(requestCode))
						.setInitialDelay(initialDelay, TimeUnit.SECONDS)
						.setBackoffCriteria(BackoffPolicy.EXPONENTIAL,
								10000, TimeUnit.MILLISECONDS)
						.setConstraints(constraints)
						.build();
		WorkManager.getInstance(context).enqueue(mRequest);
	}
	
	/**
	 * Each matching code has its job cancelled and its entry removed; the file is rewritten only
	 * when something was removed.
	 */
	public static void cancelAlarm(Context context, long kidId, int category, boolean isAlarm) {
		
		List<Integer> requestCodes = getRequestCodeForAlarm(kidId, category, isAlarm);
		WorkManager workManager = WorkManager.getInstance(context);
		
		if (requestCodes != null && !requestCodes.isEmpty()) {
			BCUtils.log(Level.INFO, "cancelAlarm, kid:" + kidId + " category:" + category);
			for (Integer rc: requestCodes) {
				BCUtils.log(Level.INFO, "cancelAlarm, tag: " + rc);
				workManager.cancelAllWorkByTag(String.valueOf(rc));
				mapAlarms.remove(rc);
			}
			save();
		}
		
	}
	
	/**
	 * Codes start at 1, so 0 marks data never registered in the map. The removal is not saved
	 * here.
	 */
	public static void notificationRaised(ReminderAlarmData alarmData) {
		if (alarmData.requestCode != 0) {
			mapAlarms.remove(alarmData.requestCode);
		}
	}

	/**
	 * Old reminders in Russian get dedicated strings per category. In every other case, eating
	 * uses the solid-food string and the rest use the generic category label.
	 */
	static public String getReminderTextForKey(int category, boolean isOldReminder) {
		category = BCStatus.normalizeCategory(category);
		
		if (isOldReminder && BCPreferences.lg.equals("ru")) {
			switch (category) {		
			case BCStatus.SCSTATUS_DIAPERS:
				return BCUtils.getLabel(R.string.ReminderDiapers);
			case BCStatus.SCSTATUS_BIB:
				return BCUtils.getLabel(R.string.ReminderBootle);
			case BCStatus.SCSTATUS_NURSING:
				return BCUtils.getLabel(R.string.ReminderNursing);
			case BCStatus.SCSTATUS_SLEEP:
				return BCUtils.getLabel(R.string.ReminderSleep);
			case BCStatus.SCSTATUS_EATING:
				return BCUtils.getLabel(R.string.ReminderSolidFood);
			case BCStatus.SCSTATUS_MESSAGE:
				return BCUtils.getLabel(R.string.ReminderMessage);
			case BCStatus.SCSTATUS_ACTIVITIES:
				return BCUtils.getLabel(R.string.ReminderActivities);
			case BCStatus.SCSTATUS_POTTY:
				return BCUtils.getLabel(R.string.ReminderPotty);
			case BCStatus.SCSTATUS_SICKNESS:
				return BCUtils.getLabel(R.string.ReminderSickness);	
			case BCStatus.SCSTATUS_MEDICINE:
				return BCUtils.getLabel(R.string.ReminderMedicine);
			case BCStatus.SCSTATUS_TEMPERATURE:
				return BCUtils.getLabel(R.string.ReminderTemperature);
			case BCStatus.SCSTATUS_CUP:
				return BCUtils.getLabel(R.string.ReminderCup);
			case BCStatus.SCSTATUS_STARTSTOP:
				return BCUtils.getLabel(R.string.ReminderPickup);
			case BCStatus.SCSTATUS_PUMPING:
				return BCUtils.getLabel(R.string.ReminderPumping);
			default:
				break;
			}
		}
		
		switch (category) {		
			case BCStatus.SCSTATUS_EATING:
				return BCUtils.getLabel(R.string.ReminderSolidFood);
			default:
				return BCStatus.getCategoryLabel(category);
		}
	}

}
