/*
 * Holds date pattern constants and Calendar and Long helpers for reading fields, moving to week
 * boundaries, comparing days and formatting. Formatting goes from Calendar.format to the
 * milliseconds value, then to Long.formatDate, which builds a new SimpleDateFormat on each call
 * using the default locale and time zone. setFirstDayOfWeek, setLastDayOfWeek and yesterday change
 * the receiver in place and return it. A caller that needs the original should call copy first.
 */
package com.ralmelor.dc.extensions

import java.text.SimpleDateFormat
import java.util.Calendar

const val SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
const val DEFAULT_DAY_FORMAT = "M/d/yy"
const val DEFAULT_SERVER_DAY_FORMAT = "yyyy-MM-dd"

const val TIME_FORMAT = "hh:mm a"
const val DAY_OF_WEEK_FORMAT = "EEEE"
const val MONTH_FORMAT = "MMMM"
const val LOG_FORMAT = "d MMM, HH:mm a"
const val DAY_TIME_FORMAT = "d MMM, hh:mm a"
const val DATE_FORMAT = "EEE, MMMM d" // e.g. Tue, November 2
const val DATE_FORMAT_ = "MMM dd" // e.g. Nov 02
const val DATE_FORMAT_2 = "MMM dd, yyyy" // e.g. Nov 02, 2020

const val DEFAULT_TIME_FORMAT = TIME_FORMAT
const val DEFAULT_DATE_FORMAT = "EEE, d MMM, hh:mm a"

const val DEBUG_FORMAT = "M/d/yyyy HH:mm:ss"

fun Calendar.copy() = clone() as Calendar

fun Calendar.setFirstDayOfWeek(): Calendar {
    return apply {
        set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
    }
}

/**
 * Moves to the locale's first day of the current week, forward one week, then back one day. With
 * Sunday as the first day, Wednesday goes to Sunday, then to the next Sunday, then to Saturday.
 */
fun Calendar.setLastDayOfWeek(): Calendar {
    return setFirstDayOfWeek().apply {
        add(Calendar.WEEK_OF_YEAR, 1) // first day of next week
        add(Calendar.DATE, -1) // back one day
    }
}

val Calendar.year: Int
    get() = get(Calendar.YEAR)

val Calendar.dayOfMonth: Int
    get() = get(Calendar.DAY_OF_MONTH)

/**
 * MONTH is zero-based, so January is 0.
 */
val Calendar.month: Int
    get() = get(Calendar.MONTH)

/**
 * HOUR is the 12-hour field (0 to 11), unlike hourOfDay (0 to 23).
 */
val Calendar.hour: Int
    get() = get(Calendar.HOUR)

val Calendar.hourOfDay: Int
    get() = get(Calendar.HOUR_OF_DAY)

val Calendar.minute: Int
    get() = get(Calendar.MINUTE)

val Calendar.second: Int
    get() = get(Calendar.SECOND)

val now: Long
    get() = Calendar.getInstance().timeInMillis

val currentCalendar: Calendar
    get() = Calendar.getInstance()

fun Calendar.format(
    pattern: String = DEFAULT_DATE_FORMAT
) = timeInMillis.formatDate(
    pattern = pattern
)

fun Long.formatDate(
    pattern: String
): String = SimpleDateFormat(pattern).format(this)

/**
 * Compares only year, month and day of month, so the time of day is ignored. Each calendar reads
 * these fields in its own time zone.
 */
fun Calendar.isDayEqual(
    c2: Calendar
) = (get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
        get(Calendar.MONTH) == c2.get(Calendar.MONTH) &&
        get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH))

fun List<Calendar>.containsDay(
    calendar: Calendar
): Boolean {
    for (item in this) {
        if (item.isDayEqual(calendar)) {
            return true
        }
    }
    return false
}

fun Calendar.yesterday(): Calendar {
    return this.apply {
        add(Calendar.DAY_OF_MONTH, -1)
    }
}

fun Calendar.isToday(): Boolean {
    // getInstance gives the current moment in the default time zone.
    Calendar.getInstance().run {
        return this@isToday.isDayEqual(this)
    }
}

/**
 * Uses the default time zone, so isSameDate compares local calendar days.
 */
fun Long.toCalendar() = Calendar.getInstance().apply { timeInMillis = this@toCalendar }

fun Long.isSameDate(second: Long): Boolean {
    val calendar = toCalendar()
    val calendarSecond = second.toCalendar()

    return calendar.get(Calendar.DAY_OF_MONTH) == calendarSecond.get(Calendar.DAY_OF_MONTH)
            && calendar.get(Calendar.MONTH) == calendarSecond.get(Calendar.MONTH)
            && calendar.get(Calendar.YEAR) == calendarSecond.get(Calendar.YEAR)
}
