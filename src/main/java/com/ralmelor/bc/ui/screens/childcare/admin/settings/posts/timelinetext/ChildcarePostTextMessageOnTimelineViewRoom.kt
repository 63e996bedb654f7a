/*
 * Holds one selectable room row for the timeline text form, with its selection kept as observable
 * Compose state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinetext

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class ChildcarePostTextMessageOnTimelineViewRoom(
    val roomId: Long,
    val label: String,
    val selected: MutableState<Boolean> = mutableStateOf(false)
)
