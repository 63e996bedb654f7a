/*
 * Behaves the same as OpenInviteConfirmation: each invocation sets the captured MutableState flag
 * to true.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import androidx.compose.runtime.MutableState

private class OpenInviteConfirmation2(
    private val confirmInviteParent: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        confirmInviteParent.value = true
    }
}
