/*
 * Carries a single schedule change request as a mutable record in which every field is nullable
 * and starts out null.
 */
package com.ralmelor.dc.business.staff.schedule

/**
 * Since every parameter has a default, an empty instance can be built and then set field by field;
 * equals and hashCode use all fields, so changing one changes its hash.
 */
data class ScheduleRequestToChange(var ccid: Int? = null,
                                   var endDate: String? = null,
                                   var endTime: Int? = null,
                                   var exceptionEntryId: Long? = null,
                                   var id: Long? = null,
                                   var note: String? = null,
                                   var reasonDesc: String? = null,
                                   var rhDate: String? = null,
                                   var rhId: Long? = null,
                                   var staffId: Long? = null,
                                   var startDate: String? = null,
                                   var startTime: Int? = null,
                                   var status: String? = null,
                                   var type: String? = null)
