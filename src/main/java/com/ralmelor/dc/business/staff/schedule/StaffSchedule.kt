/*
 * Groups a staff member's regular and exception time entries, absences and classrooms, with Gson
 * mapping each one to its JSON key.
 */
package com.ralmelor.dc.business.staff.schedule

import com.google.gson.annotations.SerializedName

/**
 * Only exceptions is a var, so that list alone can be replaced after parsing.
 */
data class StaffSchedule(@SerializedName("staffId") val staffId: Long?,
                         @SerializedName("regular") val regular: List<StaffScheduleTimeEntry>?,
                         @SerializedName("exceptions") var exceptions: List<StaffScheduleTimeEntry>?,
                         @SerializedName("absences") val absences: List<ScheduleAbsence>?,
                         @SerializedName("classrooms") val classrooms: List<Classroom>?)
