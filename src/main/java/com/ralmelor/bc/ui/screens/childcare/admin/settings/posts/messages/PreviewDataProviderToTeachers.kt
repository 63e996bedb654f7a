/*
 * Preview view model with the teacher flag on and the parent and testing flags off. Its rooms,
 * childcares and message text match the ForTesting variant.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

class PreviewDataProviderToTeachers : PreviewChildcareSendMessageViewModel() {
    /**
     * Rooms 3, 6 and 9 start selected, because only multiples of three pass the modulo check.
     */
    override val rooms = mutableStateOf((1..10).map {
        ChildcareSendMessageViewRoom(
            it.toLong(),
            "Class ${it.toString().padStart(2, '0')}",
            mutableStateOf(it % 3 == 0),
        )
    })

    override val childcares = mutableStateOf((1..10).map {
        IChildcareDropdownViewModel.ViewChildcare(
            it.toLong(),
            "Childcare ${it.toString().padStart(2, '0')}",
            mutableStateOf(it == 3),
        )
    })

    override val message = TextFieldValueHolder("Hello fellows!")

    override val roomsSelectionError: State<String?> =
        mutableStateOf(null)

    override val recipientSelectionError: State<String?> =
        mutableStateOf(null)

    /**
     * This is the only recipient flag set to true in this variant.
     */
    override val sendToTeachers: State<Boolean> =
        mutableStateOf(true)

    override val sendSMSPrivilege: State<Boolean> =
        mutableStateOf(false)

    override val sendToParents: State<Boolean> =
        mutableStateOf(false)

    override val sendForTesting: State<Boolean> =
        mutableStateOf(false)

    /**
     * Built with no initial text, while the testing flag is false here.
     */
    override val testingFieldTo: TextFieldValueHolder =
        TextFieldValueHolder()
}
