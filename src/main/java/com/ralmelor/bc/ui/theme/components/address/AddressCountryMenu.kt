/*
 * Country drop-down of the address field: the list shows the manager's countries.items and a click
 * passes the item's element to selectCountry, while scrollDropDown moves the same list to the
 * first item whose selected flag is set, so that index matches a row.
 */
package com.ralmelor.bc.ui.theme.components.address

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Scrolls the country list to the selected country, if any.
 */
internal suspend fun LazyListState.scrollDropDown(manager: AddressFieldManager) {
    val index = manager.countries.items.indexOfFirst { it.selected.value }
    // With no selection, indexOfFirst gives -1 and the list keeps its position.
    if (index >= 0) scrollToItem(index)
}

/**
 * The countries of the address drop-down; a click selects the country.
 */
@Composable
internal fun dropDownMenuItems(
    expanded: Boolean,
    scrollState: LazyListState,
    addressFieldManager: AddressFieldManager,
) {
    // A collapsed menu composes nothing.
    if (expanded) {
        LazyColumn(state = scrollState, modifier = Modifier.width(250.dp).height(300.dp)) {
            items(addressFieldManager.countries.items) { item ->
                DropdownMenuItem(
                    text = { Text(item.displayText) },
                    onClick = { addressFieldManager.selectCountry(item.element) }
                )
            }
        }
    }
}
