/*
 * Builds an address form that changes with the chosen country. DisplayAddress shows a full-width
 * button with the selected country's text, opens a country drop-down from it, then picks a
 * per-country layout from the selected item's element code. Every layout reads and writes the
 * shared AddressFieldManager fields and clears the manager's errors from each field's change
 * callback. Within a layout, focus passes along a chain of remembered FocusRequesters. The
 * caller's requester, when given, goes on the first field, and the caller's keyboard options and
 * actions go on the last field.
 */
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
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import kotlinx.coroutines.launch


// Lays out the country drop-down and the address form for the selected country.
@Composable
fun DisplayAddress(
    manager: AddressFieldManager,
    requester: FocusRequester? = null,
    options: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done
    ),
    actions: KeyboardActions = KeyboardActions.Default
){
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Starts closed. The button's click opens the menu, and the menu's dismiss request closes
        // it again.
        var expanded by remember { mutableStateOf(false) }
        // One list state is shared by the scroll launched from the click and by the menu items, so
        // the scroll acts on the same list the menu renders.
        val dropDownScrollState = rememberLazyListState()
        // Scope bound to this composition, used to run the drop-down scroll from the click
        // handler.
        val scope = rememberCoroutineScope()
        // Country drop down.
        BCBackgroundButton(
            onClick = {
                expanded = true
                scope.launch {
                    // This is launched after expanded is set to true in the same click, so it runs
                    // while the menu is being opened.
                    dropDownScrollState.scrollDropDown(manager = manager)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 15.dp),
            contentPadding = PaddingValues(5.dp, 16.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Takes the first country whose selected flag is true, so if several are flagged
                // the earliest in the list wins. With none selected the button shows the country
                // prompt string instead.
                val selected = manager.countries.items
                    .firstOrNull { it.selected.value }

                // The Icon has no weight, so it is measured first and the text gets the remaining
                // width. The text stays on one line and ends in an ellipsis when the name is too
                // long.
                Text(
                    text = selected?.selectedText ?: stringResource(R.string.phone_field_country),
                    modifier = Modifier
                        .weight(8f),
                    style = bcTextStyleDefaults(),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )

                // The arrow is decorative and carries an empty description.
                Icon(
                    Icons.Filled.ArrowDropDown, contentDescription = "",
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }
            // The menu is placed inside the button's content, so it opens anchored to the button.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                // The item builder also receives the expanded flag and the shared scroll state
                // along with the manager.
                dropDownMenuItems(
                    expanded = expanded,
                    scrollState = dropDownScrollState,
                    addressFieldManager = manager
                )
            }
        }
        // The selection is read again outside the button so the form below follows the same
        // selected item as the button text.
        val selected = manager.countries.items
            .firstOrNull { it.selected.value }
        val iso = selected?.element

        // The element code picks the layout. For example, "GB" goes to DisplayUK, while a code
        // with no branch such as "DE", or no selection at all (iso is null), goes to
        // DisplayGeneric. Every branch gets the same requester, options and actions.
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

// Lays out the address entry fields: the street and additional-line fields in a column,
// then city, province and postal code in a row. Each field but the last moves focus to
// the next one when the keyboard's next action is pressed.
@Composable
private fun DisplayCA(
    manager: AddressFieldManager,
    line1FocusRequester: FocusRequester? = null,
    lastItemKeyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done),
    lastItemKeyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // These are remembered so the same instances survive recomposition. The focusRequester
    // modifier on a field and the onNext lambda that targets it must share one object. Focus order
    // here is street, additional line, city, province, postal code.
    val line2FocusRequester = remember { FocusRequester() }
    val postalCodeFocusRequester = remember { FocusRequester() }
    val cityFocusRequester = remember { FocusRequester() }
    val provinceFocusRequester = remember { FocusRequester() }

    Column{
        // The caller's requester is attached only when one is passed; otherwise the street field
        // is plain full width.
        BCTextField(
            value = manager.line1Field,
            modifier = if (line1FocusRequester != null)
                Modifier.fillMaxWidth().focusRequester(line1FocusRequester)
            else
                Modifier.fillMaxWidth(),
            errorCheck = { _, _ -> manager.clearErrors() },
            labelText = stringResource(
                id = R.string.address_street),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(
                onNext = { line2FocusRequester.requestFocus() })
        )

        BCTextField(
            value = manager.line2Field,
            modifier = Modifier.fillMaxWidth().focusRequester(line2FocusRequester),
            errorCheck = { _, _ -> manager.clearErrors() },
            labelText = stringResource(
                id = R.string.address_additional),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(
                onNext = { cityFocusRequester.requestFocus() })
        )

        // The 4:2:2 weights split the row width. For example, city gets half, and province and
        // postal code a quarter each, before the 5.dp end paddings are taken out.
        Row(verticalAlignment = Alignment.Top) {
            BCTextField(
                value = manager.cityField,
                modifier = Modifier
                    .weight(4f)
                    .padding(end = 5.dp)
                    .focusRequester(cityFocusRequester),
                errorCheck = { _, _ -> manager.clearErrors() },
                labelText = stringResource(
                    id = R.string.address_city),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = { provinceFocusRequester.requestFocus() })
            )

            BCTextField(
                value = manager.stateField,
                modifier = Modifier
                    .weight(2f)
                    .padding(end = 5.dp)
                    .focusRequester(provinceFocusRequester),
                errorCheck = { _, _ -> manager.clearErrors() },
                labelText = stringResource(
                    id = R.string.address_province),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = { postalCodeFocusRequester.requestFocus() })
            )

            // As the last field, it takes the caller's options and actions. From DisplayAddress
            // that is a text keyboard with Done by default, so this function's own phone-keyboard
            // default applies only when it is called without them.
            BCTextField(
                value = manager.postalCodeField,
                modifier = Modifier
                    .weight(2f)
                    .focusRequester(postalCodeFocusRequester),
                errorCheck = { _, _ -> manager.clearErrors() },
                labelText = stringResource(
                    id = R.string.address_postal_code),
                keyboardOptions = lastItemKeyboardOptions,
                keyboardActions = lastItemKeyboardActions
            )
        }
    }
}

// Lays out the address input fields in a column and a row, with focus moving
// from one field to the next.
@Composable
private fun DisplayMX(
    fl: AddressFieldManager,
    fr1: FocusRequester?,
    kbo: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // Focus order here is street (fr1, from the caller), additional line (fr2), postal code (fr3),
    // city (fr4), state (fr5).
    val fr2 = remember { FocusRequester() }
    val fr3 = remember { FocusRequester() }
    val fr4 = remember { FocusRequester() }
    val fr5 = remember { FocusRequester() }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val modifierBasic = Modifier.fillMaxWidth()
        // fr1 is attached only when not null; otherwise the basic full-width modifier is used as
        // is.
        val modifier = fr1?.let { modifierBasic.focusRequester(it) } ?: modifierBasic
        BCTextField(
            holder = fl.line1Field,
            onChange = { _, _ -> fl.clearErrors() },
            label = stringResource(id = R.string.address_street),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            modifier = modifier,
            keyboardActions = KeyboardActions(
                onNext = { fr2.requestFocus() }
            )
        )
        BCTextField(
            holder = fl.line2Field,
            onChange = { _, _ -> fl.clearErrors() },
            label = stringResource(id = R.string.address_additional),
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(fr2),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(
                onNext = { fr3.requestFocus() }
            )
        )
        // Postal code comes first in this row, with 2:4:2 weights. Postal code and state each get
        // a quarter of the width and city gets half.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            BCTextField(
                holder = fl.postalCodeField,
                onChange = { _, _ -> fl.clearErrors() },
                label = stringResource(id = R.string.address_postal_code),
                modifier = Modifier
                    .weight(2f)
                    .padding(end = 5.dp)
                    .focusRequester(fr3),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = { fr4.requestFocus() }
                )
            )
            BCTextField(
                holder = fl.cityField,
                onChange = { _, _ -> fl.clearErrors() },
                label = stringResource(id = R.string.address_city),
                modifier = Modifier
                    .weight(4f)
                    .padding(end = 5.dp)
                    .focusRequester(fr4),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = { fr5.requestFocus() }
                )
            )
            // The last field in the chain receives the caller's keyboard options and actions
            // instead of a Next action.
            BCTextField(
                holder = fl.stateField,
                onChange = { _, _ -> fl.clearErrors() },
                label = stringResource(id = R.string.address_province),
                modifier = Modifier
                    .weight(2f)
                    .focusRequester(fr5),
                keyboardOptions = kbo,
                keyboardActions = keyboardActions
            )
        }
    }
}

// Lays out the UK address input fields and wires the focus order between them.

@Composable
private fun DisplayUK(
    manager: AddressFieldManager,
    line1FocusRequester: FocusRequester? = null,
    lastItemKeyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done
    ),
    lastItemKeyboardActions: KeyboardActions = KeyboardActions(),
) {

    // These requester numbers do not follow the focus order. Next goes from street to
    // focusRequester1 (additional line), then focusRequester3 (city), then focusRequester2 (postal
    // code).
    val focusRequester1 = remember { FocusRequester() }
    val focusRequester2 = remember { FocusRequester() }
    val focusRequester3 = remember { FocusRequester() }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The let block adds the caller's requester only when it is non-null and otherwise keeps
        // the plain full-width modifier.
        BCTextField(
            state = manager.line1Field,
            hintString = stringResource(R.string.address_street),
            onValueChange = { _, _ -> manager.clearErrors() },
            modifier = Modifier
                .fillMaxWidth()
                .let { mod ->
                    line1FocusRequester?.let { mod.focusRequester(it) } ?: mod
                },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusRequester1.requestFocus() }),
        )


        // Its Next action skips focusRequester2 and moves to focusRequester3, which belongs to the
        // city field.
        BCTextField(
            state = manager.line2Field,
            hintString = stringResource(R.string.address_additional),
            onValueChange = { _, _ -> manager.clearErrors() },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester1),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusRequester3.requestFocus() }),
        )

        // City's Next action sends focus to focusRequester2 on the postal code field, the last
        // stop in the chain.
        BCTextField(
            state = manager.cityField,
            hintString = stringResource(R.string.address_city),
            onValueChange = { _, _ -> manager.clearErrors() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
                .focusRequester(focusRequester3),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusRequester2.requestFocus() }),
        )


               // The chain ends here. The caller's options and actions control what the keyboard
               // action does, with Done and an empty KeyboardActions as the defaults when none are
               // passed.
               BCTextField(
            state = manager.postalCodeField,
            hintString = stringResource(R.string.address_postal_code),
            onValueChange = { _, _ -> manager.clearErrors() },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester2),
            keyboardOptions = lastItemKeyboardOptions,
            keyboardActions = lastItemKeyboardActions,
        )
    }
}
