/*
 * Holds the editable state of one room row. selected is Compose state so toggling it redraws the
 * UI, and copy() keeps the same state object unless it is replaced.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class UpdateViewRoom(
    val id: Long,
    val name: String,
    val ratio: Int,
    val email: String?,
    val password: String? = null,
    val isError: Boolean = false,
    val errorMessage: String? = null,
    var selected: MutableState<Boolean> = mutableStateOf(false),
) : ViewRoom
