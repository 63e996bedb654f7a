package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation.schedule

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralmelor.bc.ui.TextFieldValueHolder

/**
 * When a one-time charge is billed (immediately or with the next invoice), its payment delay and
 * whether parents are told, as the schedule editor shows and changes them.
 */
interface IEditScheduleActions {
    val scheduleError: MutableState<String?>
    val scheduleEditable: State<Boolean>
    val schedule: State<EditScheduleActions.ScheduleData?>
    val immediately: MutableState<Boolean>
    val onNextInvoiceAvailable: State<Boolean>
    val onNextInvoice: MutableState<Boolean>
    val paymentDue: TextFieldValueHolder
    val doNotNotify: MutableState<Boolean?>
    val chooseCronError: MutableState<String?>

    fun validateSchedule(): Boolean
    fun startEditSchedule()
}
