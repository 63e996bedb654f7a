/*
 * Absence row holding its display strings and source absence, with its date passed to the shared
 * base.
 */
package com.ralmelor.dc.adapter.fingerprints

import com.ralmelor.dc.business.staff.schedule.ScheduleAbsence

data class StaffAbsenceItem(val id: Long, override val date: Long, val fromTo: String, val reason: String, val absence: ScheduleAbsence) : BaseStaffSchedule(date)
