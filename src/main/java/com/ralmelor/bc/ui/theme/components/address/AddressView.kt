package com.ralmelor.bc.ui.theme.components.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.ralmelor.bc.ui.theme.components.BCTextField

/*
 * Lays out the three address text fields in a column, moves focus between
 * them on "next" and clears their errors on change.
 */
@Composable
private fun DisplayGeneric(
    manager: AddressFieldManager,
    requester: FocusRequester? = null,
    options: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done
    ),
    actions: KeyboardActions = KeyboardActions.Default
) {
    val line2Focus = remember { FocusRequester() }
    val line3Focus = remember { FocusRequester() }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val sizeModifier = Modifier.fillMaxWidth()
        BCTextField(
            manager.line1Field,
            modifier = if (requester == null) {
                sizeModifier
            } else {
                sizeModifier.focusRequester(requester)
            },
            onValueChanged = { _, _ -> manager.clearErrors() },
            imeOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                line2Focus.requestFocus()
            })
        )
        BCTextField(
            manager.line2Field,
            modifier = Modifier
                .fillMaxWidth().focusRequester(line2Focus),
            onValueChanged = { _, _ ->
                manager.line1Field.clearErrors()
                manager.line3Field.clearErrors()
            },
            imeOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                line3Focus.requestFocus()
            })
        )
        BCTextField(
            manager.line3Field,
            modifier = Modifier.fillMaxWidth().focusRequester(line3Focus),
            onValueChanged = { _, _ ->
                manager.line2Field.clearErrors()
                manager.line1Field.clearErrors()
            },
            imeOptions = options,
            keyboardActions = actions
        )
    }
}
