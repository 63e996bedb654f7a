/*
 * Renders the billing notification settings from a view model. It shows a column of
 * label-and-switch rows, first the "all" row and then seven per-kind rows, followed by a
 * recipients field and chips for the current recipients. Each row takes two handlers built from
 * the view model: a toggle for taps on the label and a setter that receives the switch's new
 * value. Switch positions are read from the view model's state values while composing, so state
 * changes recompose the rows. The recipient field writes into vm.recipientsInput, and the Done key
 * and the check icon each get an add handler that also holds the keyboard controller.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * The notification settings: one switch per kind (and one for all of them), then the e-mail
 * recipients, added from the field (Done or the check icon) and removed from their chips.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun DisplayChildcareAdminBillingSettingsNotificationsContent(vm: IChildcareAdminBillingSettingsNotificationsViewModel) {
    Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
        // The "all" row uses its own handlers, ToggleAll and SetAllOnChange. Reading vm.all.value
        // here subscribes this composition to it, so a change redraws the switch.
        NotificationSwitch(stringResource(R.string.billing_settings_notifications_all), vm.all.value, ToggleAll(vm), SetAllOnChange(vm))
        // Separates the "all" row from the per-kind rows below it.
        HorizontalDivider()
        // Each per-kind row pairs a Toggle…Action for label taps with a Set…Action for the switch.
        // A new kind needs its own state in the view model and both actions.
        NotificationSwitch(stringResource(R.string.billing_settings_notifications_online_payments), vm.onlinePayments.value, ToggleOnlinePaymentsAction(vm), SetOnlinePaymentsAction(vm))
        NotificationSwitch(stringResource(R.string.billing_settings_notifications_refunds), vm.refunds.value, ToggleRefundsAction(vm), SetRefundsAction(vm))
        NotificationSwitch(stringResource(R.string.billing_settings_notifications_failures), vm.failures.value, ToggleFailuresAction(vm), SetFailuresAction(vm))
        NotificationSwitch(stringResource(R.string.billing_settings_notifications_disputes), vm.disputes.value, ToggleDisputesAction(vm), SetDisputesAction(vm))
        NotificationSwitch(stringResource(R.string.billing_settings_notifications_invoice_overdue), vm.invoiceOverdue.value, ToggleInvoiceOverdueAction(vm), SetInvoiceOverdueAction(vm))
        NotificationSwitch(stringResource(R.string.billing_settings_notifications_invoice_sent), vm.invoiceSent.value, ToggleInvoiceSentAction(vm), SetInvoiceSentAction(vm))
        NotificationSwitch(stringResource(R.string.billing_settings_notifications_scheduled), vm.scheduled.value, ToggleScheduledAction(vm), SetScheduledAction(vm))
        // Leaves a 20 dp gap between the last switch row and the recipients section.
        Spacer(Modifier.height(20.dp))
        BCText(stringResource(R.string.billing_settings_notifications_recipients))
        // The controller is read once during composition and handed to both add handlers. It can
        // be null when no software keyboard controller is available.
        val keyboard = LocalSoftwareKeyboardController.current
        // The field is bound to vm.recipientsInput. The Email keyboard type and the Done IME
        // action mean the Done key runs AddRecipientOnDone, which adds the recipient the same way
        // as the check icon.
        BCBasicTextField(
            modifier = Modifier.fillMaxWidth(),
            backingState = vm.recipientsInput,
            hint = stringResource(R.string.billing_settings_notifications_add_recipient),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = AddRecipientOnDone(vm, keyboard)),
            decoration = {
                IconButton(onClick = AddRecipientOnClick(vm, keyboard)) {
                    // The icon reuses the add-recipient string as its content description, the
                    // same text as the field's hint.
                    Icon(Icons.Rounded.Check, stringResource(R.string.billing_settings_notifications_add_recipient))
                }
            },
        )
        // FlowRow moves chips that do not fit the width onto the next line.
        FlowRow(modifier = Modifier.fillMaxWidth()) {
            // Places the chips in the FlowRow scope, so they wrap as the row fills.
            RecipientChips(vm)
        }
    }
}

/**
 * A full-width row: tapping the label calls toggle, and moving the switch calls set with the new
 * value.
 */
@Composable
private fun NotificationSwitch(label: String, checked: Boolean, toggle: () -> Unit, set: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) makes the label take all the width the switch leaves free, so the tappable
        // label reaches up to the switch.
        BCText(label, modifier = Modifier.weight(1f).clickable(onClick = toggle))
        // The switch is controlled: it shows checked and only moves when the view model's state
        // changes after set runs.
        Switch(checked = checked, onCheckedChange = set)
    }
}
