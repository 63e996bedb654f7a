package com.ralmelor.bc.ui.theme.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * An item in a drop-down list: the text shown in the list, the text shown
 * once selected, its selection state and the element it stands for.
 */
class DropDownItemField<T>(var displayText: String,
                           var selectedText: String = displayText,
                           var selected: MutableState<Boolean> = mutableStateOf(false),
                           var element: T)
