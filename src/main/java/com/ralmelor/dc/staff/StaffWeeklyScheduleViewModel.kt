/*
 * Builds a Monday-to-Friday staff schedule list for the week held in a shared calendar and
 * publishes it through a state flow. Moving to today, the next week or the previous week changes
 * that calendar, starts a fetch and refreshes the header fields. The fetch cancels any earlier
 * one, asks StaffActions for the schedule and merges regular entries with their exceptions. For
 * each day it then emits a header, that day's absences, and either its time entries sorted by
 * start or a no-schedule marker. A failed fetch sets a string resource error, which the screen
 * clears through onErrorShown.
 */
package com.ralmelor.dc.staff

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.repository.http.HttpError
import com.ralmelor.bc.repository.http.HttpGlobalError
import com.ralmelor.bc.repository.http.HttpRalmelorError
import com.ralmelor.dc.R
import com.ralmelor.dc.adapter.fingerprints.StaffAbsenceItem
import com.ralmelor.dc.adapter.fingerprints.StaffNoSchedule
import com.ralmelor.dc.adapter.fingerprints.StaffScheduleDay
import com.ralmelor.dc.adapter.items.HeaderDate
import com.ralmelor.dc.adapter.items.Item
import com.ralmelor.dc.business.staff.schedule.StaffActions
import com.ralmelor.dc.business.staff.schedule.StaffScheduleTimeEntry
import com.ralmelor.dc.business.staff.schedule.toTimeInMillis
import com.ralmelor.dc.extensions.copy
import com.ralmelor.dc.extensions.format
import com.ralmelor.dc.extensions.isNull
import com.ralmelor.dc.extensions.isSameDate
import com.ralmelor.dc.extensions.isToday
import com.ralmelor.dc.extensions.toCalendar
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class StaffWeeklyScheduleViewModel @Inject constructor() : ViewModel() {

	private val formatScheduleWeekPeriodUseCase = FormatScheduleWeekPeriodUseCase()

	private val _uiState: MutableStateFlow<WeeklyScheduleUiState> =
		MutableStateFlow(WeeklyScheduleUiState())

	/**
	 * This is the shared week position. moveToday in init assigns it first, so every other method
	 * can read it. It keeps the time of day at which it was taken.
	 */
	private lateinit var calendar: Calendar

	val uiState: StateFlow<WeeklyScheduleUiState> = _uiState.asStateFlow()

	private val user = BCUser.getActiveUser()

	/**
	 * Only the latest fetch is kept, so a quick next or previous cannot let an older week
	 * overwrite newer items.
	 */
	private var fetchJob: Job? = null

	private fun fetchStaffSchedule() {
		fetchJob?.cancel()
		fetchJob = viewModelScope.launch {
			val staffId = user.staffId
			// The loop below steps this copy a day at a time, which leaves the shared calendar on
			// the chosen week.
			val calendar = this@StaffWeeklyScheduleViewModel.calendar.copy()
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
			val date = this@StaffWeeklyScheduleViewModel.calendar.format("yyyy-MM-dd")
			val result = StaffActions.getSchedule(staffId, date)
			if (result.getOrNull() != null) {
				val items: MutableList<Item> = ArrayList()
				val response = result.getOrNull()
				_uiState.update { it.copy(items = items) }

				val regularEntries = mutableListOf<StaffScheduleTimeEntry>()
				// Exceptions whose deleteRegularId points at this entry are applied in list order,
				// so the last one wins. An exception with room 0, start 0 and end 0 drops the
				// entry. Any other exception with a date replaces the entry's date, day, times and
				// room. An exception without a date leaves the entry as it was last set.
				response?.regular?.forEach { regularEntry ->
					val overrideDays =
						response.exceptions?.filter { it.deleteRegularId == regularEntry.id }
							?: emptyList()
					var editedRegularSchedule: StaffScheduleTimeEntry? = regularEntry
					overrideDays.forEach { overrideDay ->
						if (overrideDay.roomId == 0L && overrideDay.timeStart == 0 && overrideDay.timeEnd == 0) {
							editedRegularSchedule = null
						} else overrideDay.date?.apply {
							editedRegularSchedule = regularEntry.copy(
								date = this,
								dayOfWeek = overrideDay.dayOfWeek,
								timeStart = overrideDay.timeStart,
								timeEnd = overrideDay.timeEnd,
								roomId = overrideDay.roomId
							)
						}
					}
					if (editedRegularSchedule != null) regularEntries.add(editedRegularSchedule!!)
				}
				// Exceptions tied to no regular entry become standalone entries built from their
				// own date, times and room.
				response?.exceptions?.filter { it.deleteRegularId.isNull() }?.forEach { exception ->
					regularEntries.add(
						StaffScheduleTimeEntry(
							id = exception.id,
							staffId = exception.staffId,
							date = exception.date,
							timeStart = exception.timeStart,
							timeEnd = exception.timeEnd,
							roomId = exception.roomId
						)
					)
				}

				// The index runs 1 to 5, with 1 for the Monday column. An entry shows on a day
				// when its dayOfWeek equals the index or its parsed date falls on that day.
				for (weekDayIndex in 1..5) {
					val dateTitle = HeaderDate(
						calendar.timeInMillis,
						calendar.format("EEE, MMM d")
					)
					items.add(dateTitle)

					val rowItems =
						regularEntries.filter { it.dayOfWeek == weekDayIndex || it.parseDate()
							?.isSameDate(calendar.timeInMillis) == true }

					val staffScheduleDays = mutableListOf<StaffScheduleDay>()
					rowItems.forEach {
						val classroom = response?.classrooms?.firstOrNull { room ->
							room.id == it.roomId
						}
						// The start time is laid on the day's date, so a 9:30 entry in the Monday
						// column gets Monday 09:30. That value sorts the day's rows.
						val entryDate = calendar.copy()
						entryDate.set(Calendar.HOUR_OF_DAY, it.getTimeStartHours())
						entryDate.set(Calendar.MINUTE, it.getTimeStartMinutes())
						val scheduleDay = StaffScheduleDay(
							id = it.id.toString(),
							date = entryDate.timeInMillis,
							fromTo = it.formatStartEndTime(),
							location = classroom?.name.orEmpty(),
							timeEntry = it.copy(date = entryDate.format("yyyy-MM-dd'T'HH:mm:ss'Z'")),
						)
						staffScheduleDays.add(scheduleDay)
					}

					// An absence with time matches when it starts or ends on this day. Any absence
					// also matches when this day's moment lies between from and until. A missing
					// bound counts as 0, so an absence without an until never matches by range.
					response?.absences?.filter { absence ->
						val from = absence.fromDate?.toTimeInMillis()
						val to = absence.untilDate?.toTimeInMillis()
						if (absence.withTime == true) {
							if (from?.isSameDate(calendar.timeInMillis) == true) {
								return@filter true
							}
							if (to?.isSameDate(calendar.timeInMillis) == true) {
								return@filter true
							}
						}
						return@filter (from ?: 0L) <= calendar.timeInMillis && calendar.timeInMillis <= (to
							?: 0L)
					}?.forEach { absence ->
						val from = absence.fromDate?.toTimeInMillis()?.toCalendar()
						val to = absence.untilDate?.toTimeInMillis()?.toCalendar()

						items.add(StaffAbsenceItem(
							id = absence.id!!,
							date = from?.timeInMillis ?: calendar.timeInMillis,
							fromTo = absence.formatFromTo(),
							reason = absence.reasonDesc ?: "",
							absence = absence
						))
					}

					items.addAll(staffScheduleDays.sortedBy { it.date })
					// The marker depends only on time entries, so it is added even on a day that
					// has absences.
					if (staffScheduleDays.isEmpty()) {
						items.add(StaffNoSchedule)
					}

					calendar.add(
						Calendar.DAY_OF_MONTH,
						1
					)
				}
				_uiState.update { it.copy(items = items) }
				Log.d("StaffWeeklySchedule", "success get staff schedule $response")
			} else if (result is HttpError) {
				if (result is HttpGlobalError) {
					Log.d(
						"StaffWeeklySchedule",
						"error get staff schedule: ${result.error.message}"
					)
					result.error.printStackTrace()
				} else if (result is HttpRalmelorError) {
					Log.d("StaffWeeklySchedule", "error get staff schedule: ${result.message}")
				}
				// The screen shows it and stops a pull-to-refresh spinner.
				_uiState.update { it.copy(error = R.string.error_retry_later) }
			}
		}
	}

	fun moveToday() {
		// This resets to the current moment, not midnight, so the absence range check compares
		// against this time of day.
		calendar = Calendar.getInstance()
		fetchStaffSchedule()
		updateDateState()
	}


	fun refresh() {
		fetchStaffSchedule()
	}

	/**
	 * Clears the error once shown, so it is not shown again on the next collection.
	 */
	fun onErrorShown() {
		_uiState.update { it.copy(error = null) }
	}

	/**
	 * Moving a whole week keeps the weekday, and the fetch still resets its copy to that week's
	 * Monday.
	 */
	fun next() {
		calendar.add(Calendar.WEEK_OF_YEAR, 1)
		fetchStaffSchedule()
		updateDateState()
	}

	fun previous() {
		calendar.add(Calendar.WEEK_OF_YEAR, -1)
		fetchStaffSchedule()
		updateDateState()
	}

	/**
	 * The header fields follow the shared calendar, not the loaded items, so they change even when
	 * the fetch fails.
	 */
	private fun updateDateState() {
		_uiState.update {
			it.copy( // update the ui state
				isToday = calendar.isToday(), // check if the date is today
				formattedDate = formatDate() // update the formatted date
			)
		}
	}

	private fun formatDate(): String {
		return formatScheduleWeekPeriodUseCase(calendar = calendar)
	}

	/**
	 * This block is placed last so user and fetchJob are set before moveToday runs. Otherwise
	 * fetchJob's null initializer would run after the launch and drop the job reference.
	 */
	init {
		moveToday()
	}
}
