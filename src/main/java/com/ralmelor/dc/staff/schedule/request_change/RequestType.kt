/*
 * Lists the request types, each with the string value sent for it. SCHEDULE_CHANGE_REGULAR_HOUR's
 * value drops the last underscore, so it differs from its name.
 */
package com.ralmelor.dc.staff.schedule.request_change

enum class RequestType {
    TIME_OFF,
    SCHEDULE_CHANGE_EXCEPTION,
    SCHEDULE_CHANGE_REGULAR_HOUR;

    val value: String
        get() = when (this) {
            TIME_OFF -> "TIME_OFF"
            SCHEDULE_CHANGE_EXCEPTION -> "SCHEDULE_CHANGE_EXCEPTION"
            SCHEDULE_CHANGE_REGULAR_HOUR -> "SCHEDULE_CHANGE_REGULARHOUR"
        }
}
