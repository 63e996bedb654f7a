/*
 * Forwards a toggle's new Boolean selection to the view model's parents-recipient setter.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

class SelectParentsRecipientAction(
    private val vm: IChildcareSendMessageViewModel,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        vm.selectParentsRecipient(selected)
    }
}
