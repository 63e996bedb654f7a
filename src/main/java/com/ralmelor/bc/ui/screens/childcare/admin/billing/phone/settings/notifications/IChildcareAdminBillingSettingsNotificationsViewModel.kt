/*
 * Defines the contract the notification settings screen relies on: read-only State for the seven
 * toggles, the all flag, the recipients list and the saving flag, plus intents that change them.
 * load fills the state from the stored settings. save takes the nav controller it uses to go back
 * once the update succeeds. Screens see only State, so every change must go through these methods.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications

import androidx.compose.runtime.State
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

interface IChildcareAdminBillingSettingsNotificationsViewModel {
    val disputes: State<Boolean>
    val failures: State<Boolean>
    val invoiceOverdue: State<Boolean>
    val onlinePayments: State<Boolean>
    val refunds: State<Boolean>
    val scheduled: State<Boolean>
    val invoiceSent: State<Boolean>
    val all: State<Boolean>

    val recipients: State<List<String>>
    val recipientsInput: TextFieldValueHolder
    val saving: State<Boolean>

    fun load()
    fun save(nav: BCNavController)
    fun setAll(value: Boolean)
    fun setOnlinePayments(value: Boolean)
    fun setRefunds(value: Boolean)
    fun setFailures(value: Boolean)
    fun setDisputes(value: Boolean)
    fun setInvoiceOverdue(value: Boolean)
    fun setInvoiceSent(value: Boolean)
    fun setScheduled(value: Boolean)
    fun addRecipient(recipient: String)
    fun removeRecipient(recipient: String)
}
