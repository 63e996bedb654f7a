package com.ralmelor.bc.ui.theme.components.address

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCTextField

// Lays out the US address fields and chains the focus from one field to the next.
@Composable
private fun DisplayUS(
    manager: AddressFieldManager,
    line1FocusRequester: FocusRequester?,
    lastItemKeyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
    lastItemKeyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // Focus requesters pour auto-enchaînement
    val line2FocusRequester = remember { FocusRequester() }
    // Remembered so each field keeps the same requester across recompositions; the previous
    // field's onNext targets it.
    val cityFocusRequester = remember { FocusRequester() }
    val stateFocusRequester = remember { FocusRequester() }
    val postalCodeFocusRequester = remember { FocusRequester() }

    // Every field clears all of the manager's errors on any edit, not only that field's errors.
    Column {
        // Ligne 1
        BCTextField(
            textFieldState = manager.line1Field,
            label = stringResource(R.string.address_street),
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (line1FocusRequester != null) {
                        // Only attached when the caller passes a requester, so a parent can move
                        // focus into the street field; with null the street field gets no
                        // requester.
                        Modifier.focusRequester(line1FocusRequester)
                    } else {
                        // The empty Modifier leaves the chain unchanged.
                        Modifier
                    }
                ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                line2FocusRequester.requestFocus()
            }),
            onValueChange = { _, _ ->
                manager.clearErrors()
            }
        )

        // Ligne 2
        BCTextField(
            textFieldState = manager.line2Field,
            label = stringResource(R.string.address_additional),
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(line2FocusRequester),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                cityFocusRequester.requestFocus()
            }),
            onValueChange = { _, _ ->
                manager.clearErrors()
            }
        )

        // Ligne 3 - City, State, Zip en fractions
        Row() {
            // Weights 4:2:2 give the city half the row, with state and postal code a quarter each
            // (4/8, 2/8, 2/8), before padding.
            BCTextField(
                textFieldState = manager.cityField,
                label = stringResource(R.string.address_city),
                modifier = Modifier
                    .weight(4f)
                    .padding(end = 5.dp)
                    .focusRequester(cityFocusRequester),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = {
                    stateFocusRequester.requestFocus()
                }),
                onValueChange = { _, _ ->
                    manager.clearErrors()
                }
            )

            BCTextField(
                textFieldState = manager.stateField,
                label = stringResource(R.string.address_state),
                modifier = Modifier
                    .weight(2f)
                    .padding(end = 5.dp)
                    .focusRequester(stateFocusRequester),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = {
                    postalCodeFocusRequester.requestFocus()
                }),
                onValueChange = { _, _ ->
                    manager.clearErrors()
                }
            )

            // Last field: keyboard options and actions come from the caller, by default a phone
            // keyboard with Done, so a parent can continue the focus chain past the address. It
            // has no end padding because nothing follows it in the row.
            BCTextField(
                textFieldState = manager.postalCodeField,
                label = stringResource(R.string.address_postal_code),
                keyboardOptions = lastItemKeyboardOptions,
                keyboardActions = lastItemKeyboardActions,
                modifier = Modifier
                    .weight(2f)
                    .focusRequester(postalCodeFocusRequester),
                onValueChange = { _, _ ->
                    manager.clearErrors()
                }
            )
        }
    }
}
