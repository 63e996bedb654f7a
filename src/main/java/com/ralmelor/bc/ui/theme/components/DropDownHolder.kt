/*
 * Groups a dropdown's fixed item list with an error flag and supporting text held in Compose
 * state, so changes to those two recompose their readers.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class DropDownHolder<T>(
    val items: List<DropDownItemField<T>> = emptyList(),
    val error: MutableState<Boolean> = mutableStateOf(false),
    val supportingText: MutableState<String?> = mutableStateOf(null)
)
