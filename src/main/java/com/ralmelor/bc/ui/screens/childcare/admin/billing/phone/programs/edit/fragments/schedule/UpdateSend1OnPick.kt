/*
 * Click handler that saves a given number as the schedule's first send day, then clears the flag
 * for the first day picker.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.schedule

import androidx.compose.runtime.MutableState
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramEditData

private class UpdateSend1OnPick(private val program: ChildcareAdminBillingProgramEditData, private val number: Int, private val pickDay1State: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // The number is passed as is, with no offset, so 5 is saved as 5.
        program.schedule.updateSend1(number)
        pickDay1State.value = false
    }
}
