/*
 * Loads the active staff user's schedule change requests once, when the view model is created, and
 * publishes them through one state flow. The flow also carries a loading flag and an error
 * message. The loading flag is set before the request and cleared once it returns. Then either the
 * sorted, formatted rows or an error message is written into the same state. The UI is expected to
 * call onErrorShown after displaying an error so that the message is cleared.
 */
package com.ralmelor.dc.staff.schedule.submitted_requests

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.repository.http.HttpGlobalError
import com.ralmelor.bc.repository.http.HttpOk
import com.ralmelor.bc.repository.http.HttpResult
import com.ralmelor.bc.repository.http.HttpRalmelorError
import com.ralmelor.bc.utils.BCDateUtils
import com.ralmelor.bc.utils.BCUtils
import com.ralmelor.dc.R
import com.ralmelor.dc.business.staff.schedule.RequestChange
import com.ralmelor.dc.business.staff.schedule.StaffActions
import com.ralmelor.dc.business.staff.schedule.toTimeInMillis
import com.ralmelor.dc.extensions.formatDate
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class SubmittedRequestsViewModel @Inject constructor(
) : ViewModel() {
    private val _uiState : MutableStateFlow<SubmittedRequestsUiState> = MutableStateFlow(SubmittedRequestsUiState())
    val uiState : StateFlow<SubmittedRequestsUiState> = _uiState.asStateFlow()
    /**
     * The active user is read once at construction, and its child-care id and staff id select
     * whose requests are fetched.
     */
    private val user = BCUser.getActiveUser()

    init {
        loadSubmittedRequests()
    }

    private fun loadSubmittedRequests() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            val response = StaffActions.getScheduleRequests(user.childCare.ccId, user.staffId)
            // Loading is cleared before the result is inspected, so it ends false on both the
            // success path and the error path.
            _uiState.update { it.copy(isLoading = false) }
            if (response is HttpOk) {
                _uiState.update { state ->
                    val requestChanges : List<RequestChange>? = response.getOrNull()
                    // Rows are ordered newest first by id, so ids 3, 7, 5 become 7, 5, 3. A null
                    // payload leaves items null rather than empty.
                    val items = requestChanges
                        ?.sortedByDescending { it.id }
                        ?.map { requestChange ->
                            RequestItem(
                                id = requestChange.id,
                                reason = requestChange.reasonDesc ?: BCUtils.getLabel(R.string.staff_request_change_to_schedule_list),
                                period = requestChange.formatTimePeriod(),
                                status = requestChange.status
                            )
                        }
                    // Only items changes here; any error message already in the state is kept.
                    state.copy(items = items)
                }
            } else handleError(response)

        }
    }

    /**
     * Only Ralmelor and global errors set a message. Any other non-OK result leaves the state
     * unchanged.
     */
    private fun handleError(response: HttpResult<List<RequestChange>>) {
        when (response) {
            is HttpRalmelorError -> _uiState.update { state -> state.copy(error = response.message.description) }
            is HttpGlobalError -> _uiState.update { state -> state.copy(error = response.error.message) }
            else -> {}
        }
    }

    /**
     * Clears only the message; the items and the loading flag stay as they are.
     */
    fun onErrorShown() = _uiState.update { state -> state.copy(error = null) }

    private fun RequestChange.formatTimePeriod() : String {
        val fromTimeString : String?
        val toTimeString : String?
        // A zero start or end time means the request covers whole days
        return if (startTime == 0 || endTime == 0) {
            val fromDateString = this.startDate?.toTimeInMillis()?.formatDate("MMM dd, yyyy")
            val toDateString = this.endDate?.toTimeInMillis()?.formatDate("MMM dd, yyyy")
            "$fromDateString - $toDateString"
        } else {
            // Times are HHMM integers: 1430 splits into hour 14 (1430 / 100) and minute 30 (1430 %
            // 100).
            fromTimeString = startTime?.let { BCDateUtils.formatTime(it / 100, it % 100) }
            toTimeString = endTime?.let { BCDateUtils.formatTime(it / 100, it % 100) }
            // The date falls back to rhDate when startDate is null.
            val dateRequest = startDate ?: rhDate
            val requestDate = dateRequest?.toTimeInMillis()?.formatDate("MMM dd, yyyy")
            "$requestDate: $fromTimeString - $toTimeString"
        }
    }
}
