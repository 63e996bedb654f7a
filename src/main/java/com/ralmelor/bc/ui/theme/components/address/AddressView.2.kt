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

// Part of the address view: this section draws the street, additional, city,
// state and postal code fields and moves focus between them.
@Composable
private fun DisplayAU(
    manager: AddressFieldManager,
    line1FocusRequester: FocusRequester? = null,
    lastItemKeyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done
    ),
    lastItemKeyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // remember keeps one requester per field across recompositions, so the modifier and the onNext
    // lambda that points to it always share the same instance.
    val line2FocusRequester = remember { FocusRequester() }
    val postalCodeFocusRequester = remember { FocusRequester() }
    val cityFocusRequester = remember { FocusRequester() }
    val stateFocusRequester = remember { FocusRequester() }

    Column {
        // The requester is attached only when the caller passes one; with null, nothing in this
        // view can move focus to the street field.
        BCTextField(
            value = manager.line1Field,
            onValueChange = { _, _ ->
                manager.clearErrors()
            },
            modifier = Modifier
                .fillMaxWidth()
                .then(if (line1FocusRequester != null) Modifier.focusRequester(line1FocusRequester) else Modifier),
            label = stringResource(R.string.address_street),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { line2FocusRequester.requestFocus() })
        )

        // Every field clears all of the manager's errors on any edit and ignores the callback's
        // arguments.
        BCTextField(
            value = manager.line2Field,
            onValueChange = { _, _ ->
                manager.clearErrors()
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(line2FocusRequester),
            label = stringResource(R.string.address_additional),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { cityFocusRequester.requestFocus() })
        )

        // Weights 4:2:2 give the city half the row and the state and postal code a quarter each,
        // less the 5.dp gaps.
        Row {
            BCTextField(
                value = manager.cityField,
                onValueChange = { _, _ ->
                    manager.clearErrors()
                },
                modifier = Modifier
                    .weight(4f)
                    .padding(end = 5.dp)
                    .focusRequester(cityFocusRequester),
                label = stringResource(R.string.address_city),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { stateFocusRequester.requestFocus() })
            )

            // Next jumps from state to postal code, so focus order is street, additional, city,
            // state, postal code.
            BCTextField(
                value = manager.stateField,
                onValueChange = { _, _ ->
                    manager.clearErrors()
                },
                modifier = Modifier
                    .weight(2f)
                    .padding(end = 5.dp)
                    .focusRequester(stateFocusRequester),
                label = stringResource(R.string.address_state),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { postalCodeFocusRequester.requestFocus() })
            )

            // The last field takes the caller's options; the default pairs a phone keypad with
            // Done, and any override replaces both.
            BCTextField(
                value = manager.postalCodeField,
                onValueChange = { _, _ ->
                    manager.clearErrors()
                },
                modifier = Modifier
                    .weight(2f)
                    .focusRequester(postalCodeFocusRequester),
                label = stringResource(R.string.address_postal_code),
                keyboardOptions = lastItemKeyboardOptions,
                keyboardActions = lastItemKeyboardActions
            )
        }
    }
}
