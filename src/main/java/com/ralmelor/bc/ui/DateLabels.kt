package com.ralmelor.bc.ui

import android.content.Context
import com.ralmelor.bc.utils.BCDateUtils
import java.util.Date

/**
 * A date in the app's short date style (BCDateUtils.formatDateShort), e.g. "3/15/2030".
 */
@Suppress("UNUSED_PARAMETER")
fun formattedDate(context: Context, date: Date): String = BCDateUtils.formatDateShort(BCDateUtils.getDayTimeStampFromDate(date))

/**
 * A time of day in the app's 12- or 24-hour style (BCDateUtils.formatTime), e.g. "2:30 PM" or "14:30".
 */
@Suppress("UNUSED_PARAMETER")
fun formattedTime(context: Context, date: Date): String = BCDateUtils.formatTime(date)
