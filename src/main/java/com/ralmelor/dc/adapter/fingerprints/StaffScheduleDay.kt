/*
 * Schedule row holding its time span, location text and source time entry, with its date passed to
 * the shared base.
 */
package com.ralmelor.dc.adapter.fingerprints

import com.ralmelor.dc.business.staff.schedule.StaffScheduleTimeEntry

data class StaffScheduleDay(val id: String, override val date: Long, val fromTo: String, val location: String, val timeEntry: StaffScheduleTimeEntry) :
    BaseStaffSchedule(date)
