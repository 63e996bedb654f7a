/*
 * Click handler that saves a picked day as the schedule's first send day, then clears the flag for
 * the first day picker.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.schedule

import androidx.compose.runtime.MutableState
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramEditData

private class UpdateSend1ByDay(private val program: ChildcareAdminBillingProgramEditData, private val day: Int, private val pickDay1State: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Adds one to the day index, so index 4 is saved as day 5.
        program.schedule.updateSend1(day + 1)
        pickDay1State.value = false
    }
}
