/*
 * Supplies sample models for themed previews of the timeline text form. Its single anonymous model
 * extends the stubbed base and fills in a preset message, ten rooms and ten childcares, each with
 * its own selection state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinetext

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider :
    DCThemingPreviewDataProvider<IChildcarePostTextMessageOnTimelineViewModel>() {
    override fun data(): List<IChildcarePostTextMessageOnTimelineViewModel> =
        listOf(
            //Normal
            object : PreviewChildcarePostTextMessageOnTimelineViewModel() {

                override val message = TextFieldValueHolder("Hello parents!")

                // Rooms get ids 1 to 10 and labels padded to two digits, so 3 becomes "Class 03";
                // only ids divisible by 3 (3, 6 and 9) start selected.
                override val rooms: State<List<ChildcarePostTextMessageOnTimelineViewRoom>> =
                    mutableStateOf((1..10).map {
                        ChildcarePostTextMessageOnTimelineViewRoom(
                            it.toLong(),
                            "Class ${it.toString().padStart(2, '0')}",
                            mutableStateOf(it % 3 == 0)
                        )
                    })


                // Childcares follow the same numbering, such as "Childcare 07", with only id 3
                // selected.
                override val childcares: State<List<IChildcareDropdownViewModel.ViewChildcare>> =
                    mutableStateOf((1..10).map {
                        IChildcareDropdownViewModel.ViewChildcare(
                            it.toLong(),
                            "Childcare ${it.toString().padStart(2, '0')}",
                            mutableStateOf(it == 3)
                        )
                    })

            })
}
