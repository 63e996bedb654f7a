/*
 * Supplies the themed preview data provider with one sample form model. The model extends the
 * inert preview base and adds a prefilled title, an empty note, and ten numbered rooms and ten
 * numbered childcares. Selection flags are set per item, so the preview shows both checked and
 * unchecked entries.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinedocument

import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider :
    DCThemingPreviewDataProvider<IChildcarePostDocumentMessageOnTimelineModel>()
{
    override fun data(): List<IChildcarePostDocumentMessageOnTimelineModel> = listOf(
        object : PreviewChildcarePostDocumentMessageOnTimelineModel() {

            override val title = TextFieldValueHolder("Hello parents!")
            override val note = TextFieldValueHolder()
            // Labels run from Class 01 to Class 10, because padStart keeps two digits (id 7 gives
            // Class 07); rooms 3, 6 and 9 start selected because id % 3 == 0 for them.
            override val rooms = mutableStateOf(
                (1..10).map { id ->
                    ChildcarePostTextMessageOnTimelineViewRoom(
                        roomId = id.toLong(),
                        label = "Class ${id.toString().padStart(2, '0')}",
                        selected = mutableStateOf(id % 3 == 0)
                    )
                }
            )
            // Only childcare 3 of the ten starts selected, so exactly one dropdown entry is
            // marked.
            override val childcares = mutableStateOf(
                (1..10).map { id ->
                    IChildcareDropdownViewModel.ViewChildcare(
                        id = id.toLong(),
                        name = "Childcare ${id.toString().padStart(2, '0')}",
                        selected = mutableStateOf(id == 3)
                    )
                }
            )
        },
    )
}
