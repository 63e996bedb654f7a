/*
 * Closes the alert by clearing its shared visibility state, then calls switchCommonLogin on the
 * view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import androidx.compose.runtime.MutableState

internal class DismissAlertAction(
    private val displayAlert: MutableState<Boolean>,
    private val vm: IAdminRoomsMeanOfLoginViewModel
) : () -> Unit {
    override fun invoke() {
        displayAlert.value = false
        vm.switchCommonLogin()
    }
}
