/*
 * Supplies two preview instances of the teacher edit view model to the themed preview provider.
 * The first is a new-teacher form, built on ViewTeacherCreation, with empty fields and a filled
 * room list. The second is an existing teacher, built on ViewTeacherEdition, whose field holders
 * are seeded from that teacher. Each anonymous subclass fills only the members the abstract base
 * leaves open, and it inherits the no-op actions and constant flags.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.settings.PhoneNumber
import com.ralmelor.bc.ui.screens.childcare.admin.settings.UpdateViewRoom
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewTeacher
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewTeacherCreation
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewTeacherEdition
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider
import com.ralmelor.bc.ui.theme.components.phone.PhoneFieldManager

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareTeacherEditViewModel>() {

    /**
     * Returns a two-element list in fixed order: the creation case, then the edition case.
     */
    override fun data(): List<IChildcareTeacherEditViewModel> {
        return listOf(
            object : PreviewChildcareTeacherEditViewModel() {
                // ViewTeacherCreation is used as an object value, with no arguments.
                override val teacher: State<ViewTeacher> = mutableStateOf(ViewTeacherCreation)
                override val name: TextFieldValueHolder = TextFieldValueHolder()
                override val email: TextFieldValueHolder = TextFieldValueHolder()
                // This creates a second PhoneFieldManager that replaces the one the base class
                // builds, so the screen reads this instance.
                override val phone: PhoneFieldManager = PhoneFieldManager()
                override val pincode: State<TextFieldValueHolder> = mutableStateOf(TextFieldValueHolder())
                // There are eight rooms, each unpinned with capacity 10 and a positional null
                // fourth argument. The last entry reuses the label "Room 1", so the list shows
                // seven distinct labels across eight rows.
                override val rooms: State<List<UpdateViewRoom>> = mutableStateOf(
                    listOf(
                        UpdateViewRoom(childcareId = 1L, label = "Room 1", capacity = 10, null, pinned = mutableStateOf(false)),
                        UpdateViewRoom(childcareId = 1L, label = "Room 2", capacity = 10, null, pinned = mutableStateOf(false)),
                        UpdateViewRoom(childcareId = 1L, label = "Room 3", capacity = 10, null, pinned = mutableStateOf(false)),
                        UpdateViewRoom(childcareId = 1L, label = "Room 4", capacity = 10, null, pinned = mutableStateOf(false)),
                        UpdateViewRoom(childcareId = 1L, label = "Room 5", capacity = 10, null, pinned = mutableStateOf(false)),
                        UpdateViewRoom(childcareId = 1L, label = "Room 6", capacity = 10, null, pinned = mutableStateOf(false)),
                        UpdateViewRoom(childcareId = 1L, label = "Room 7", capacity = 10, null, pinned = mutableStateOf(false)),
                        UpdateViewRoom(childcareId = 1L, label = "Room 1", capacity = 10, null, pinned = mutableStateOf(false)),
                    )
                )
            },
            object : PreviewChildcareTeacherEditViewModel() {
                // State is covariant in its value type, so narrowing the override to
                // ViewTeacherEdition is allowed. It also lets the lines below read name, email and
                // pincode without a cast.
                override val teacher: State<ViewTeacherEdition> = mutableStateOf(
                    ViewTeacherEdition(
                        id = 1L,
                        name = "Teacher Name",
                        email = "teacher@mail.example",
                        phone = PhoneNumber(code = "US", number = "+15555550100"),
                        photo = null,
                        rooms = listOf(),
                        pincode = "2393",
                    )
                )
                // Property initializers run in declaration order, so teacher must stay above these
                // lines. If it were moved below them, teacher would still be null when read.
                override val name: TextFieldValueHolder = TextFieldValueHolder(teacher.value.name)
                override val email: TextFieldValueHolder = TextFieldValueHolder(teacher.value.email)
                override val phone: PhoneFieldManager = PhoneFieldManager()
                override val pincode: State<TextFieldValueHolder> = mutableStateOf(TextFieldValueHolder(teacher.value.pincode))
                // The room list is empty, matching the teacher's own empty rooms.
                override val rooms: State<List<UpdateViewRoom>> = mutableStateOf(listOf())
            }
        )
    }
}
