package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications

/** Removes [recipient] from the view model's notification recipients. */
internal class RemoveRecipientAction(
    private val vm: IChildcareAdminBillingSettingsNotificationsViewModel,
    private val recipient: String,
) : () -> Unit {
    /**
     * The recipient is fixed when the action is built, so every call removes that same string.
     */
    override operator fun invoke() { vm.removeRecipient(recipient) }
}
