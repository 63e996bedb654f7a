/*
 * Backs the time-off request screen by keeping two copies of the input in step: the StateFlow the
 * UI observes and a ScheduleRequestToChange that is sent to the server. Each change handler writes
 * the request field first and then the matching state field. submit() sends the accumulated
 * request on viewModelScope and turns the result into isSubmitted or an error message, which the
 * UI clears with onErrorShown.
 */
package com.ralmelor.dc.staff.schedule.request_time_off

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.repository.http.HttpError
import com.ralmelor.bc.repository.http.HttpGlobalError
import com.ralmelor.bc.repository.http.HttpOk
import com.ralmelor.bc.repository.http.HttpResult
import com.ralmelor.bc.repository.http.HttpRalmelorError
import com.ralmelor.dc.business.staff.schedule.ScheduleRequestToChange
import com.ralmelor.dc.business.staff.schedule.StaffActions
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RequestTimeOffViewModel @Inject constructor() : ViewModel() {

    private val user = BCUser.getActiveUser()
    /**
     * The first reason starts out selected. If the list is empty, the reason stays null, and so
     * does the request's reasonDesc set in init.
     */
    private val _uiState = MutableStateFlow(
        RequestTimeOffUiState().let { it.copy(reason = it.reasons.firstOrNull()) }
    )
    val uiState: StateFlow<RequestTimeOffUiState> = _uiState.asStateFlow()
    private val scheduleRequestToChange = ScheduleRequestToChange()
    private val now = Calendar.getInstance().timeInMillis
    /**
     * The timestamp ends in a literal Z, which is correct only because the zone is set to UTC
     * below.
     */
    private val serverDateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            .also {
                it.timeZone = TimeZone.getTimeZone("UTC")
            }
    /**
     * Both formats use UTC, so for any millis value the sent date and the shown label name the
     * same calendar day, whatever the device zone.
     */
    private val localDateFormat: SimpleDateFormat =
        SimpleDateFormat("EEE, MMMM d", Locale.getDefault())
            .also {
                it.timeZone = TimeZone.getTimeZone("UTC")
            }

    /**
     * Seeds the request with the same defaults the UI shows, so submitting without touching any
     * field still sends a complete request dated now.
     */
    init {
        scheduleRequestToChange.type = "TIME_OFF"
        scheduleRequestToChange.staffId = user.staffId
        scheduleRequestToChange.startDate = serverDateFormat.format(now)
        scheduleRequestToChange.endDate = serverDateFormat.format(now)
        scheduleRequestToChange.reasonDesc = _uiState.value.reason
        _uiState.update {
            it.copy(
                dateStart = now,
                dateEnd = now,
                dateStartFormatted = localDateFormat.format(now),
                dateEndFormatted = localDateFormat.format(now)
            )
        }
    }

    fun onStartDateChanged(startDate: Long) {
        scheduleRequestToChange.startDate = serverDateFormat.format(startDate)
        _uiState.update {
            it.copy(
                dateStart = startDate,
                dateStartFormatted = localDateFormat.format(startDate)
            )
        }
    }

    fun onEndDateChanged(endDate: Long) {
        scheduleRequestToChange.endDate = serverDateFormat.format(endDate)
        _uiState.update {
            it.copy(
                dateEnd = endDate,
                dateEndFormatted = localDateFormat.format(endDate)
            )
        }
    }

    /**
     * position indexes the current reasons list; a value outside it throws
     * IndexOutOfBoundsException.
     */
    fun onReasonChanged(position: Int) {
        val reason = _uiState.value.reasons[position]
        scheduleRequestToChange.reasonDesc = reason
        _uiState.update { it.copy(reason = reason) }
    }

    fun onNoteChanged(note: String?) {
        scheduleRequestToChange.note = note
        _uiState.update { it.copy(note = note) }
    }

    fun submit() {
        viewModelScope.launch {
            // The same request object is reused, so a retry after an error resends the latest
            // field values.
            when (val result = StaffActions.requestChange(scheduleRequestToChange)) {
                is HttpOk -> _uiState.update { it.copy(isSubmitted = true) }
                is HttpError -> handleError(result)
            }
        }
    }

    /**
     * Only these two error kinds set a message; any other result leaves the state unchanged.
     */
    private fun handleError(result: HttpResult<Any>) {
        when (result) {
            is HttpRalmelorError -> {
                _uiState.update { it.copy(error = result.message.description) }
            }
            is HttpGlobalError -> {
                _uiState.update { it.copy(error = result.error.message) }
            }
            else -> {}
        }
    }

    /**
     * Clearing matters because StateFlow skips equal values, so setting the same message again
     * would not reach the UI.
     */
    fun onErrorShown() {
        _uiState.update { it.copy(error = null) }
    }

}
