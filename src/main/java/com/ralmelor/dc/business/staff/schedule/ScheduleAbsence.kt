/*
 * Models a schedule absence decoded by Gson and turns its from and until values into a display
 * string, with clock times for timed absences and a fixed label otherwise.
 */
package com.ralmelor.dc.business.staff.schedule

import com.google.gson.annotations.SerializedName
import com.ralmelor.dc.extensions.toCalendar
import java.util.Calendar

data class ScheduleAbsence(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("fromDate") val fromDate: String? = null,
        @SerializedName("untilDate") val untilDate: String? = null,
        @SerializedName("reason") val reason: String? = null,
        @SerializedName("reasonDesc") val reasonDesc: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("withTime") val withTime: Boolean? = null
) {
    // Time range as "HH:mm - HH:mm" for timed absences, otherwise "All Day"
    fun formatFromTo(): String {
        var formatTime: String
        // withTime is a nullable Boolean, so both false and null take the All Day branch.
        if (withTime == true) {

            // A null date leaves its Calendar null, and format then prints null in place of that
            // hour and minute.
            var calendarFrom = fromDate?.toTimeInMillis()?.toCalendar()
            var calendarUntil = untilDate?.toTimeInMillis()?.toCalendar()
            // HOUR_OF_DAY is the 24-hour field and the date part is dropped; for example, 9:05
            // until 17:30 gives 09:05 - 17:30.
            formatTime = "%02d:%02d - %02d:%02d".format(
                    calendarFrom?.get(Calendar.HOUR_OF_DAY),
                    calendarFrom?.get(Calendar.MINUTE),
                    calendarUntil?.get(Calendar.HOUR_OF_DAY),
                    calendarUntil?.get(Calendar.MINUTE)
            )
        } else {
            formatTime = "All Day"
        }
        return formatTime
    }

}
