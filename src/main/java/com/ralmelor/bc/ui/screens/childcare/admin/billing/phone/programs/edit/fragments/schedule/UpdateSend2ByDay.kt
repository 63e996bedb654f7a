/*
 * Click handler that saves a picked day as the schedule's second send day, then clears the flag
 * for the second day picker.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.schedule

import androidx.compose.runtime.MutableState
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramEditData

private class UpdateSend2ByDay(private val program: ChildcareAdminBillingProgramEditData, private val day: Int, private val pickDay2State: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // The day is passed with no offset added, so 3 is saved as 3.
        program.schedule.updateSend2(day)
        pickDay2State.value = false
    }
}
