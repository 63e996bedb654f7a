/*
 * One submitted request's data; every field is optional and defaults to null.
 */
package com.ralmelor.dc.staff.schedule.submitted_requests

data class RequestItem(
    val id: Long? = null,
    val reason: String? = null,
    val period: String? = null,
    val status: String? = null
)
