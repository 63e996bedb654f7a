/*
 * Holds what the submitted-requests screen shows: its request rows, a loading flag and an optional
 * error message.
 */
package com.ralmelor.dc.staff.schedule.submitted_requests

data class SubmittedRequestsUiState(
    val items: List<RequestItem>? = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
)
