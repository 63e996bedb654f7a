/*
 * Callback that sets the given Boolean state to true, so any composable reading that state
 * recomposes.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

import androidx.compose.runtime.MutableState

class OpenMessageSentDialogAction(
    private val openMessageSentDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openMessageSentDialog.value = true
    }
}
