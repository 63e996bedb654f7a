package com.ralmelor.bc.ui.theme.components.address

import androidx.compose.foundation.layout.Arrangement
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

// DisplayFR lays out the street, additional, postal code and city fields,
// moves focus between them and clears errors on any change.

@Composable private fun DisplayFR(
    manager: AddressFieldManager,
    line1FocusRequester: FocusRequester?,
    lastItemKeyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Phone,    // to have '+' and valid numbers
        imeAction = ImeAction.Done            // to have 'Done' button
    ),
    lastItemKeyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    /* On declare les focusRequesters */
    val line2FocusRequester = remember { FocusRequester() }
    // Kept with remember so the same requesters survive recomposition, and each field's Next
    // action moves focus along street, additional, postal code, city.
    val postalCodeFocusRequester = remember { FocusRequester() }
    // City is the last field, so its keyboard and actions come from the caller. By default it
    // shows a phone keyboard with Done and does nothing extra on Done.
    val cityFocusRequester = remember { FocusRequester() }

    // Postal code and city share one row weighted 1 to 3, so the postal code gets a quarter of the
    // row minus its 5 dp end padding. Every field's change only clears the manager's errors, and
    // the typed value is ignored here. The street field gets a focus requester only when the
    // caller passes one; with null it is never focused by code.
    Column(modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        /* Champ 1 ie rue */
        BCTextField(value = manager.line1Field,
            modifier = line1FocusRequester?.let { Modifier.fillMaxWidth().focusRequester(it) } ?: Modifier.fillMaxWidth(),
            onValueChange = { _, _ -> manager.clearErrors() },
            // Gestion du clavier
            label = stringResource(R.string.address_street),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { line2FocusRequester.requestFocus() }))
        /* Champ 2 ie ligne auxiliaire */
        BCTextField(value = manager.line2Field,
            modifier = Modifier.fillMaxWidth().focusRequester(line2FocusRequester),
            onValueChange = { _, _ -> manager.clearErrors() },
            // Gestion du clavier
            label = stringResource(R.string.address_additional),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { postalCodeFocusRequester.requestFocus() }))
        /* Champs 3 et 4 sur la meme ligne */
        Row(modifier = Modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start) {
            /* Code postal ( poids 1 ) */
            BCTextField(value = manager.postalCodeField,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 5.dp)
                    .focusRequester(postalCodeFocusRequester),
                onValueChange = { _, _ -> manager.clearErrors() },
                // Gestion du clavier
                label = stringResource(R.string.address_postal_code),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { cityFocusRequester.requestFocus() }))
            /* Ville ( poids 3 ) */
            BCTextField(value = manager.cityField,
                modifier = Modifier.weight(3f).focusRequester(cityFocusRequester),
                onValueChange = { _, _ -> manager.clearErrors() },
                // Gestion du clavier
                label = stringResource(R.string.address_city),
                keyboardOptions = lastItemKeyboardOptions,
                keyboardActions = lastItemKeyboardActions)
        }
    }
}
