/*
 * Forwards the testing Switch's new Boolean value to the view model's testing-recipient setter.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

class SelectTestingRecipientAction(
    private val vm: IChildcareSendMessageViewModel,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        vm.selectTestingRecipient(selected)
    }
}
