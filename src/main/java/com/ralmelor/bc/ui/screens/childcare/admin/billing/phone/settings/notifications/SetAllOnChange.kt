/*
 * Checkbox change handler that passes the new checked state straight to vm.setAll.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications

internal class SetAllOnChange(private val vm: IChildcareAdminBillingSettingsNotificationsViewModel) : Function1<Boolean, Unit> { override operator fun invoke(checked: Boolean) {
  vm.setAll(checked)
}
 }
