/*
 * Lists request states; each value string equals its constant's name.
 */
package com.ralmelor.dc.staff.schedule

enum class RequestStatus(val value: String) {
    SUBMITTED("SUBMITTED"),
    APPROVED("APPROVED"),
    REJECTED("REJECTED"),
    DELETED("DELETED")
}
