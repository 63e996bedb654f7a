/*
 * Carries a staff schedule change request as Gson maps it to and from JSON, with a nested
 * StaffScheduleTimeEntry. Every property is a mutable, nullable var, so callers can fill it in
 * after construction.
 */
package com.ralmelor.dc.business.staff.schedule

import com.google.gson.annotations.SerializedName

data class RequestChange(
        @field:SerializedName("ccid") var ccid: Long? = null,
        @field:SerializedName("createDate") var createDate: String? = null,
        @field:SerializedName("endDate") var endDate: String? = null,
        @field:SerializedName("endTime") var endTime: Int? = null,
        @field:SerializedName("exceptionEntryId") var exceptionEntryId: Int? = null,
        @field:SerializedName("id") var id: Long? = null,
        @field:SerializedName("note") var note: String? = null,
        @field:SerializedName("reasonDesc") var reasonDesc: String? = null,
        @field:SerializedName("rhDate") var rhDate: String? = null,
        @field:SerializedName("rhId") var rhId: Long? = null,
        @field:SerializedName("staffId") var staffId: Long? = null,
        @field:SerializedName("staffScheduleTimeEntry") var staffScheduleTimeEntry: StaffScheduleTimeEntry? = null,
        @field:SerializedName("startDate") var startDate: String? = null,
        @field:SerializedName("startTime") var startTime: Int? = null,
        @field:SerializedName("status") var status: String? = null,
        @field:SerializedName("type") var type: String? = null
)
