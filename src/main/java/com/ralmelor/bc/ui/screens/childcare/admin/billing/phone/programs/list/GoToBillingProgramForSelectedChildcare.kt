/*
 * Works as a plain () -> Unit callback; each invoke reads the view model's childcare list at that
 * moment, so the target follows the current selection rather than one captured at construction.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ScreenChildcareAdminBillingProgramNav

// Opens the billing program screen with the fixed program id -20 for the selected childcare.
class GoToBillingProgramForSelectedChildcare(
    private val nav: BCNavController,
    private val vm: IChildcareAdminBillingProgramsViewModel,
) : () -> Unit {
    override fun invoke() {
        goToBillingProgram()
    }

    private fun goToBillingProgram() {
        // first throws NoSuchElementException when no childcare is selected.
        val childcareId = vm.childcares.value.first { it.selected.value }.id
        with(ScreenChildcareAdminBillingProgramNav) { nav.goBillingProgram(childcareId, -20) }
    }
}
