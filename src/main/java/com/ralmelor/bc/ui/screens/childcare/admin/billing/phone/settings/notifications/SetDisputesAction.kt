/*
 * Adapts setDisputes to a (Boolean) -> Unit callback, forwarding the received value to the view
 * model unchanged.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications

internal class SetDisputesAction(
    private val vm: IChildcareAdminBillingSettingsNotificationsViewModel,
) : (Boolean) -> Unit {
    override operator fun invoke(enabled: Boolean) { vm.setDisputes(enabled) }
}
