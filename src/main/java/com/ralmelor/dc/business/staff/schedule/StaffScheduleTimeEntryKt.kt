/*
 * Converts text in the yyyy-MM-dd'T'HH:mm:ss'Z' pattern to epoch milliseconds, returning null when
 * parsing throws.
 */
@file:JvmName("StaffScheduleTimeEntryKt")

package com.ralmelor.dc.business.staff.schedule

import java.text.SimpleDateFormat

fun String.toTimeInMillis(): Long? {
    try {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        return dateFormat.parse(this).time
    } catch (e: Exception) {
    }
    return null
}
