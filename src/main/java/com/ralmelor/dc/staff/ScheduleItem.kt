/*
 * One staff schedule entry with a time label, a date, an optional classroom, and optional regular
 * and exception time entries.
 */
package com.ralmelor.dc.staff

import com.ralmelor.dc.business.staff.schedule.StaffScheduleTimeEntry
import java.util.Date

data class ScheduleItem(
    val id: Long,
    val time: String,
    val classroom: String? = null,
    val date: Date,
    val regular: StaffScheduleTimeEntry? = null,
    val exception: StaffScheduleTimeEntry? = null,
)
