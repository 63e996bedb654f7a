/*
 * Click handler that flips the all flag by calling setAll with its negation.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications

internal class ToggleAll(private val vm: IChildcareAdminBillingSettingsNotificationsViewModel) : Function0<Unit> { override operator fun invoke() {
  vm.setAll(!vm.all.value)
}
 }
