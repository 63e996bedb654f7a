/*
 * One selectable room; selected starts false and is Compose state, so changing it recomposes
 * readers.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class ChildcareSendMessageViewRoom(
    val roomId: Long,
    val label: String,
    val selected: MutableState<Boolean> = mutableStateOf(false),
)
