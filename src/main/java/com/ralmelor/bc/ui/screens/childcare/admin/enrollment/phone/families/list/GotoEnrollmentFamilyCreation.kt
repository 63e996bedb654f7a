/*
 * Zero-argument callback that sends the navigation controller to the family-creation screen for
 * the view model's childcare.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.create.ScreenChildcareAdminEnrollmentFamilyCreationNav

internal class GotoEnrollmentFamilyCreation(
    private val nav: BCNavController,
    private val vm: IChildcareAdminEnrollmentFamiliesListViewModel,
) : () -> Unit {
    override fun invoke() {
        // childcareId is read on every call, not captured at construction, so the current value is
        // used.
        ScreenChildcareAdminEnrollmentFamilyCreationNav.gotoEnrollmentFamilyCreation(nav, vm.childcareId)
    }
}
