package com.ralmelor.bc.ui.theme.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * The text of an item of DropDownField's menu.
 */
@Composable
internal fun <T> dropDownItemText(field: DropDownItemField<T>) {
    BCText(field.displayText, maxLines = 1)
}

/**
 * Selects field alone in holder, closes the menu and reports the field's element.
 */
internal fun <T> dropDownItemClick(
    holder: DropDownHolder<T>,
    field: DropDownItemField<T>,
    onSelect: (T) -> Unit,
    showDropDown: MutableState<Boolean>,
) {
    holder.items.forEach { it.selected.value = it === field }
    showDropDown.value = false
    onSelect(field.element)
}
