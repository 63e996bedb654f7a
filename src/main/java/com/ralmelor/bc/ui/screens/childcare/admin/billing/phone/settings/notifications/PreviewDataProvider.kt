/*
 * Feeds the themed preview harness one fixed notifications view model. Its anonymous subclass
 * switches the per-type toggles between off and on, starting with online payments on, so both
 * checkbox looks appear in one preview. It also supplies five sample recipients to fill the list.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider() : DCThemingPreviewDataProvider<IChildcareAdminBillingSettingsNotificationsViewModel>() {
    override fun data(): List<IChildcareAdminBillingSettingsNotificationsViewModel> {
        return listOf(
            object : PreviewChildcareAdminBillingSettingsNotificationsViewModel() {
                // Stays off even though some types are on, and the no-op setters never link this
                // flag to the other flags.
                override val all: State<Boolean> = mutableStateOf(false)
                override val onlinePayments: State<Boolean> = mutableStateOf(true)
                override val refunds: State<Boolean> = mutableStateOf(false)
                override val failures: State<Boolean> = mutableStateOf(true)
                override val scheduled: State<Boolean> = mutableStateOf(false)
                override val disputes: State<Boolean> = mutableStateOf(true)
                override val invoiceSent: State<Boolean> = mutableStateOf(false)
                override val invoiceOverdue: State<Boolean> = mutableStateOf(true)
                // Five entries give the list several rows, and tapping remove in a preview changes
                // nothing because removeRecipient does nothing.
                override val recipients: State<List<String>> = mutableStateOf(listOf("recipient+1@mail.example", "recipient+2@mail.example", "recipient+3@mail.example", "recipient+4@mail.example", "recipient+5@mail.example"))
            }
        )
    }
}
