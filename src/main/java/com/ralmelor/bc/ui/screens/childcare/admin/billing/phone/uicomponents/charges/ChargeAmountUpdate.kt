/*
 * Shows an editable charge amount row for the edit-charge screen: a button on the left, then the
 * amount text field followed by the charge's currency symbol on the right. One remembered
 * FocusRequester links the two parts, so clicking the button focuses the field. The field's own
 * keyboard Done action clears focus again.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.resources.Res
import com.ralmelor.bc.resources.uncategorized_24px
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

/**
 * Reads only charge.amountField for the value and error state, and charge.currency for the symbol
 * shown after the field.
 */
@Composable
fun IEditChargeVM.ChargeAmountUpdate(charge: EditChargeVMActions.ChildcareBillingEditChargeData){
    // Used only by the Done keyboard action to drop focus from the field.
    val focusManager = LocalFocusManager.current
    //used to move the focus to the amount field once the button next to it is clicked
    val focusRequester = remember { FocusRequester() }
    // Outer row puts the button first, then gives the rest of the width to the field and symbol.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        Row(modifier = Modifier.padding(end=10.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // The click only works because the same focusRequester is attached to the text field's
            // modifier below.
            BCBackgroundButton(onClick = {
                focusRequester.requestFocus()
            },
                contentPadding = PaddingValues(0.dp)) {
                // Zero content padding keeps the button to the icon's own size.
                BCDeleteIcon(Res.drawable.uncategorized_24px)
            }
        }
        // fillMaxWidth with Arrangement.End pushes the field and the currency symbol to the right
        // edge.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.End) {
            // Decimal keyboard with a Done action; force = true clears focus even if the focused
            // field would not give it up.
            BCBasicTextField(value = charge.amountField,
                style = bcTextStyleDefaults(),
                modifier = Modifier
                    .let {
                        // isError is a state value, so changing it recomposes and swaps the
                        // branch. The end padding and focusRequester are chained after the branch,
                        // so both cases keep them.
                        if(!charge.amountField.isError.value)
                            //this below is how we make a text input field dynamically adjust to the
                            //width of the text in it
                            it.width(IntrinsicSize.Min).defaultMinSize(minWidth = 20.dp)
                        else
                            it.padding(start = 30.dp)
                    }
                    .padding(end = 10.dp)
                    .focusRequester(focusRequester),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(force = true) })
            )
            // Symbol sits to the right of the amount, for example "12.50" followed by the symbol.
            BCText(
                text = charge.currency.symbol
            )
        }
    }
}
