/*
 * Renders one editable row for how many days after a billing date payment is due, inside a billing
 * program's schedule form. A label button on the left moves keyboard focus to a numeric text field
 * on the right. That field reads and writes `program.schedule.paymentDueField`. While that field
 * reports no error, a pluralised "days after" caption follows the number. When the field does
 * report an error, the caption is hidden and the field's sizing changes.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.schedule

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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramEditData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.IChildcareAdminBillingProgramViewModel
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

@Composable
fun IChildcareAdminBillingProgramViewModel.PaymentDueUpdate(
    program: ChildcareAdminBillingProgramEditData
) {
    // Used by the Done keyboard action: `clearFocus(true)` forces focus off the field, which also
    // dismisses the soft keyboard.
    val keyboardManager = LocalFocusManager.current

    // Remembered so the label button and the text field keep sharing the same requester across
    // recompositions; the field attaches it through `focusRequester(...)`, and the label's
    // `requestFocus()` needs it attached.
    val focusRequester = remember { FocusRequester() }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tapping the label moves focus to the payment due field
        BCBackgroundButton(
            onClick = { focusRequester.requestFocus() },
            contentPadding = PaddingValues(0.dp)
        ) {
            BCText(
                stringResource(R.string.billing_program_edit_schedule_payment_due_label),
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 10.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The field state belongs to the program's schedule, so edits made here land in
            // `program` rather than in local composable state.
            val paymentDueState = program.schedule.paymentDueField
            BCBasicTextField(
                state = paymentDueState,
                modifier = Modifier
                    .then(
                    if (!paymentDueState.isError.value) {
                        // With no error, the field shrinks to its content width (at least 20dp),
                        // so the caption sits right after the digits.
                        Modifier
                            .width(IntrinsicSize.Min)
                            .defaultMinSize(minWidth = 20.dp)
                    } else {
                        // With an error, the caption is not shown, so the field is given 30dp of
                        // start padding instead of the intrinsic-width sizing.
                        Modifier.padding(start = 30.dp)
                    }
                )
                    .padding(end = 10.dp)
                    .focusRequester(focusRequester),
                textStyle = bcTextStyleDefaults(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { keyboardManager.clearFocus(true) }
                )
            )
            if (!paymentDueState.isError.value) {
                // The plural quantity comes from the field text: "5" gives quantity 5, and a null
                // text gives 0. The parse only runs on this branch, where no error is flagged.
                BCText(
                    LocalContext.current.resources.getQuantityString(
                        R.plurals.billing_program_edit_schedule_payment_due_days_after,
                        paymentDueState.textOrNull()?.toInt() ?: 0
                    )
                )
            }
        }
    }
}
