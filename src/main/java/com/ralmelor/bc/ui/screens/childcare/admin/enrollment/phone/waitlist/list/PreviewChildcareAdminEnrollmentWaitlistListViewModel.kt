/*
 * Gives the preview view models fixed shared values and no-op actions, so each preview subclass
 * only adds the children and childcares state it displays.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.waitlist.list

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.APreviewChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class PreviewChildcareAdminEnrollmentWaitlistListViewModel :
    APreviewChildcareAdminLayoutViewModel(), IChildcareAdminEnrollmentWaitlistListViewModel {

    /**
     * A standalone scope with its own Job, not tied to any Android lifecycle.
     */
    override val scope: CoroutineScope = CoroutineScope(Job())

    override val childcareId = 1L

    override val searchField = TextFieldValueHolder()

    override val screen = ChildcareAdminMenuScreen.ENROLLMENT_WAITLIST


    /**
     * Picking a childcare changes nothing here, since each selected flag is fixed by the preview
     * data.
     */
    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
        // nothing to do in preview
    }

    override fun markChildArchived(childId: String) {
        // nothing to do in preview
    }

    override fun moveChild(from: Int, to: Int) {
        // nothing to do in preview
    }

    override fun save() {
        // nothing to do in preview
    }
}
