/*
 * Builds and sends a staff member's request to change or remove one schedule entry, which is read
 * from saved state when the view model is created. The init block copies the entry's id, date and
 * times into a ScheduleRequestToChange for the active user and seeds the UI state. The time
 * pickers then overwrite the request's start or end time and re-check their order. submit and
 * requestRemoval both send that same request object through StaffActions.requestChange. Either
 * outcome ends up in uiState, as isSubmitted or as an error message that onErrorShown clears.
 */
package com.ralmelor.dc.staff.schedule.request_change

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.repository.http.HttpError
import com.ralmelor.bc.repository.http.HttpGlobalError
import com.ralmelor.bc.repository.http.HttpOk
import com.ralmelor.bc.repository.http.HttpResult
import com.ralmelor.bc.repository.http.HttpRalmelorError
import com.ralmelor.bc.utils.BCDateUtils
import com.ralmelor.dc.business.staff.schedule.ScheduleRequestToChange
import com.ralmelor.dc.business.staff.schedule.StaffActions
import com.ralmelor.dc.business.staff.schedule.StaffScheduleTimeEntry
import com.ralmelor.dc.extensions.formatDate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RequestChangeToScheduleViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _uiState = MutableStateFlow(RequestChangeToScheduleUiState())
    val uiState: StateFlow<RequestChangeToScheduleUiState> = _uiState.asStateFlow()

    /**
     * This is a required navigation argument: the non-null assertion throws during creation if the
     * key is absent.
     */
    private val staffScheduleTimeEntry: StaffScheduleTimeEntry =
        savedStateHandle["key_request_change_to_schedule"]!!
    /**
     * Every handler below shares this object: the pickers change it in place, and both send paths
     * post it as it is.
     */
    private val scheduleRequestToChange: ScheduleRequestToChange
    private val user: BCUser

    init {
        user = BCUser.getActiveUser()
        scheduleRequestToChange = ScheduleRequestToChange()
        // Entries with a day of week are regular hours; the others are exceptions
        if (staffScheduleTimeEntry.dayOfWeek != null) {
            scheduleRequestToChange.rhId = staffScheduleTimeEntry.id
            scheduleRequestToChange.staffId = user.staffId
            scheduleRequestToChange.rhDate = staffScheduleTimeEntry.date
            scheduleRequestToChange.startTime = staffScheduleTimeEntry.timeStart
            scheduleRequestToChange.endTime = staffScheduleTimeEntry.timeEnd
            scheduleRequestToChange.type = RequestType.SCHEDULE_CHANGE_REGULAR_HOUR.value
        } else {
            scheduleRequestToChange.exceptionEntryId = staffScheduleTimeEntry.id
            scheduleRequestToChange.staffId = user.staffId
            scheduleRequestToChange.rhDate = staffScheduleTimeEntry.date
            scheduleRequestToChange.startTime = staffScheduleTimeEntry.timeStart
            scheduleRequestToChange.endTime = staffScheduleTimeEntry.timeEnd
            scheduleRequestToChange.type = RequestType.SCHEDULE_CHANGE_EXCEPTION.value
        }

        // Raw time values and display strings are kept side by side. The raw from and to are
        // asserted non-null here, so an entry without times fails during creation.
        _uiState.update {
            it.copy(
                dateFormatted = staffScheduleTimeEntry.parseDate()?.formatDate("EEE, MMMM d"),
                from = staffScheduleTimeEntry.timeStart!!,
                to = staffScheduleTimeEntry.timeEnd!!,
                fromFormatted = staffScheduleTimeEntry.formatTimeStart(),
                toFormatted = staffScheduleTimeEntry.formatTimeEnd(),
            )
        }
    }

    fun onFromChanged(hour: Int, minute: Int) {
        // The request gets the encoded time, while the UI gets a formatted string of the same hour
        // and minute.
        scheduleRequestToChange.startTime = calculateTime(hour, minute)
        _uiState.update {
            it.copy(
                from = scheduleRequestToChange.startTime!!,
                fromFormatted = BCDateUtils.formatTime(hour, minute)
            )
        }
        // Re-run after each picker change, so the error flag matches the latest pair of times.
        checkFromToTimeError()
    }

    fun onToChanged(hour: Int, minute: Int) {
        scheduleRequestToChange.endTime = calculateTime(hour, minute)
        _uiState.update {
            it.copy(
                to = scheduleRequestToChange.endTime!!,
                toFormatted = BCDateUtils.formatTime(hour, minute)
            )
        }
        checkFromToTimeError()
    }

    private fun checkFromToTimeError() {
        // Compares the encoded integers, which sort the same way as clock times. For example, a
        // start of 9:30 (930) with an end of 9:15 (915) is flagged, and so is an equal start and
        // end.
        val isError = scheduleRequestToChange.startTime!! >= scheduleRequestToChange.endTime!!
        _uiState.update { it.copy(isFromToErrorVisible = isError) }
    }

    fun submit() {
        // Sending is blocked while the end is not after the start.
        if (_uiState.value.isFromToErrorVisible) {
            return
        }

        // The request runs in viewModelScope, so it is cancelled if the view model is cleared.
        viewModelScope.launch {
            when (val result = StaffActions.requestChange(scheduleRequestToChange)) {
                is HttpOk -> {
                    // Success is reported only through this flag; any earlier error message is
                    // left in place.
                    _uiState.update { it.copy(isSubmitted = true) }
                }

                is HttpError -> {
                    handleError(result)
                }
            }
        }
    }

    /**
     * This overwrites the stored times. If the request fails, the previous times are put back.
     */
    fun requestRemoval() {
        viewModelScope.launch {
            // Saved so that a failed removal leaves the request holding the user's chosen times,
            // ready for submit.
            val previousStartTime = scheduleRequestToChange.startTime
            val previousEndTime = scheduleRequestToChange.endTime
            // A removal is sent as a change with zero start and end times
            scheduleRequestToChange.startTime = 0
            scheduleRequestToChange.endTime = 0
            when (val result = StaffActions.requestChange(scheduleRequestToChange)) {
                is HttpOk -> {
                    _uiState.update { it.copy(isSubmitted = true) }
                }

                is HttpError -> {
                    scheduleRequestToChange.startTime = previousStartTime
                    scheduleRequestToChange.endTime = previousEndTime
                    handleError(result)
                }
            }
        }
    }

    /**
     * Only the two typed error kinds produce a message; any other HttpResult leaves the state
     * unchanged.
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
     * Resetting error to null lets a later failure with the same message register as a new state
     * change.
     */
    fun onErrorShown() {
        _uiState.update { it.copy(error = null) }
    }

    // Encodes the time as HHMM
    private fun calculateTime(hour: Int, minute: Int): Int {
        // For example, 14:05 gives 1405 and 9:30 gives 930.
        return hour * 100 + minute
    }
}
