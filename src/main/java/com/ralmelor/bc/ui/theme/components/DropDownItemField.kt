package com.ralmelor.bc.ui.theme.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * An item in a drop-down list: the text shown in the list, the text shown
 * once selected, its selection state and the element it stands for.
 */
class DropDownItemField<T>(displayText: String = "",
                           selectedText: String? = null,
                           selected: MutableState<Boolean>? = null,
                           element: T? = null,
                           text: String = displayText,
                           label: String = text,
                           isSelected: MutableState<Boolean>? = selected,
                           value: T? = element,
                           data: T? = value) {
    // text and label are other names of displayText, isSelected of selected, value and data of
    // element, as the callers name them.
    var displayText: String = label
    var selectedText: String = selectedText ?: label
    var selected: MutableState<Boolean> = isSelected ?: mutableStateOf(false)
    @Suppress("UNCHECKED_CAST")
    var element: T = data as T
}
