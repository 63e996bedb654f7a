/*
 * Immutable screen state, where error holds a string resource id, or null when there is none.
 */
package com.ralmelor.dc.staff

import com.ralmelor.dc.adapter.items.Item

data class WeeklyScheduleUiState(
	val isToday: Boolean = true,
	val formattedDate: String? = null,
	val items: List<Item> = emptyList(),
	val error: Int? = null,
)
