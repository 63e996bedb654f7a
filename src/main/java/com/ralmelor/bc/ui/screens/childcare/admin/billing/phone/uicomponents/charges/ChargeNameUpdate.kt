/*
 * Shows a charge's name in a labelled text field inside a padded, vertically centred row, and
 * drops input focus when the keyboard's Done action fires, so finishing the edit closes the
 * field's focus.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

@Composable
fun IEditChargeVM.ChargeNameUpdate(charge: EditChargeVMActions.ChildcareBillingEditChargeData) {
    // Read here because a composition local can only be read during composition; the
    // non-composable onDone lambda below uses this captured instance.
    val focusManager = LocalFocusManager.current
    Row(
        modifier = Modifier.padding(bottom = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Done action passes force = true to clearFocus, so focus is released even if the
        // focused element would otherwise hold on to it.
        BCBasicTextField(
            value = charge.nameField,
            modifier = Modifier.padding(top = 10.dp, bottom = 5.dp),
            label = stringResource(id = R.string.billing_program_edit_charge_name),
            textStyle = bcTextStyleDefaults(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus(true) }
            )
        )
    }
}
