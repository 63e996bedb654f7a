/*
 * Supplies a do-nothing view model so the billing notification settings screen can render in
 * previews. Load, save, every toggle setter and every recipient edit are ignored, so the screen
 * only shows whatever state a subclass fixes. Subclasses still have to supply the toggle flags and
 * the recipient list, as the preview data provider does.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

abstract class PreviewChildcareAdminBillingSettingsNotificationsViewModel : IChildcareAdminBillingSettingsNotificationsViewModel {
    override val recipientsInput: TextFieldValueHolder = TextFieldValueHolder()
    /**
     * Always false, so previews show the screen in its idle form and never in its saving form.
     */
    override val saving: State<Boolean> = mutableStateOf(false)

    override fun load() {}

    override fun setAll(value: Boolean) {}

    override fun setOnlinePayments(value: Boolean) {}

    override fun setRefunds(value: Boolean) {}

    override fun setFailures(value: Boolean) {}

    override fun setScheduled(value: Boolean) {}

    override fun setDisputes(value: Boolean) {}

    override fun setInvoiceSent(value: Boolean) {}

    override fun setInvoiceOverdue(value: Boolean) {}

    override fun addRecipient(recipient: String) {}

    override fun removeRecipient(recipient: String) {}

    override fun save(nav: BCNavController) {}
}
