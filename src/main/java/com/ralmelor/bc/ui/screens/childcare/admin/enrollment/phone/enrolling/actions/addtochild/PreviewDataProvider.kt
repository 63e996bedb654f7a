/*
 * Supplies the theming preview provider with a single view model instance, built from the abstract
 * preview base by adding a children list.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild

import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminEnrollmentAddFormToExistingChildViewModel>() {
    override fun data(): List<IChildcareAdminEnrollmentAddFormToExistingChildViewModel> {
        return listOf(object : PreviewChildcareAdminEnrollmentAddFormToExistingChildViewModel() {
            // A non-null empty list; the nullable type also allows null as a separate state.
            override val children = mutableStateOf<List<ChildcareAdminEnrollmentAddFormToExistingChildViewModel.ChildData>?>(emptyList())
        })
    }
}
