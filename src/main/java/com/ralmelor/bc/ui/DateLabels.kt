package com.ralmelor.bc.ui

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

/**
 * A date in the device's short date style, e.g. "3/15/2030".
 */
fun formattedDate(context: Context, date: Date): String = DateFormat.getDateFormat(context).format(date)

/**
 * A time of day in the device's 12- or 24-hour style, e.g. "2:30 PM" or "14:30".
 */
fun formattedTime(context: Context, date: Date): String = DateFormat.getTimeFormat(context).format(date)
