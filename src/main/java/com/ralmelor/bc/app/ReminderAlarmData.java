package com.ralmelor.bc.app;

import java.io.Serializable;

/**
 * One scheduled reminder or timer alarm. ReminderManager keeps these by request code, saves the
 * map to "SCReminderAlarms" and hands each one, serialized, to the work that fires it.
 */
public class ReminderAlarmData implements Serializable {

	private static final long serialVersionUID = 1L;

	public String kidName;
	public long kidId;
	public int category;
	public long timeInMs;
	public int durationInMn;
	public int displayDuration;
	public boolean isAlarm;
	public boolean isRepeating;
	public boolean nonStopSound;
	public int requestCode;

	public ReminderAlarmData(String kidName, long kidId, int category, long timeInMs, int durationInMn,
			boolean isAlarm, boolean isRepeating, boolean nonStopSound) {
		this.kidName = kidName;
		this.kidId = kidId;
		this.category = category;
		this.timeInMs = timeInMs;
		this.durationInMn = durationInMn;
		this.displayDuration = durationInMn;
		this.isAlarm = isAlarm;
		this.isRepeating = isRepeating;
		this.nonStopSound = nonStopSound;
	}
}
