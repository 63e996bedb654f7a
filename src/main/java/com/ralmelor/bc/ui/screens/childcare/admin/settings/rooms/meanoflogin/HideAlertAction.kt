/*
 * Closes the alert by setting the shared visibility state to false, with no view model call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import androidx.compose.runtime.MutableState

internal class HideAlertAction(
    private val displayAlert: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        displayAlert.value = false
    }
}
