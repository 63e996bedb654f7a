/*
 * Flips the refunds setting by reading refunds.value and passing its negation, so false becomes
 * true.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications

internal class ToggleRefundsAction(
    private val vm: IChildcareAdminBillingSettingsNotificationsViewModel,
) : () -> Unit {
    override operator fun invoke() { vm.setRefunds(!vm.refunds.value) }
}
