/*
 * Renders how an invoice charge is scheduled: a summary row and a bottom sheet where the user
 * picks between adding the charge to the next invoice and sending it immediately. Every composable
 * here is an extension on IEditScheduleVM and reads and writes that model's value holders
 * directly, so the sheet's edits and the summary share one state. Tapping the summary calls
 * startEditSchedule and then opens the sheet. The sheet's Save button runs validateSchedule, and
 * the summary shows whatever schedule.value holds. The previews render only the sheet body.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.components.AutoSizeConstraint
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCError
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.CircleCheckbox
import com.ralmelor.bc.ui.theme.components.SheetConfirmHeader
import com.ralmelor.bc.ui.theme.components.bottomSheet
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

/**
 * Builds the edit sheet and returns the function that drives its state, which Schedule calls with
 * OPEN. The header's save button is bound to validateSchedule and the body is ScheduleEdition.
 */
@Composable
fun IEditScheduleVM.showScheduleDetail(): (BottomSheetState) -> Unit = bottomSheet(
    backgroundColor = MaterialTheme.colorScheme.background,
    header = {
        SheetConfirmHeader(
            it,
            buttonTitle = stringResource(R.string.common_save),
            cancelTitle = stringResource(R.string.common_cancel),
            title = stringResource(R.string.billing_program_edit_schedule),
            onButtonTap = this::validateSchedule
        )
    },
) { ScheduleEdition() }

/**
 * The two schedule options work like radio buttons: each handler sets its own flag true and the
 * other false. Each also sets doNotNotify, whose null or non-null value decides whether the
 * do-not-send row appears.
 */
@Composable
private fun IEditScheduleVM.ScheduleEdition() {
    Column(
        Modifier
            .defaultMinSize(minHeight = 300.dp)
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start
    ) {
        Column(
            Modifier.padding(bottom = 10.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            BCText(stringResource(R.string.invoice_charge_sent), Modifier.padding(bottom = 20.dp))
            Row(
                Modifier.padding(bottom = 10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                // Choosing next invoice clears the choice error and sets doNotNotify to null,
                // which removes the do-not-send checkbox row below. The third argument passes the
                // availability flag into the checkbox.
                CircleCheckbox(
                    onNextInvoice, Modifier.padding(end = 5.dp),
                    onNextInvoiceAvailable.value,
                ) {
                    chooseCronError.value = null
                    onNextInvoice.value = true
                    immediately.value = false
                    doNotNotify.value = null
                }
                // The label is clickable only when the option is available. The guard skips the
                // state writes if it is already selected. When the option is unavailable, the
                // label is drawn grey and italic with a two-line explanation and has no click
                // handler.
                if (onNextInvoiceAvailable.value) AutoSizeText(stringResource(R.string.home_add_one_time_charge_on_next_invoice),
                    Modifier.clickable { if (!onNextInvoice.value) {
                        chooseCronError.value = null
                        onNextInvoice.value = true
                        immediately.value = false
                        doNotNotify.value = null
                    } },
                    maxLines = 1, style = textStyle(), constraint = AutoSizeConstraint(12.sp))
                else Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    AutoSizeText(stringResource(R.string.home_add_one_time_charge_on_next_invoice), maxLines = 1,
                        style = textStyle().copy(color = MaterialTheme.colorScheme.secondary, fontStyle = FontStyle.Italic),
                        constraint = AutoSizeConstraint(12.sp))
                    AutoSizeText(stringResource(R.string.home_add_one_time_charge_next_disabled_explanation), maxLines = 2,
                        style = textStyle().copy(color = MaterialTheme.colorScheme.secondary,
                            fontSize = 12.sp, fontStyle = FontStyle.Italic, lineHeight = 14.sp),
                        constraint = AutoSizeConstraint(12.sp))
                }
            }
            Row(
                Modifier.padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                // Choosing immediately sets doNotNotify to false rather than null. For example,
                // switching from next invoice turns doNotNotify from null to false, so the
                // do-not-send row appears unchecked.
                CircleCheckbox(immediately, Modifier.padding(end = 5.dp)) {
                    chooseCronError.value = null
                    immediately.value = true
                    onNextInvoice.value = false
                    doNotNotify.value = false
                }
                // Mirrors the checkbox handler so that tapping the text selects the option too,
                // and it does nothing if the option is already selected.
                AutoSizeText(stringResource(R.string.invoice_charge_sent_immediately),
                    Modifier.clickable { if (!immediately.value) {
                        chooseCronError.value = null
                        immediately.value = true
                        onNextInvoice.value = false
                        doNotNotify.value = false
                    } }, maxLines = 2, style = textStyle(), constraint = AutoSizeConstraint(12.sp)
                )
            }
            // Shows the error about which option to choose. Both option handlers reset it to null,
            // so it clears once a choice is made.
            BCError(chooseCronError.value)

            // The payment-due field shows only for immediate sending and is edited through
            // paymentDue with a decimal keyboard. The summary later reads the value as the day
            // count.
            if (immediately.value) {
                Spacer(Modifier.height(10.dp))
                BCText(text = stringResource(R.string.home_add_one_time_charge_payment_due), style = textStyle())
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    BCTextField(
                        textFieldVW = paymentDue,
                        modifier = Modifier.width(120.dp).padding(end = 15.dp),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Decimal,
                            imeAction = ImeAction.Done
                        )
                    )
                    AutoSizeText(
                        stringResource(R.string.home_add_one_time_charge_payment_due_days_after),
                        maxLines = 1,
                        style = bcTextStyleDefaults().copy(fontSize = 14.sp),
                        constraint = AutoSizeConstraint(12.sp)
                    )
                }
            }
        }

        // doNotNotify is tri-state: null hides this row, while false or true shows it with that
        // checked state.
        doNotNotify.value?.let { checked ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Checkbox(checked = checked, onCheckedChange = { doNotNotify.value = it })
                BCText(
                    text = stringResource(R.string.invoice_charge_sent_do_not_send_invoice),
                    style = textStyle(), modifier = Modifier.clickable {
                        // Toggles from the checked value captured in this composition, so each tap
                        // flips the current state.
                        doNotNotify.value = !checked
                    }
                )
            }
        }

        // Shows the schedule-level error. The summary row shows the same error, so it stays
        // visible after the sheet closes.
        BCError(scheduleError.value)
    }
}

/**
 * Shows the current schedule as a tappable button that opens the edit sheet. The button is
 * disabled while scheduleEditable is false.
 */
@Composable
fun IEditScheduleVM.Schedule() {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 15.dp)
            .background(MaterialTheme.colorScheme.background)
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        // The sheet is created during composition, so its state function can be captured by the
        // click lambda below.
        val bottomSheetState = showScheduleDetail()
        // startEditSchedule runs before the sheet opens, so the model can prepare the editing
        // values before the sheet reads them.
        BCBackgroundButton({ startEditSchedule(); bottomSheetState(BottomSheetState.OPEN) },
            buttonEnabled = scheduleEditable.value,
            content = {
                BCText(stringResource(R.string.billing_program_edit_schedule), Modifier.weight(3f),
                    style = bcTextStyleDefaults(color = MaterialTheme.colorScheme.primary)
                )
                Column(
                    Modifier.weight(7f), verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // When no schedule is set, only the error text below is shown.
                    schedule.value?.let {
                        if (it.immediately) {
                            BCText(stringResource(R.string.invoice_send_immediately), style = textStyle())
                            val resources = LocalContext.current.resources
                            // An immediate schedule must carry paymentDue; if it is null, the !!
                            // throws. The plural form is chosen from dayCount and then formatted
                            // with the same number, so a paymentDue of 1 picks the "one" form and
                            // 30 picks the "other" form.
                            val dayCount = it.paymentDue!!
                            BCText(text = resources.getQuantityString(R.plurals.invoice_payment_due_days_after,
                                dayCount, it.paymentDue), style = textStyle())
                        }
                        // Both lines can show if a schedule has both flags set, because the two
                        // checks are separate.
                        if (it.onNextInvoice) BCText(stringResource(R.string.invoice_add_to_next_invoice), style = textStyle())
                        // Only an explicit false shows the note. A null or true sendInvoice shows
                        // nothing.
                        if (it.sendInvoice == false) {
                            BCText(stringResource(R.string.invoice_do_not_send_notification), style = textStyle().copy(
                                color = MaterialTheme.colorScheme.secondary, fontStyle = FontStyle.Italic))
                        }
                    }
                    BCError(scheduleError.value)
                }
            }, buttonPadding = PaddingValues(0.dp)
        )
    }
}

/**
 * Renders the sheet across several phone sizes and a tablet, with one French-locale variant to
 * check text fitting.
 */
@Preview(showSystemUi = true, device = Devices.NEXUS_5)
@Preview(showSystemUi = true, device = Devices.NEXUS_5X)
@Preview(showSystemUi = true, device = Devices.PIXEL_2_XL)
@Preview(showSystemUi = true, device = Devices.PIXEL_4)
@Preview(showSystemUi = true, device = Devices.PIXEL_5, locale = "fr")
@Preview(showSystemUi = true, device = Devices.TABLET)

@Composable private fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IEditScheduleVM>) {
    // Renders nothing inside the surface when the preview data holds no model.
    ThemingPreview(data) { Surface {  data.data?.let { it.ScheduleEdition() } } }
}
