/*
 * Supplies the view models that previews render through the theming preview provider.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.open

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider :
    DCThemingPreviewDataProvider<IChildcareAdminEnrollmentOpenEnrollingFormViewModel>() {
    /**
     * One entry, whose form is null, the same state the real screen has before load finds its
     * form.
     */
    override fun data(): List<IChildcareAdminEnrollmentOpenEnrollingFormViewModel> = listOf(
        object : PreviewChildcareAdminEnrollmentOpenEnrollingFormViewModel() {
            override val form: State<EnrollingData?> = mutableStateOf(null)
        }
    )
}
