/*
 * Handler for the keyboard Done action with the same logic as the add-recipient click: a null
 * textOrNull() only hides the keyboard, otherwise textOrBlank() goes to vm.addRecipient.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class AddRecipientOnDone(private val vm: IChildcareAdminBillingSettingsNotificationsViewModel, private val keyboard: SoftwareKeyboardController?) : Function1<KeyboardActionScope, Unit> { override operator fun invoke(scope: KeyboardActionScope) {
  if (vm.recipientsInput.textOrNull() == null) keyboard?.hide()
  else vm.addRecipient(vm.recipientsInput.textOrBlank())
}
 }
