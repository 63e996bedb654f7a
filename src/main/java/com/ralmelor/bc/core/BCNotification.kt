/*
 * Serializable notification record in which date defaults to construction time, isRead defaults to
 * false, and statusId, kidId and type stay mutable. createdAt formats the date in UTC, so 23:30 at
 * UTC-5 gives the next day.
 */
package com.ralmelor.bc.core

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class BCNotification(
    val id: String,
    val title: String?,
    val message: String?,
    val image: String?,
    val date: Date = Date(),
    val isRead: Boolean = false,
    var statusId: Long = 0,
    var kidId: Long = 0,
    var type: String? = null
) : Serializable {
    /** The day of date, as "yyyy-MM-dd" in UTC. */
    val createdAt: String
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
}
