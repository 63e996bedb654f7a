package com.ralmelor.bc.ui.theme.components.address

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCTextField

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
    // Each requester is remembered so the same instance stays attached to its field across
    // recompositions. A fresh one each time would leave the onNext handlers pointing at a
    // requester no field uses.
    val line2FocusRequester = remember { FocusRequester() }
    val postalCodeFocusRequester = remember { FocusRequester() }
    val cityFocusRequester = remember { FocusRequester() }
    val provinceFocusRequester = remember { FocusRequester() }

    Column{
        // The focus modifier is attached only when the caller supplies a requester, so the caller
        // decides whether focus can be moved into the street field.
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

        // Weights 4:2:2 split the row's width so city gets half and province and postal code a
        // quarter each, before the 5 dp end padding.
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

            // The last field has no onNext of its own. Its keyboard and action come from the
            // caller, defaulting to a phone keyboard with Done.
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
