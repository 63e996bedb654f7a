/*
 * Supplies fixed preview state for the send-message screen with parents as the recipient by
 * overriding each value of PreviewChildcareSendMessageViewModel with a plain mutableStateOf or
 * TextFieldValueHolder, so nothing loads or changes on its own. Ten rooms and ten childcares are
 * built from the range 1..10, with each number used as the id and padded to two digits in the
 * label.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

class PreviewDataProviderToParents : PreviewChildcareSendMessageViewModel() {
    /**
     * Same room and childcare setup as the first preview, so only the recipient flags differ.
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

    /**
     * Both error states are null, so no error line shows in this preview.
     */
    override val roomsSelectionError: State<String?> =
        mutableStateOf(null)

    override val recipientSelectionError: State<String?> =
        mutableStateOf(null)

    override val sendSMSPrivilege: State<Boolean> =
        mutableStateOf(false)

    override val sendToTeachers: State<Boolean> =
        mutableStateOf(false)

    /**
     * Parents are the only recipient here; teachers and testing are off, with SMS privilege still
     * false.
     */
    override val sendToParents: State<Boolean> =
        mutableStateOf(true)

    /**
     * Testing stays off, so testingFieldTo is left as an empty holder.
     */
    override val sendForTesting: State<Boolean> =
        mutableStateOf(false)

    override val testingFieldTo: TextFieldValueHolder =
        TextFieldValueHolder()
}
