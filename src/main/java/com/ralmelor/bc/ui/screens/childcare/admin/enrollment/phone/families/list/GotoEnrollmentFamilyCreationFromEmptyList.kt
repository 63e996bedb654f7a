/*
 * Zero-argument callback that does the same navigation as GotoEnrollmentFamilyCreation, to the
 * family-creation screen for the view model's childcare.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.create.ScreenChildcareAdminEnrollmentFamilyCreationNav

internal class GotoEnrollmentFamilyCreationFromEmptyList(
    private val nav: BCNavController,
    private val vm: IChildcareAdminEnrollmentFamiliesListViewModel,
) : () -> Unit {
    override fun invoke() {
        // childcareId is read from the view model on each invocation, so later changes to it are
        // picked up.
        ScreenChildcareAdminEnrollmentFamilyCreationNav.gotoEnrollmentFamilyCreation(nav, vm.childcareId)
    }
}
