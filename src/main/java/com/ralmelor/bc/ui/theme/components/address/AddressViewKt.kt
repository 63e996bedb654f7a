package com.ralmelor.bc.ui.theme.components.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.DropDownItemField
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import kotlinx.coroutines.launch

// Lays out the country drop-down and the address form for the selected country.
@Composable
fun DisplayAddress(
    manager: AddressFieldManager,
    requester: FocusRequester? = null,
    options: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done
    ),
    actions: KeyboardActions = KeyboardActions.Default
){
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Closing the menu by dismissal sets this back to false.
        var expanded by remember { mutableStateOf(false) }
        // This list state is shared by the button's click handler and the menu items so the click
        // can scroll the open list.
        val dropDownScrollState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        // Country drop down.
        BCBackgroundButton(
            onClick = {
                expanded = true
                scope.launch {
                    // The scroll runs in the remembered scope on the same list state the menu
                    // items get, so the menu opens at the position scrollDropDown picks.
                    dropDownScrollState.scrollDropDown(manager = manager)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 15.dp),
            contentPadding = PaddingValues(5.dp, 16.dp),
        ) {
            // The text is the only weighted child, so it takes the width the arrow icon leaves and
            // cuts long names to one ellipsized line.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // With no country selected, the button shows the placeholder string instead.
                val selected = manager.countries.items
                    .firstOrNull { it.selected.value } as DropDownItemField?

                Text(
                    text = selected?.selectedText ?: stringResource(R.string.phone_field_country),
                    modifier = Modifier
                        .weight(8f),
                    style = bcTextStyleDefaults(),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )

                // The empty content description leaves the arrow unannounced, since it only
                // decorates the button.
                Icon(
                    Icons.Filled.ArrowDropDown, contentDescription = "",
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                dropDownMenuItems(
                    expanded = expanded,
                    scrollState = dropDownScrollState,
                    addressFieldManager = manager
                )
            }
        }
        // Nothing selected gives a null code, and that case, like any code without its own branch,
        // shows the generic form. The selection is read here, outside the button, so the form
        // swaps when the country changes.
        val selected = manager.countries.items
            .firstOrNull { it.selected.value } as DropDownItemField?
        val iso = selected?.element as String?

        when (iso) {
            "US" -> DisplayUS(manager, requester, options, actions)
            "GB" -> DisplayUK(manager, requester, options, actions)
            "FR" -> DisplayFR(manager, requester, options, actions)
            "CA" -> DisplayCA(manager, requester, options, actions)
            "MX" -> DisplayMX(manager, requester, options, actions)
            "CO" -> DisplayCO(manager, requester, options, actions)
            "AU" -> DisplayAU(manager, requester, options, actions)
            else -> DisplayGeneric(manager, requester, options, actions)
        }
    }
}
