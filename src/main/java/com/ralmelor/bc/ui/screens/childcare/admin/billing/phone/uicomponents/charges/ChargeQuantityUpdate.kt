/*
 * Renders the quantity row of the charge editor, with a tappable label on the left and a decimal
 * text field on the right bound to the charge's quantity field. Tapping the label clears any
 * current focus and then moves focus into the field through a shared FocusRequester. Pressing Done
 * clears focus again, and the field's sizing depends on its error flag.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

/**
 * Declared as an extension on IEditChargeVM, so it can only be called where that receiver is in
 * scope.
 */
@Composable
fun IEditChargeVM.ChargeQuantityUpdate(
    charge: EditChargeVMActions.ChildcareBillingEditChargeData
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Used to clear the focus and move it to the quantity field when the button is clicked
        val focusManager = LocalFocusManager.current
        // Remembering the requester keeps the same instance across recompositions, so the button's
        // request reaches the field it is attached to below.
        val focusRequester = remember { FocusRequester() }
        Row(
            modifier = Modifier.padding(end = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Focus is cleared before it is requested, so focus moves from whatever held it
            // straight to the quantity field.
            BCBackgroundButton(
                contentPadding = PaddingValues(0.dp),
                onClick = {
                    focusManager.clearFocus(true)
                    focusRequester.requestFocus()
                }
            ) {
                ChargeSubtitle(
                    text = stringResource(R.string.childcare_billing_addOrEditCharge_quantity)
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // Without an error the field shrinks to its intrinsic minimum width, but no less than
            // 20dp. With an error that width limit is dropped and a 30dp start padding is used
            // instead. The focus requester is attached in both cases, so the label button works
            // either way.
            BCBasicTextField(
                value = charge.quantityField,
                modifier = (if (charge.quantityField.isError.value.not()) Modifier
                    .width(IntrinsicSize.Min)
                    .defaultMinSize(minWidth = 20.dp)
                else Modifier.padding(start = 30.dp))
                    .focusRequester(focusRequester),
                textStyle = bcTextStyleDefaults(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus(true)
                    }
                ),
            )
        }
    }
}
