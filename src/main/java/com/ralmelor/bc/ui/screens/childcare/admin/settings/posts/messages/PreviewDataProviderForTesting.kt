/*
 * Preview view model with the testing flag on and the teacher and parent flags off. It holds fixed
 * rooms, childcares and message text, and a filled testing recipient field.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

class PreviewDataProviderForTesting : PreviewChildcareSendMessageViewModel() {
    /**
     * Builds ten rooms with ids 1 to 10. Names are zero-padded to two digits, so 3 gives Class 03
     * and 10 gives Class 10. Only rooms 3, 6 and 9 start selected.
     */
    override val rooms = mutableStateOf((1..10).map {
        ChildcareSendMessageViewRoom(
            it.toLong(),
            "Class ${it.toString().padStart(2, '0')}",
            mutableStateOf(it % 3 == 0),
        )
    })

    /**
     * Out of ids 1 to 10, only childcare 3 starts selected.
     */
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

    override val sendToTeachers: State<Boolean> =
        mutableStateOf(false)

    override val sendSMSPrivilege: State<Boolean> =
        mutableStateOf(false)

    override val sendToParents: State<Boolean> =
        mutableStateOf(false)

    /**
     * Of the three recipient flags, only this one is true here.
     */
    override val sendForTesting: State<Boolean> =
        mutableStateOf(true)

    override val testingFieldTo: TextFieldValueHolder =
        TextFieldValueHolder("tester@mail.example")
}
