package com.ralmelor.bc.ui

import android.content.Context
import android.text.format.DateFormat

/**
 * True when the device shows times on a 24-hour clock.
 */
fun is24HourFormat(context: Context): Boolean = DateFormat.is24HourFormat(context)

/**
 * An hour of the day (0 to 24) as the device writes it: "18:00" on a 24-hour clock, "6 PM" on a
 * 12-hour clock (0 and 24 are "12 AM", 12 is "12 PM").
 */
fun toHourLabel(hour: Int, context: Context): String =
    if (is24HourFormat(context)) "$hour:00"
    else "${if (hour % 12 == 0) 12 else hour % 12} ${if (hour in 12..23) "PM" else "AM"}"

@JvmName("intToHourLabel")
fun Int.toHourLabel(context: Context): String = toHourLabel(this, context)

/**
 * The hour of the day typed in a field: as typed on a 24-hour clock; on a 12-hour clock, with
 * isPM, 6 gives 18, and 12 gives 12 (PM) or 24 (AM, midnight).
 */
fun toHour(hourSupportingText: String, context: Context, isPM: Boolean): Int {
    val hour = hourSupportingText.toInt()
    return when {
        is24HourFormat(context) -> hour
        hour == 12 -> if (isPM) 12 else 24
        isPM -> hour + 12
        else -> hour
    }
}
