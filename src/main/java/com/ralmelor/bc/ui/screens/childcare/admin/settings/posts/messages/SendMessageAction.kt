/*
 * Starts a non-test send: calls send with false and hands over a callback that sets the
 * message-sent dialog flag to true.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

import androidx.compose.runtime.MutableState

class SendMessageAction(
    private val vm: IChildcareSendMessageViewModel,
    private val openMessageSentDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        vm.send(false, OpenMessageSentDialogAction(openMessageSentDialog))
    }
}
