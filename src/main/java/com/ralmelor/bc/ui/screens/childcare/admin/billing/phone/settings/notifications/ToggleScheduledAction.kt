/*
 * Flips the scheduled setting by reading scheduled.value and passing its negation, so true becomes
 * false.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications

internal class ToggleScheduledAction(
    private val vm: IChildcareAdminBillingSettingsNotificationsViewModel,
) : () -> Unit {
    override operator fun invoke() { vm.setScheduled(!vm.scheduled.value) }
}
