/*
 * Starts a test send by calling send with true and a do-nothing callback.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

class SendTestMessageAction(
    private val vm: IChildcareSendMessageViewModel,
) : () -> Unit {
    override fun invoke() {
        vm.send(true, NoOpAction)
    }
}
