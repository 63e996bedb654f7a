/*
 * Renders a phone number input: a country picker button with a dropdown menu, next to a text
 * field, both driven by a PhoneFieldManager. phoneField hosts the composable inside a ComposeView
 * under AppTheme. PhoneField reads the selected country from manager.countries, meaning the item
 * whose selected flag is true, and writes the reformatted number back into
 * manager.phoneField.text. Opening the menu sets a shared open flag and scrolls a shared list
 * state toward the selected country; the menu content receives that same flag and list state.
 */
package com.ralmelor.bc.ui.theme.components.phone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.model.Phone
import com.ralmelor.bc.ui.theme.AppTheme
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

import kotlinx.coroutines.launch

/**
 * Bridge for view-based screens: it sets the content of the given ComposeView, so calling it again
 * replaces the composition with one using the new manager and focus requester.
 */
fun phoneField(
    view: ComposeView,
    phoneFieldManager: PhoneFieldManager,
    focusRequester: FocusRequester
) {
    view.setContent {
        AppTheme {
            PhoneField(
                manager = phoneFieldManager,
                phoneFocusRequester = focusRequester
            )
        }
    }
}

@Composable
fun PhoneField(
    manager: PhoneFieldManager,
    phoneFocusRequester: FocusRequester?,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A scope is needed because scrollToSelectedCountry is launched from the onClick callback,
        // outside composition.
        val coroutineScope = rememberCoroutineScope()
        // One list state is shared by the click handler and the menu content, so the scroll
        // launched on click moves the list the menu actually shows.
        val dropDownScroll = rememberLazyListState()
        // Remembered so the menu stays open across recompositions; it is passed to the menu
        // content along with onDismissRequest, which resets it to false.
        val isOpen = remember { mutableStateOf(false) }
        BCBackgroundButton(
            onClick = {
                isOpen.value = true
                coroutineScope.launch {
                    dropDownScroll.scrollToSelectedCountry(manager)
                }
            },
            modifier = Modifier
                .width(120.dp)
                .padding(end = 5.dp),
            contentPadding = PaddingValues(horizontal = 5.dp, vertical = 16.dp)
        ) {
            Row {
                // find yields null when no country is selected, and the label then falls back to
                // the phone_field_country string.
                val selectedItem = manager.countries.items.find { it.selected.value }
                val selectedText = selectedItem?.selectedText ?: stringResource(R.string.phone_field_country)
                // With weight 8f and no weight on the icon, the label takes the width the icon
                // leaves inside the 120dp button and is cut with an ellipsis on one line.
                Text(
                    text = selectedText,
                    modifier = Modifier.weight(8f),
                    style = bcTextStyleDefaults(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Icon(
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = "",
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }
            // Declared inside the button's content, so the menu is anchored to the button.
            DropdownMenu(
                expanded = isOpen.value,
                onDismissRequest = { isOpen.value = false },
                content = {
                    phoneFieldMenuContent(isOpen, dropDownScroll, manager)
                }
            )
        }
        // Both branches use weight 6f, so the field fills the row beside the fixed-width button; a
        // focus requester is attached only when one is given.
        BCTextField(
            modifier = if (phoneFocusRequester != null) Modifier
                .weight(6f)
                .focusRequester(phoneFocusRequester) else Modifier.weight(6f),
            value = manager.phoneField.text,
            colors = TextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.onBackground,
                unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                focusedContainerColor = MaterialTheme.colorScheme.background,
                unfocusedContainerColor = MaterialTheme.colorScheme.background
            ),
            onValueChange = { old, newValue ->
                if (old.text != newValue.text) {
                    manager.clearErrors()
                    // Keep the cursor at the end when the user was typing at the end
                    val isCursorAtEnd = newValue.selection.start == newValue.text.length
                    // Unlike the label lookup above, first requires a selected country and throws
                    // NoSuchElementException when none is.
                    val selectedCountry =
                        manager.countries.items.first { it.selected.value }
                    val selectedItem = selectedCountry.element
                    val parsed = Phone(
                        selectedItem.countryCode,
                        newValue.text
                    ).national()
                    // If national() adds characters, for example making the text longer than
                    // newValue.text, a cursor that was at the end is moved to parsed.length so it
                    // stays after the last character. Otherwise the selection from the unformatted
                    // input is kept unchanged.
                    manager.phoneField.text.value = TextFieldValue(
                        parsed, if (isCursorAtEnd) {
                            TextRange(parsed.length, parsed.length)
                        } else {
                            newValue.selection
                        }
                    )
                }
            },
            isError = manager.phoneField.isError,
            supportingText = {
                manager.phoneField.supportingText.value?.let {
                    // Supporting text is shown only while manager.phoneField.supportingText holds
                    // a non-null value.
                    Text(text = it)
                }
            },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )
    }
}
