/*
 * Serves as the base for Compose previews. It fixes the layout and dropdown members to constant
 * values and makes every action do nothing. It stays abstract because forms is left unimplemented,
 * so each preview supplies its own list.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.APreviewChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

abstract class PreviewChildcareAdminEnrollmentEnrollingListViewModel : APreviewChildcareAdminLayoutViewModel(), IChildcareAdminEnrollmentEnrollingListViewModel {

    override val childcareId: Long = 1L

    override val childcares: State<List<IChildcareDropdownViewModel.ViewChildcare>> = mutableStateOf(emptyList())

    override val screen: ChildcareAdminMenuScreen = ChildcareAdminMenuScreen.ENROLLMENT_ENROLLING

    /**
     * The returned lambda always yields null.
     */
    override fun unreadNotifications(): () -> String? = { null }

    /**
     * None of these call onSuccess, so anything a caller chains on success never runs in a
     * preview.
     */
    override fun addToWaitlist(formId: Long, onSuccess: () -> Unit) {}
    override fun archive(formId: Long, onSuccess: () -> Unit) {}
    override fun delete(formId: Long, onSuccess: () -> Unit) {}
    override fun resend(formId: Long, onSuccess: () -> Unit) {}

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {}
}
