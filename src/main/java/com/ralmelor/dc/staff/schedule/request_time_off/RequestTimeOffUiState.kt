/*
 * Holds one immutable snapshot of the time-off request form: start and end as epoch millis with
 * their display labels, note, chosen reason, pending error text and a success flag. The reason
 * list is built only when a state is made without one, so copy() keeps the existing list.
 */
package com.ralmelor.dc.staff.schedule.request_time_off

import com.ralmelor.bc.core.BCUser
import com.ralmelor.dc.staff.schedule.request_change.DefaultReason

data class RequestTimeOffUiState(
    val dateStart: Long? = null,
    val dateEnd: Long? = null,
    val dateStartFormatted: String? = null,
    val dateEndFormatted: String? = null,
    val note: String? = null,
    val error: String? = null,
    val isSubmitted: Boolean = false,
    val reason: String? = null,
    val reasons: List<String> = initializeReasons()
) {

    companion object {

        // Absence reasons configured for the child care, or the default ones when none are set
        private fun initializeReasons(): List<String> {
            val user = BCUser.getActiveUser()
            // The defaults are used only when this array is absent. An array that is present but
            // holds only empty strings gives an empty list, with nothing selectable.
            val jsonArray = user?.childCare?.settingsStaff?.optJSONArray("AbsenceReasons")
            return if (jsonArray != null) {
                (0 until jsonArray.length())
                    .mapNotNull { index -> jsonArray.optString(index)
                        .takeIf { it.isNotEmpty() } }
            } else {
                DefaultReason.values().map { reason -> reason.value }
            }
        }
    }
}
