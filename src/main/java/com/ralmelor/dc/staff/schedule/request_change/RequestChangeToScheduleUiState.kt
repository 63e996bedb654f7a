/*
 * Holds read-only screen state for a schedule change request, keeping from and to beside their
 * formatted text.
 */
package com.ralmelor.dc.staff.schedule.request_change

data class RequestChangeToScheduleUiState(
    val dateFormatted: String? = null,
    val from: Int = 1200,
    val to: Int = 1300,
    val fromFormatted: String? = null,
    val toFormatted: String? = null,
    val isSubmitted: Boolean = false,
    val isFromToErrorVisible: Boolean = false,
    val error: String? = null,
)
