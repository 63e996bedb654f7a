package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit

import androidx.compose.material3.TimePickerState

import com.ralmelor.bc.ui.EditableField
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.schedule.ChildcareAdminBillingProgramEditSchedule

import org.threeten.bp.LocalTime

/**
 * Builds the editable form from the loaded program. The schedule fields start from the saved
 * values, or empty when the program has no schedule.
 */
internal fun ChildcareAdminBillingProgramData.toEdit(is24HourFormat: Boolean): ChildcareAdminBillingProgramEditData {
    val schedule = schedule?.let {
        ChildcareAdminBillingProgramEditSchedule(
            frequency = EditableField(value = it.frequency),
            startDate = EditableField(value = it.startDate),
            paymentDue = it.paymentDue,
            send1Day = EditableField(value = it.send1?.day),
            send2Day = EditableField(value = it.send2?.day),
            sendHour = EditableField<TimePickerState>(value = run {
                // If send1 is missing, the picker starts at the current hour with minute 0.
                TimePickerState(
                    initialHour = it.send1?.hour?.hour ?: LocalTime.now().hour,
                    initialMinute = it.send1?.hour?.minute ?: 0,
                    is24Hour = is24HourFormat
                )
            }),
            endDate = EditableField(value = it.endDate),
        )
    } ?: run {
        // A new schedule's picker opens at the current hour on the hour. For example, at 14:37 it
        // shows 14:00.
        val hour = LocalTime.now()
        ChildcareAdminBillingProgramEditSchedule(
            frequency = EditableField(value = null),
            sendHour = EditableField<TimePickerState>(value = run {
               TimePickerState(
                    initialHour = hour.hour,
                    initialMinute = 0,
                    is24Hour = is24HourFormat
                )
            }),
            paymentDue = null,
            send1Day = EditableField(value = null),
            send2Day = EditableField(value = null),
            startDate = EditableField(value = null),
            endDate = EditableField(value = null),
        )
    }

    return ChildcareAdminBillingProgramEditData(
        id = id,
        schedule = schedule,
        currency = currency,
    )
}
