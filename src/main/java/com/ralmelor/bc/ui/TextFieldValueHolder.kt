/*
 * Holds a text field's value, supporting text and error flag as Compose MutableState that screens
 * can read and update. Its constructors seed the text from a string or a number. Its helpers
 * validate, clear or flag errors.
 */
package com.ralmelor.bc.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

data class TextFieldValueHolder(
    val text: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue()),
    val supportingText: MutableState<String?> = mutableStateOf(null),
    val isError: MutableState<Boolean> = mutableStateOf(false)
) {
    /**
     * A null string becomes empty text, and the cursor defaults to position 0.
     */
    constructor(text: String?, initialCursorPosition: TextRange? = null) : this(
        text = mutableStateOf(
            TextFieldValue(
                text = text ?: "",
                selection = initialCursorPosition ?: TextRange(0)
            )
        )
    )

    /**
     * The cursor defaults to the end of the text. For example, 42 gives "42" with the cursor at 2,
     * and null gives empty text with the cursor at 0.
     */
    constructor(number: Number?, initialCursorPosition: TextRange? = null) : this(
        text = mutableStateOf(
            TextFieldValue(
                text = number?.toString() ?: "",
                selection = initialCursorPosition ?: TextRange((number?.toString() ?: "").length)
            )
        )
    )

    /**
     * Blank text such as "  " yields null, while " a " is returned unchanged, spaces included.
     */
    fun textOrNull() = text.value.text.takeUnless { it.isBlank() }
    fun textOrBlank() = text.value.text
    fun clear() {
        text.value = TextFieldValue()
        supportingText.value = null
        isError.value = false
    }
    /**
     * Resets only the error state and keeps the typed text.
     */
    fun clearErrors() {
        supportingText.value = null
        isError.value = false
    }
    inline fun isInvalid(condition: (String) -> Boolean) = !isValid(condition)
    inline fun isValid(condition: (String) -> Boolean) =
        condition.invoke(
            text.value.text
        )
    fun isBlank() = text.value.text.isBlank()
    fun isInvalidEmail() = !(text.value.text.isValidEmail())
    fun setError(message: String) {
        isError.value = true
        supportingText.value = message
    }
}
