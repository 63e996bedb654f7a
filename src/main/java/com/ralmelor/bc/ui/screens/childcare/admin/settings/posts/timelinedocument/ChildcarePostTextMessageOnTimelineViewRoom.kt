package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinedocument

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * VM like object to simplify interaction with the UI
 */
data class ChildcarePostTextMessageOnTimelineViewRoom(
    val roomId: Long,
    val label: String,
    val selected: MutableState<Boolean> = mutableStateOf(false)
)
