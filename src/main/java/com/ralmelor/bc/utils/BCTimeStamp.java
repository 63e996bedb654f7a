package com.ralmelor.bc.utils;

import java.util.Date;

/**
 * A moment as the app stores it: a day stamp (yyMMdd as a number, e.g. 250314) and a time stamp
 * (HHmm as a number, e.g. 1730).
 */
public class BCTimeStamp {

	private final long dateTS;
	private final long timeTS;

	public BCTimeStamp(long dateTS, long timeTS) {
		this.dateTS = dateTS;
		this.timeTS = timeTS;
	}

	public BCTimeStamp(Date date) {
		this(BCDateUtils.getDayTimeStampFromDate(date), BCDateUtils.getTimeTimeStampFromDate(date));
	}

	public long getDateTS() {
		return dateTS;
	}

	public long getTimeTS() {
		return timeTS;
	}

	public Date getDate() {
		return BCDateUtils.getDateWithDayTimeStamp(dateTS, timeTS);
	}

	public long getTimeInMillis() {
		return getDate().getTime();
	}

	public boolean after(BCTimeStamp other) {
		return dateTS > other.dateTS || (dateTS == other.dateTS && timeTS > other.timeTS);
	}
}
