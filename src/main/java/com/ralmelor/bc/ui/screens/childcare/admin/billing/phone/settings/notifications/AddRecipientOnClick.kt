/*
 * Click handler that adds the current recipient input through the view model, or only hides the
 * keyboard when textOrNull() is null.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class AddRecipientOnClick(private val vm: IChildcareAdminBillingSettingsNotificationsViewModel, private val keyboard: SoftwareKeyboardController?) : Function0<Unit> { override operator fun invoke() {
  if (vm.recipientsInput.textOrNull() == null) keyboard?.hide()
  else vm.addRecipient(vm.recipientsInput.textOrBlank())
}
 }
