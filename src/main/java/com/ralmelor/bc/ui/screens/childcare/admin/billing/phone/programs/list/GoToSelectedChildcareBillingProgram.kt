/*
 * Works as a () -> Unit callback bound to one program at construction, while the childcare is
 * looked up on each invoke from the view model's current selection.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ScreenChildcareAdminBillingProgramNav

// Opens the given billing program for the selected childcare.
class GoToSelectedChildcareBillingProgram(
    private val nav: BCNavController,
    private val vm: IChildcareAdminBillingProgramsViewModel,
    private val program: ChildcareAdminBillingProgramsProgramData,
) : () -> Unit {
    override fun invoke() {
        goToBillingProgram()
    }

    private fun goToBillingProgram() {
        // first throws NoSuchElementException if no childcare is flagged selected, so invoke only
        // once a selection exists.
        val childcareId = vm.childcares.value.first { it.selected.value }.id
        with(ScreenChildcareAdminBillingProgramNav) { nav.goBillingProgram(childcareId,
            program.id) }
    }
}
