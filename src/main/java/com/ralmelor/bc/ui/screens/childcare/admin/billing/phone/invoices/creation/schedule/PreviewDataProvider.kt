/*
 * Supplies one fixed IEditScheduleVM for Compose previews. It shows immediate sending, the
 * next-invoice option unavailable, do-not-notify checked and no errors. All values are held in
 * local state, with nothing loaded through init.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation.schedule

import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IEditScheduleVM>() {
    override fun data(): List<IEditScheduleVM> = listOf(
        object : IEditScheduleVM {
            override val schedule = mutableStateOf<EditScheduleActions.ScheduleData?>(null)
            override val scheduleEditable = mutableStateOf(true)
            override val immediately = mutableStateOf(true)
            override val onNextInvoiceAvailable = mutableStateOf(false)
            override val onNextInvoice = mutableStateOf(false)
            override val paymentDue = TextFieldValueHolder()
            override val doNotNotify = mutableStateOf<Boolean?>(true)
            override val chooseCronError = mutableStateOf<String?>(null)
            override val scheduleError = mutableStateOf<String?>(null)

            override fun startEditSchedule() {}
            // Always returns true and never touches the fields, so previews never show validation
            // errors.
            override fun validateSchedule(): Boolean = true
        },
    )
}
