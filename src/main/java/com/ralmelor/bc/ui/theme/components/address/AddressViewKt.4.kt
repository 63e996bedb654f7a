package com.ralmelor.bc.ui.theme.components.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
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

    val focusRequester1 = remember { FocusRequester() }
    val focusRequester2 = remember { FocusRequester() }
    val focusRequester3 = remember { FocusRequester() }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // With a null line1FocusRequester the modifier is left unchanged, so the caller can focus
        // this field only by passing one in.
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


        // Every field clears the manager's errors on any edit, so a shown error disappears as soon
        // as the user types.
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

        // The 5dp end padding applies only to the city field.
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


               // The last field takes the caller's keyboard settings; by default it shows a phone
               // keypad with Done and no action.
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
