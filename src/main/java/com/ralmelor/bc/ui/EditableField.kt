package com.ralmelor.bc.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A value picked in a form (a date, a day, a time...) with its error state, as TextFieldValueHolder
 * is for typed text.
 */
data class EditableField<T>(
    val field: MutableState<T?> = mutableStateOf(null),
    val supportingText: MutableState<String?> = mutableStateOf(null),
    val isError: MutableState<Boolean> = mutableStateOf(false)
) {
    constructor(value: T?) : this(field = mutableStateOf(value))

    fun clearErrors() {
        supportingText.value = null
        isError.value = false
    }

    fun setError(message: String) {
        isError.value = true
        supportingText.value = message
    }
}
