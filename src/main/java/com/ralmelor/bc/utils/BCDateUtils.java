/*
 * Converts between Date/Calendar values and the app's compact integer stamps, and formats dates,
 * times, durations and countdowns for display. Day stamps are years since 2000, month and day
 * packed as yyMMdd, e.g. 240315 for 15 March 2024, and time stamps pack HHmm, e.g. 930 for 09:30.
 * Locale formatters, resource labels and the 12/24-hour choice are built lazily into static fields
 * on first use. changeLanguage and TimezoneChanged null most of these so the next call rebuilds
 * them. Day counts use java.time on Android O and later and Joda-Time below that.
 */
package com.ralmelor.bc.utils;

import android.os.Build;
import android.text.format.DateUtils;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.logging.Level;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;

public class BCDateUtils {

	/* Format methods */

	public final static String JSONPARAM_statusEndTimeParseFormat = "M/d/yyyy HH:mm";
	/**
	 * Null until getDateFormat_statusEndTime first runs, and again after TimezoneChanged.
	 */
	public static SimpleDateFormat dateFormat_statusEndTime = null;
	private static SimpleDateFormat dateFormat_monthDay = null;

	/**
	 * Maps a day stamp to its short formatted text; it is created together with dateFormatShort in
	 * formatDateShort, so nulling it also forces that formatter to be rebuilt.
	 */
	private static HashMap<Long, String> s_formattedDatesShort = null;
	private static String s_hourLabel = null;
	private static String s_mnLabel = null;
	private static String s_secondLabel = null;
	private static String s_lastEntryAgoLabel = null;
	
	private static DateFormat dateFormatShort = null;
	private static DateFormat dateFormatMedium = null;
	private static DateFormat dateFormatLong = null;
	
	/**
	 * Clears labels and locale-dependent formatters so they reload in the new language; s_is24,
	 * s_ampm and the two fixed-pattern parsers are left as they are.
	 */
	public static void changeLanguage() {
		s_hourLabel = null;
		s_mnLabel = null;
		s_secondLabel = null;
		s_lastEntryAgoLabel = null;
		s_formattedDatesShort = null;
		dateFormatShort = null;
		dateFormatMedium = null;
		dateFormatLong = null;
	}

	/**
	 * DateFormat instances keep the default time zone they were built with, so every cached
	 * formatter is dropped; -998 marks the raw offset as not yet computed.
	 */
	public static void TimezoneChanged() {
		BCUtils.log(Level.INFO, "Timezone changed");
		s_formattedDatesShort = null;
		dateFormatShort = null;
		dateFormatMedium = null;
		dateFormatLong = null;
		dateFormat_statusEndTime = null;
		dateFormat_monthDay = null;
		localTzRawOffset = -998;
	}
	
	/**
	 * Each label getter loads its resource string once and reuses it until changeLanguage nulls
	 * it.
	 */
	private static String getHourLabel() {
		if (s_hourLabel == null) {
			s_hourLabel = BCUtils.getLabel(R.string.hour);
		}
		return s_hourLabel;
	}
	private static String getMnLabel() {
		if (s_mnLabel == null) {
			s_mnLabel = BCUtils.getLabel(R.string.mn);
		}
		return s_mnLabel;
	}
	private static String getSecondLabel() {
		if (s_secondLabel == null) {
			s_secondLabel = BCUtils.getLabel(R.string.second);
		}
		return s_secondLabel;
	}
	private static String getLastEntryAgoLabel() {
		if (s_lastEntryAgoLabel == null) {
			s_lastEntryAgoLabel = BCUtils.getLabel(R.string.LastEntryAgo);
		}
		return s_lastEntryAgoLabel;
	}

	/**
	 * Default zone's raw offset in whole hours: -998 means not computed, -999 means no default
	 * zone. Integer division truncates, so UTC+5:30 (19800000 ms) gives 5.
	 */
	static long localTzRawOffset = -998;

	/**
	 * Raw offset ignores daylight saving, so the value does not change between summer and winter.
	 */
	public static long getLocalTimeZoneRawOffset() {
		if (localTzRawOffset == -998) {
			TimeZone localTz = TimeZone.getDefault();
			localTzRawOffset = localTz == null ? -999 : localTz.getRawOffset() / 3600000;
		}
		return localTzRawOffset;
	}
	
	/**
	 * After a reset the cache is new, so the lookup is skipped and the formatter is chosen: the
	 * long format for Japanese, the device's numeric date format otherwise. Each distinct stamp is
	 * formatted once from midnight of that day and memoized until the next reset.
	 */
	public static String formatDateShort(long dateTimeStamp) {
		String ret = null;
		
		if (s_formattedDatesShort == null) {
			s_formattedDatesShort = new HashMap<Long, String>();
			if(BCPreferences.lg.equalsIgnoreCase("ja")) {
				dateFormatShort = android.text.format.DateFormat.getLongDateFormat(BCApplication.getContext());
			} else {
				dateFormatShort = android.text.format.DateFormat.getDateFormat(BCApplication.getContext());
			}
		}
		else {
			ret = s_formattedDatesShort.get(dateTimeStamp);
		}
		if (ret == null) {
			Date d = getDateWithDayTimeStamp(dateTimeStamp, 0);
			ret = dateFormatShort.format(d.getTime());
			s_formattedDatesShort.put(dateTimeStamp, ret);
		}
		return ret;
	}
	/**
	 * The time stamp is split as HHmm, so 1745 becomes formatTime(17, 45).
	 */
	public static String formatDateTimeForCsvExport(long dayTimeStamp, long timeTimeStamp) {
		return formatDateShort(dayTimeStamp) + " " + formatTime((int)(timeTimeStamp/100), (int)(timeTimeStamp%100));
	}
	public static String formatDateTimeForCsvExport(BCTimeStamp timeStamp) {
		return formatDateShort(timeStamp.getDateTS()) + " " + formatTime(timeStamp);
	}

	/**
	 * Shows the Today label when date falls on the current local day, else the short date; with
	 * displayTime false the result still ends with the separator.
	 */
	public static String formatDateTimeForButton(Date date, boolean dateAtNewLigne, boolean displayTime) {
		String dateStr = "";
		long dayTS = BCDateUtils.getDayTimeStampFromDate(date);
		long todayTS = BCDateUtils.getDayTimeStampFromDate(new Date());
		if (dayTS == todayTS)
			dateStr = BCUtils.getLabel(R.string.Today);
		else
			dateStr = BCDateUtils.formatDateShort(dayTS);
		
		String nl = dateAtNewLigne ? "\n" : " ";
		String timeStr = displayTime ? BCDateUtils.formatTime(date) : "";
		
		return dateStr + nl + timeStr;
	}
	
	public static String formatDateTimeForButton(Date date, boolean dateAtNewLigne) {
		return formatDateTimeForButton(date, dateAtNewLigne, true);
	}
	/**
	 * allDay puts the all-day label in place of the clock time; with displayTime false the result
	 * ends with a trailing space.
	 */
	public static String formatDateTimeWithoutDay(Date date, boolean displayTime, boolean allDay) {
		String dateStr = BCDateUtils.formatDate(date);
		String timeStr = allDay ? BCUtils.getLabel(R.string.allDay) : BCDateUtils.formatTime(date);
		
		return dateStr + " " + (displayTime ? timeStr : "");
	}
	
	
	/**
	 * Built with the default locale and time zone current at the first call.
	 */
	public static SimpleDateFormat getDateFormat_statusEndTime() {
		if (dateFormat_statusEndTime == null) {
			dateFormat_statusEndTime = new SimpleDateFormat(JSONPARAM_statusEndTimeParseFormat);
		}
		return dateFormat_statusEndTime;
	}
	
	public static final String dateMonthDay = "M/d";
	
	public static SimpleDateFormat getDateMonthDay() {
		if (dateFormat_monthDay == null) {
			dateFormat_monthDay = new SimpleDateFormat(dateMonthDay);
		}
		return dateFormat_monthDay;
	}
  
	/**
	 * Shares dateFormatMedium with parseDate, so parseDate reads the same pattern this method
	 * writes.
	 */
	public static String formatDate(Date date) {
		if (null == dateFormatMedium) {

			if (BCPreferences.lg.equalsIgnoreCase("ja")) {
				dateFormatMedium = android.text.format.DateFormat
						.getLongDateFormat(BCApplication.getContext());
			} else {
				dateFormatMedium = android.text.format.DateFormat
						.getMediumDateFormat(BCApplication.getContext());
			}
		}
		return dateFormatMedium.format(date);
	}
	
	/**
	 * Throws ParseException when the text does not fit the cached medium (or, for Japanese, long)
	 * pattern.
	 */
	public static Date parseDate(String date) throws ParseException {
		if (null == dateFormatMedium) {
			if (BCPreferences.lg.equalsIgnoreCase("ja")) {
				dateFormatMedium = android.text.format.DateFormat
						.getLongDateFormat(BCApplication.getContext());
			} else {
				dateFormatMedium = android.text.format.DateFormat
						.getMediumDateFormat(BCApplication.getContext());
			}
		}
		return dateFormatMedium.parse(date);
	}

	public static String formatDateLong(Date date) {
		if (null == dateFormatLong) {
			dateFormatLong = android.text.format.DateFormat
					.getLongDateFormat(BCApplication.getContext());
		}
		return dateFormatLong.format(date);
	}

	/**
	 * FORMAT_SHOW_YEAR with FORMAT_NO_MONTH_DAY yields month and year only.
	 */
	public static String formatMonth(Date date) {
		String st = DateUtils.formatDateTime(BCApplication.getContext(), 
				date.getTime(),	
        DateUtils.FORMAT_SHOW_YEAR       // 4
     | DateUtils.FORMAT_NO_MONTH_DAY); // 32
		return st;
	}
	
	/**
	 * Weekday and date, both weekday and month names abbreviated.
	 */
	public static String formatDateEvent(Date date) {
		String st = DateUtils.formatDateTime(BCApplication.getContext(), 
				date.getTime(),	
       DateUtils.FORMAT_SHOW_DATE      // 16
     | DateUtils.FORMAT_ABBREV_WEEKDAY // 32768
     | DateUtils.FORMAT_ABBREV_MONTH   // 65536
     | DateUtils.FORMAT_SHOW_WEEKDAY); // 2
		return st;
	}
	
	/**
	 * Minutes are rounded up to a multiple of 15: 10:07 gives 10:15, and 10:50 gives minute 60,
	 * which the lenient Calendar rolls to 11:00. Exact quarters are kept, as are seconds and
	 * milliseconds.
	 */
	public static Date roundNextQuarterHour(Date date) {
		if (date == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int m = cal.get(Calendar.MINUTE);
		m = (int) (Math.ceil(m / 15.0) * 15.0);
		cal.set(Calendar.MINUTE, m);
		return cal.getTime();
	}
	
	/**
	 * Puts 01 in the day digits of a day stamp: 240317 gives "240301".
	 */
	public static String formatMonthYear(long monthYearStamp) {
		return String.valueOf(monthYearStamp/100*100+1);
	}
	
	/**
	 * In 12-hour mode s_ampm is set and the hour is remapped: (0, 30) gives "12:30" with the AM
	 * string, (13, 5) gives "01:05" with the PM string; in 24-hour mode (9, 5) gives "09:05".
	 */
	public static String formatTime(int hours, int minutes) {
		if (s_is24 == -1) {
			isTimeFormat24h();
		}
		String suffix = null;
		if (s_ampm != null) {
			suffix = hours >= 12 && hours < 24 ? s_ampm[1] : s_ampm[0];
			hours = hours == 0 ? 12 : hours > 12 ? hours % 12 : hours;
		}
		return nn(hours) + ":" + nn(minutes) + (suffix != null ? " " + suffix : "");
	}
	
	/**
	 * Whole-hour label; in 12-hour mode the suffix follows without a space or zero padding, so 15
	 * gives "3" then the PM string.
	 */
	public static String formatTime(int hours) {
		if (s_is24 == -1) {
			isTimeFormat24h();
		}
		String suffix = null;
		if (s_ampm != null) {
			suffix = hours >= 12 && hours < 24 ? s_ampm[1] : s_ampm[0];
			hours = hours > 12 ? hours % 12 : hours;
			return String.valueOf(hours) + ((suffix != null) ? suffix : "");
		}
		return String.valueOf(hours);
	}
	
	/**
	 * -1 until the device setting is read, then 1 for 24-hour or 0 for 12-hour; s_ampm is filled
	 * only for 12-hour, and the formatTime methods treat a non-null s_ampm as 12-hour mode.
	 */
	static int s_is24 = -1;
	static String[] s_ampm;
	
	/**
	 * The device setting is read once; no method here resets s_is24, so a later change of the
	 * setting is not picked up.
	 */
	public static boolean isTimeFormat24h() {
		if (s_is24 == -1) {
			s_is24 = android.text.format.DateFormat.is24HourFormat(BCApplication.getContext()) ? 1 : 0;
			if (s_is24 == 0) { // calculate am/pm strings in case of 12h format
				s_ampm = new String[2];
				s_ampm[0] = DateUtils.getAMPMString(Calendar.AM);
				s_ampm[1] = DateUtils.getAMPMString(Calendar.PM);
			}
		}
		return s_is24 == 1;
	}
	
	/**
	 * Pads to two digits: 5 gives "05", 12 gives "12".
	 */
	public static String nn(int val) {
		if (val > 9) {
			return Integer.toString(val);
		}
		return "0" + Integer.toString(val);
	}
	
	/**
	 * The Date getters read hours and minutes in the default time zone.
	 */
	public static String formatTime(Date date) {
		return formatTime(date.getHours(), date.getMinutes());
	}
	
	public static String formatTime(BCTimeStamp ts) {
		long timeTS = ts.getTimeTS();
		return formatTime((int)(timeTS/100), (int)(timeTS % 100));
	}
	
	/**
	 * rawOffset uses whole hours like getLocalTimeZoneRawOffset, and -999 skips the suffix. %+d
	 * always prints a sign: local 1 and rawOffset -5 give "10:00 (-6)".
	 */
	public static String appendTimeZoneRawOffsetDifference(String timeStr, long rawOffset) {
		if (rawOffset != -999) {
			long localTz = getLocalTimeZoneRawOffset();
			if (localTz != rawOffset) {
				timeStr = String.format("%s (%+d)", timeStr, rawOffset - localTz);
			}
		}
		return timeStr;
	}
	
	public static String formatDuration(long minutes) {
		return formatDuration(minutes, false);
	}

	public static String formatDuration(long minutes, boolean small) {
		return formatDuration(minutes, small, true);
	}
	
	/**
	 * Days are used only when allowDay is set and the span is two or more whole days, so 30 hours
	 * prints as hours. For 185 minutes: "3", the hour label, "05", then the minute label, which
	 * small omits when hours are present. Under an hour the minutes stay unpadded, and 0 minutes
	 * gives an empty string.
	 */
	public static String formatDuration(long minutes, boolean small, boolean allowDay) {
		int hours = (int) (minutes / 60);
		int mn = (int) (minutes % 60);
		
		int days = hours / 24;
		
		if (days > 1 && allowDay) {
			String strDuration = days + " " + BCUtils.getLabel(days > 1 ? R.string.days: R.string.day);
			return strDuration;
		}
		
		String str = "";
		if (hours > 0) {
			str = hours + getHourLabel();
		}
		if (mn > 0) {
			str += (hours > 0 ? nn(mn) : mn);
			if (!small || hours == 0) {
				str += getMnLabel();
			}
		}
		return str;
	}

	/**
	 * 125 seconds gives formatDuration(2) plus "5" and the second label; under a minute only the
	 * seconds part appears.
	 */
	public static String formatDurationInS(int seconds) {
		int minutes = seconds / 60;
		String str = formatDuration(minutes, false);
		seconds = seconds % 60;
		if (seconds > 0) {
			str += String.valueOf(seconds) + getSecondLabel();
		}
		
		return str;
	}
	
	/** "Just now", or "<duration> ago" for a time in ms. */
	public static String timeAgoSince(long ms) {
		// Division truncates toward zero, so under a minute ago or any future time gives 0 or less
		// and takes the just-now branch.
		long minutes = (System.currentTimeMillis() - ms) / 60000;
		if (minutes <= 0)
			return BCUtils.getLabel(R.string.justNow);
		return getLastEntryAgoLabel().replace("%1", formatDuration(minutes, false, true));
	}

	/**
	 * Index 0 holds the relative text ("ago" with a compact duration, or just-now), index 1 the
	 * last-entry-at text with the clock time. Index 0 stays null when ts lies a minute or more in
	 * the future.
	 */
	public static String[] formatLast(BCTimeStamp ts) {
		Date now = new Date();
		Date d = ts.getDate(); 
	    long diff = now.getTime() - d.getTime();

	    long diffMinutes = diff / (60 * 1000);
	    
	    String[] ret = new String[2];
	    String time = BCDateUtils.formatTime(ts);
	    
	    if (diffMinutes > 0) {
	    	String duration = formatDuration(diffMinutes, true);
	    	ret[0] = getLastEntryAgoLabel().replace("%1", duration);
	    }
	    else if (diffMinutes == 0){
	    	ret[0] = BCUtils.getLabel(R.string.justNow);
	    }
	    
	    ret[1] = BCUtils.getLabel(R.string.LastEntryAt).replace("%1", time);
	    
	    return ret;
	}
	/**
	 * Calendar.MONTH counts from 0, hence the +1; 15 March 2024 gives 240315.
	 */
	public static long getDayTimeStampFromCalendar(Calendar d) {
		return (d.get(Calendar.YEAR)-2000)*10000 + (d.get(Calendar.MONTH)+1)*100 + d.get(Calendar.DAY_OF_MONTH);
	}

	public static long getDayTimeStampFromDate(Date d) {
		return (d.getYear()-100)*10000 + (d.getMonth()+1)*100 + d.getDate(); // getYear() counts from 1900, the stamp from 2000
	}

	/**
	 * 14:07 gives 1407.
	 */
	public static long getTimeTimeStampFromDate(Date d) {
		return d.getHours()*100 + d.getMinutes();
	}
	
	public static long getTimeTimeStampFromCalendar(Calendar cal) {
		return cal.get(Calendar.HOUR_OF_DAY) * 100 + cal.get(Calendar.MINUTE);
	}
	
	/**
	 * Adding 100 turns years since 2000 into the years since 1900 the deprecated constructor
	 * takes: (240315, 930) gives 15 March 2024 09:30 local time.
	 */
	public static Date getDateWithDayTimeStamp(long dateTimeStamp, long timeTimeStamp) {
		int year = (int)(dateTimeStamp / 10000) + 100;
		int month = (int)(dateTimeStamp /  100) % 100;
		int day = (int)(dateTimeStamp % 100);
		int hours = (int)(timeTimeStamp / 100) % 100;
		int mn = (int)(timeTimeStamp % 100);
				
		return new Date(year, month - 1, day, hours, mn, 0);
	}

	public static Date getDateWithDayTimeStamp(long dateTimeStamp) {
		int year = (int)(dateTimeStamp / 10000) + 100;
		int month = (int)(dateTimeStamp /  100) % 100;
		int day = (int)(dateTimeStamp % 100);
				
		return new Date(year, month - 1, day, 0, 0, 0);
	}
	
	/**
	 * Today's local date with the given HHmm; the seconds and milliseconds of now are kept.
	 */
	public static Date getCurrentDateWithTime(long timeTimeStamp) {
		int hours = (int)(timeTimeStamp / 100) % 100;
		int mn = (int)(timeTimeStamp % 100);
				
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hours);
		c.set(Calendar.MINUTE, mn);
		
		return c.getTime();
	}
	
	public static int MnFromTimeStamp(long ts) {
		return (int)(ts % 100);
	}
	
	public static int HourFromTimeStamp(long ts) {
		return (int)(ts / 100) % 100;
	}

	/**
	 * Expects M/d/yyyy: "3/15/2024" gives 240315. Fewer than three parts throw
	 * ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
	 */
	public static long getDayTimeStampFromString(String d) {
		String[] lstToken = d.split("/");
		return (Integer.valueOf(lstToken[2])-2000)*10000 + Integer.valueOf(lstToken[0])*100 + Integer.valueOf(lstToken[1]);
	}

	/**
	 * Same M/d/yyyy input, giving midnight local time on that date.
	 */
	public static Date getDateFromString(String d) {
		String[] lstToken = d.split("/");
		return new Date(Integer.valueOf(lstToken[2])-1900, Integer.valueOf(lstToken[0])-1, Integer.valueOf(lstToken[1]));
	}
	
	/**
	 * Changes and returns the Date passed in; Date rolls days over, so 30 January plus 3 gives 2
	 * February.
	 */
	public static Date addDays(int nbJours, Date dt) {
        dt.setDate(dt.getDate() + nbJours);
        return dt;
	}
	

	/**
	 * Counts calendar months, ignoring the day: 31 January to 1 February gives 1, and it is
	 * negative when dateB is earlier.
	 */
	public static int getNbMonthBetween2Date(Date dateA, Date dateB) {
		Calendar monthDtA = new GregorianCalendar();
		monthDtA.setTime(dateA);
		Calendar monthDtB = new GregorianCalendar();
		monthDtB.setTime(dateB);
		
		int diffA = (monthDtB.get(Calendar.YEAR) - monthDtA.get(Calendar.YEAR)) * 12;
		int month = diffA + monthDtB.get(Calendar.MONTH) - monthDtA.get(Calendar.MONTH);
        
        return month;
	}
	
	/**
	 * Changes both arguments in place. Milliseconds are not cleared, and the extra second on dtB
	 * keeps leftover milliseconds from pulling a whole-day gap below a day.
	 */
	public static int getNbDaysBetween2DateJava8(Date dtA, Date dtB) {

		dtA.setHours(0);
    dtA.setMinutes(0);
    dtA.setSeconds(0);

    dtB.setHours(0);
    dtB.setMinutes(0);
    dtB.setSeconds(1);

    Instant instA = dtA.toInstant();
    Instant instB = dtB.toInstant();

    // Midnight to midnight across a 23-hour day gives HOURS 23 and DAYS 0, then raised to 1; a
    // 25-hour day gives 25 and 1 and is left unchanged.
    int nbHoures = (int)ChronoUnit.HOURS.between(dtA.toInstant(), dtB.toInstant());
    int nbDay = (int)ChronoUnit.DAYS.between(dtA.toInstant(),  dtB.toInstant());
    // a day shortened by a DST change still counts as a full day
    if (nbHoures - 24 * nbDay >= 23) {
      nbDay++;
    }

    return  nbDay;
	}

	/**
	 * Days from dtA up to today. On O and later dtA's time of day is zeroed in place, while the
	 * Joda branch compares local dates and leaves dtA untouched.
	 */
	public static int getNbDaysBetween2Date(Date dtA) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			return getNbDaysBetween2DateJava8(dtA, new Date());
		}
		else {
			return Days.daysBetween(new DateTime(dtA).toLocalDate(), new DateTime(new Date()).toLocalDate()).getDays();
		}
	}

	public static int getNbDaysBetween2Date(Date dtA, Date dtB) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			return getNbDaysBetween2DateJava8(dtA, dtB);
		}
		else {

			return Days.daysBetween(new DateTime(dtA).toLocalDate(), new DateTime(dtB).toLocalDate()).getDays();
		}
	}

	/**
	 * Measured from now to dtA, so the result is positive when dtA is in the future, the opposite
	 * sign to the day counts; partial minutes are dropped.
	 */
	public static int getNbMinutesBetween2Date(Date dtA) {
		return Minutes.minutesBetween(new DateTime(new Date()), new DateTime(dtA)).getMinutes();
	}
	
	public static int getNbHoursBetween2Date(Date dtA) {
		return Hours.hoursBetween(new DateTime(new Date()), new DateTime(dtA)).getHours();
	}

	/**
	 * Month is 1-based here, unlike Calendar.MONTH: (2024, 3, 15) gives 240315.
	 */
	public static long getDateTimeStamp(int year, int month, int day) {
		return (year - 2000) * 100 * 100 + month * 100 + day;
	}

	/**
	 * True when cal1's month is the same as or earlier than cal2's, comparing years first.
	 */
	public static boolean isMonthEqualsOrBefore(Calendar cal1, Calendar cal2) {
		int month1 = cal1.get(Calendar.MONTH);
		int year1 = cal1.get(Calendar.YEAR);

		int month2 = cal2.get(Calendar.MONTH);
		int year2 = cal2.get(Calendar.YEAR);

		return (month1 <= month2 && year1 == year2) || (year1 < year2);
	}

	public static boolean isMonthEquals(Calendar cal1, Calendar cal2) {
		int month1 = cal1.get(Calendar.MONTH);
		int year1 = cal1.get(Calendar.YEAR);

		int month2 = cal2.get(Calendar.MONTH);
		int year2 = cal2.get(Calendar.YEAR);

		return (month1 == month2 && year1 == year2);
	}

	/**
	 * Minutes become hundredths of an hour, not clock minutes: 14:45 gives "1475" and 09:10 gives
	 * "0916" (16.67 floored).
	 */
	public static String formatHoursMinutes(Calendar cal) {
		int hours = cal.get(Calendar.HOUR_OF_DAY);
		double minute = cal.get(Calendar.MINUTE);

		double minuteConverted = (minute / 60) * 100;

		return String.format("%02d", hours)
				+ String.format("%02d", (int) Math.floor(minuteConverted));
	}

	/**
	 * Expects Calendar.DAY_OF_WEEK values (SUNDAY=1 to SATURDAY=7); any other value returns null.
	 */
	public static String getDayName(int dayNb) {
		switch (dayNb) {
		case Calendar.MONDAY:
			return BCUtils.getLabel(R.string.MON);
		case Calendar.TUESDAY:
			return BCUtils.getLabel(R.string.TUE);
		case Calendar.WEDNESDAY:
			return BCUtils.getLabel(R.string.WED);
		case Calendar.THURSDAY:
			return BCUtils.getLabel(R.string.THU);
		case Calendar.FRIDAY:
			return BCUtils.getLabel(R.string.FRI);
		case Calendar.SATURDAY:
			return BCUtils.getLabel(R.string.SAT);
		case Calendar.SUNDAY:
			return BCUtils.getLabel(R.string.SUN);
		}
		return null;
	}
	
	/**
	 * The first day of the week comes from the default locale, so the result may fall in the
	 * previous month or year, and its stamp shows that.
	 */
	public static long getFirstDayTSOfWeek(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.clear(Calendar.MINUTE);
	  c.clear(Calendar.SECOND);
	  c.clear(Calendar.MILLISECOND);
		c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
		return getDayTimeStampFromCalendar(c);
	}

	public static long getLastDayTSOfWeek(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.add(Calendar.WEEK_OF_YEAR, 1);
		c.add(Calendar.DAY_OF_YEAR, -1);
		return getDayTimeStampFromCalendar(c);
	}

	public static boolean isSameDay(Date d1, Date d2) {
		return getDayTimeStampFromDate(d1) == getDayTimeStampFromDate(d2);
	}

	/**
	 * Both dates map to their locale week-start stamp, so the result follows the same locale rule.
	 */
	public static boolean isSameWeek(Date d1, Date d2) {
		return getFirstDayTSOfWeek(d1) == getFirstDayTSOfWeek(d2);
	}

	/**
	 * Compares year and month only, in the default time zone.
	 */
	public static boolean isSameMonth(Date d1, Date d2) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(d1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(d2);
		return isMonthEquals(cal1, cal2);
	}

	/** A countdown of ms as "[Nd ]HH:mm:ss", e.g. "2d 03:04:05" (00:00:00 once passed). */
	public static String formatTimer(long delta) {
		// Negative deltas clamp to zero, and leftover milliseconds are dropped.
		long seconds = Math.max(delta, 0) / 1000;
		long days = seconds / 86400;
		// Hours wrap at 24 because whole days go in front: 183845000 ms gives 2 days and 11045 s,
		// which is 03:04:05. Locale.US keeps the digits ASCII.
		String time = String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
		return days > 0 ? days + "d " + time : time;
	}

}
