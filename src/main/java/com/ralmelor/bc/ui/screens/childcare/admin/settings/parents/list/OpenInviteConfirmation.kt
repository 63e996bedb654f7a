/*
 * Callable object that writes true into the captured confirmation flag each time it is invoked.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import androidx.compose.runtime.MutableState

private class OpenInviteConfirmation(
    private val confirmInviteParent: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        confirmInviteParent.value = true
    }
}
