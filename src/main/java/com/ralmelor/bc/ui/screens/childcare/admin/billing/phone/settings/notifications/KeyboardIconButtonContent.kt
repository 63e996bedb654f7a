/*
 * Wraps a Material 3 IconButton as a composable function object, so it can fill any @Composable ()
 * -> Unit slot.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController

/** Icon button whose click runs [IconButtonClickAction] with the view model and the software keyboard. */
internal class KeyboardIconButtonContent(
    private val vm: IChildcareAdminBillingSettingsNotificationsViewModel,
    private val keyboard: SoftwareKeyboardController?,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Each recomposition builds a new IconButtonClickAction from the stored view model and
        // keyboard controller, and a null keyboard is passed through as is.
        IconButton(
            onClick = IconButtonClickAction(vm, keyboard),
            content = `ComposableSingletons$ChildcareAdminBillingSettingsNotificationsViewKt`.`lambda-2`,
        )
    }
}
