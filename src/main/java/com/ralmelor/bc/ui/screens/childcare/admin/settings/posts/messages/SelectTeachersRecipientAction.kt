/*
 * Forwards a toggle's new Boolean selection to the view model's teachers-recipient setter.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

class SelectTeachersRecipientAction(
    private val vm: IChildcareSendMessageViewModel,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        vm.selectTeachersRecipient(selected)
    }
}
