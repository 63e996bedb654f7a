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

/**
 *  Address + Address Fields views for UI implementation
 *
 */


@Composable
fun FormScope.AddressFormView(
    addressFieldManager: AddressFieldManager,
    isActionEnabled: Boolean = false,
    onAction: () -> Unit = {},
    onTextClicked: () -> Unit = {},
    focusRequester : FocusRequester = FocusRequester(),
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth()) {
        DisplayCO(
            addressFieldManager,
            focusRequester
        )
    }
}

/**
 * Lays out the address fields in keyboard order: street, additional line, city, postal code, then
 * state. Each Next action moves focus to the following field, and the last field takes its options
 * and actions from the caller.
 */
@Composable
private fun DisplayCO(
    manager: AddressFieldManager,
    line1FocusRequester: FocusRequester? = null,
    lastItemKeyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done
    ),
    lastItemKeyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // These requesters are remembered so the same instances stay attached across recompositions;
    // the Next actions further down point at them.
    val line2FocusRequester = remember { FocusRequester() }
    val cityFocusRequester = remember { FocusRequester() }
    val postalCodeFocusRequester = remember { FocusRequester() }
    val administrativeAreaFocusRequester = remember { FocusRequester() }


    Column {
        // Every field's onValueChange ignores its arguments and only calls manager.clearErrors(),
        // so any edit in any field makes that call.
        BCTextField(manager.line1Field,
            Modifier
                .fillMaxWidth()
                .let { fieldModifier ->
                    if (line1FocusRequester != null) {
                        // A focus requester is attached only when one is given; with null the
                        // field keeps the plain width modifier.
                        fieldModifier.focusRequester(line1FocusRequester)
                    } else {
                        // don't apply anything
                        fieldModifier
                    }
                },
            onValueChange = { _, _ -> manager.clearErrors() }, label = stringResource(R.string.address_street),
            keyboardActions = KeyboardActions(onNext = {
                line2FocusRequester.requestFocus()
            }),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
        )
        BCTextField(manager.line2Field,
            Modifier
                .fillMaxWidth()
                .focusRequester(line2FocusRequester),
            onValueChange = { _ , _ -> manager.clearErrors() }, label = stringResource(R.string.address_additional),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                cityFocusRequester.requestFocus()
            })
        )

        // The weights split the row 4:2, so city gets two thirds and postal code one third of the
        // width. For example, 300dp gives 200dp and 100dp, each less its 5dp end padding.
        Row {
            // City
            BCTextField(manager.cityField,
                Modifier
                    .weight(4f)
                    .padding(end = 5.dp)
                    .focusRequester(cityFocusRequester),
                onValueChange = { _, _ -> manager.clearErrors() }, label = stringResource(R.string.address_city),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = {
                    postalCodeFocusRequester.requestFocus()
                })
            )

            // Postal code
            BCTextField(manager.postalCodeField,
                Modifier
                    .weight(2f)
                    .padding(end = 5.dp).focusRequester(postalCodeFocusRequester),
                onValueChange = { _, _ -> manager.clearErrors() }, label = stringResource(R.string.address_postal_code),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = {
                    administrativeAreaFocusRequester.requestFocus()
                })
            )

        }

        // State / Administrative area
        BCTextField(manager.stateField,
            Modifier.fillMaxWidth()
                .focusRequester(administrativeAreaFocusRequester),
            onValueChange = { _, _ -> manager.clearErrors() }, label = stringResource(R.string.address_administrative_area),
            keyboardOptions = lastItemKeyboardOptions,
            keyboardActions = lastItemKeyboardActions
        )
    }
}
