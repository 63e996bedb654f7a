/*
 * Gives the send-message view model inert defaults for previews: no dialog open, an empty
 * confirmation message and not saving. Each action shown here is a no-op, and the class stays
 * abstract, so subclasses supply any remaining interface members.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

abstract class PreviewChildcareSendMessageViewModel : IChildcareSendMessageViewModel {
    override var openConfirmationDialog: MutableState<Boolean> = mutableStateOf(false)
    override val confirmationMessage: State<String> = mutableStateOf("")
    override val saving: State<Boolean> = mutableStateOf(false)
    override fun load() {
    }

    /**
     * Always reports valid, so any check on it passes.
     */
    override fun isFormValid(): Boolean {
        return true
    }

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
    }

    override fun selectParentsRecipient(selected: Boolean) {
    }

    override fun selectTeachersRecipient(selected: Boolean) {
    }

    override fun selectTestingRecipient(selected: Boolean) {
    }

    /**
     * Neither sends nor calls onSuccess, whatever dryRun is.
     */
    override fun send(dryRun: Boolean, onSuccess: () -> Unit) {
    }

}
