/*
 * Country drop-down of the phone field: scrollToSelectedCountry moves the list to the first
 * country whose selected flag is set, and each row passes its element to the manager's
 * selectCountry and then sets the shared isOpen state to false. Both read the same countries.items
 * order, so the index matches a row.
 */
package com.ralmelor.bc.ui.theme.components.phone

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Scrolls the country list to the selected country, if any.
 */
internal suspend fun LazyListState.scrollToSelectedCountry(manager: PhoneFieldManager) {
    val index = manager.countries.items.indexOfFirst { it.selected.value }
    // With no selection, indexOfFirst gives -1 and the position is kept.
    if (index >= 0) scrollToItem(index)
}

/**
 * The countries of the phone drop-down; a click selects the country and closes the menu.
 */
@Composable
internal fun phoneFieldMenuContent(
    isOpen: MutableState<Boolean>,
    scrollState: LazyListState,
    manager: PhoneFieldManager,
) {
    // This list is composed without checking isOpen, unlike the address list.
    LazyColumn(state = scrollState, modifier = Modifier.width(250.dp).height(300.dp)) {
        items(manager.countries.items) { item ->
            DropdownMenuItem(
                text = { Text(item.displayText) },
                onClick = {
                    manager.selectCountry(item.element)
                    isOpen.value = false
                }
            )
        }
    }
}
