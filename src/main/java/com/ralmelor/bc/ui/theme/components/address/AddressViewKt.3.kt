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

// Lays out the address input fields in a column and a row, with focus moving
// from one field to the next.
@Composable
private fun DisplayMX(
    fl: AddressFieldManager,
    fr1: FocusRequester?,
    kbo: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // Remembered so each requester survives recomposition. A new instance per pass would no longer
    // match the one attached by focusRequester, so the onNext calls would move focus nowhere.
    val fr2 = remember { FocusRequester() }
    val fr3 = remember { FocusRequester() }
    val fr4 = remember { FocusRequester() }
    val fr5 = remember { FocusRequester() }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val modifierBasic = Modifier.fillMaxWidth()
        // fr1 is optional. When it is null the street field gets no requester, and a caller cannot
        // move focus into this block.
        val modifier = fr1?.let { modifierBasic.focusRequester(it) } ?: modifierBasic
        // Every field clears all errors on any edit, not only its own.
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
        // Weights 2:4:2 give postal code and province a quarter of the row each and city half.
        // Only the first two get end padding, so the last field reaches the row's edge.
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
            // The last field takes the caller's keyboard options and actions instead of Next. By
            // default that is Done with a no-op action, so focus stops here.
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
