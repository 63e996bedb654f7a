/*
 * Gives previews a fixed form list view model for childcare 1, on the CONTRACTS tab and the
 * ENROLLMENT_FORMS screen. Every action here is a no-op, so the shown state never changes; forms,
 * contracts and charges are not set in this class.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.APreviewChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

abstract class
PreviewChildcareAdminEnrollmentFormListViewModel
:   APreviewChildcareAdminLayoutViewModel(),
    IChildcareAdminEnrollmentFormListViewModel {
    override val childcareId: Long = 1L
    override val tab: State<ChildcareAdminEnrollmentFormListViewModel.Tab> =
        mutableStateOf(ChildcareAdminEnrollmentFormListViewModel.Tab.CONTRACTS)

    override fun changeTab(tab: ChildcareAdminEnrollmentFormListViewModel.Tab) {
    }

    override val screen: ChildcareAdminMenuScreen = ChildcareAdminMenuScreen.ENROLLMENT_FORMS

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
    }

    // Never calls onSuccess, so nothing that waits for a finished delete runs in a preview.
    override fun delete(id: Long, onSuccess: () -> Unit) {
    }
}
