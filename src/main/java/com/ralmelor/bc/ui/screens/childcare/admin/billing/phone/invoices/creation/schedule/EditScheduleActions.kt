/*
 * Keeps the Compose state behind an invoice schedule form, with one committed schedule and a set
 * of editable fields. The suspend init sets whether the "on next invoice" option is offered and
 * seeds the committed schedule. startEditSchedule copies that schedule into the editable fields.
 * validateSchedule checks the fields, and only when they pass does it write a new ScheduleData
 * back. The expected call order is init, then startEditSchedule when editing begins, then
 * validateSchedule to commit.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation.schedule

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.children.AreKidsInBillingProgramUseCase
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class EditScheduleActions @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val areKidsInBillingProgramUseCase: AreKidsInBillingProgramUseCase,
) : IEditScheduleActions {
    /**
     * The getter wraps the application context again on every access, so each string lookup in
     * validateSchedule goes through MyContextWrapper.
     */
    private val context: Context get() = MyContextWrapper.wrap(applicationContext)

    override val scheduleError = mutableStateOf<String?>(null)
    override val scheduleEditable = mutableStateOf(true)
    /**
     * Holds the committed value; the editable fields below only mirror it after startEditSchedule
     * runs.
     */
    override val schedule = mutableStateOf<ScheduleData?>(null)
    override val immediately = mutableStateOf(false)
    override val onNextInvoiceAvailable = mutableStateOf(false)
    override val onNextInvoice = mutableStateOf(false)
    override val paymentDue = TextFieldValueHolder()
    /**
     * This is the inverse of ScheduleData.sendInvoice, and a null value stays null in both
     * directions.
     */
    override val doNotNotify = mutableStateOf<Boolean?>(false)
    override val chooseCronError = mutableStateOf<String?>(null)

    override fun validateSchedule(): Boolean {
        paymentDue.clearErrors()
        chooseCronError.value = null
        var cancel = false
        // A payment due delay is required when the invoice is sent immediately
        if (if (immediately.value) runCatching { paymentDue.textOrBlank().toInt() }.getOrNull() == null else false) {
            cancel = true
            paymentDue.isError.value = true
            paymentDue.supportingText.value = context.getString(R.string.invoice_schedule_payment_due_required)
        }
        // At least one option must be chosen, and choosing both also passes.
        if (!immediately.value && !onNextInvoice.value) {
            chooseCronError.value = context.getString(R.string.invoice_schedule_required)
            cancel = true
        }

        return if (!cancel) {
            scheduleError.value = null
            // The text is parsed again here, so paymentDue is null when the field is blank and
            // sending is not immediate.
            schedule.value = ScheduleData(
                immediately.value,
                onNextInvoice.value,
                paymentDue = runCatching { paymentDue.textOrBlank().toInt() }.getOrNull(),
                sendInvoice = doNotNotify.value?.let { !it },
            )
            true
        } else {
            false
        }
    }

    suspend fun init(
        childcareId: Long,
        kidIds: List<Long>,
        onNextInvoice: Boolean? = null,
        immediately: Boolean? = null,
        paymentDue: Int? = null,
        doNotSend: Boolean? = null,
        editable: Boolean = true,
    ) {
        // With more than one kid the option is turned off without calling the use case.
        val onNextInvoiceAvailable = if (kidIds.size > 1)
            false
        else
            areKidsInBillingProgramUseCase(childcareId, kidIds)
        this.onNextInvoiceAvailable.value = onNextInvoiceAvailable
        this.scheduleEditable.value = editable
        // When the option is unavailable, sending is forced to immediately and paymentDue defaults
        // to 0, so a null input yields ScheduleData(true, false, 0, ...).
        schedule.value =
            if (this.onNextInvoiceAvailable.value)
                ScheduleData(
                    immediately = immediately ?: false,
                    onNextInvoice = onNextInvoice ?: false,
                    paymentDue = paymentDue,
                    sendInvoice = doNotSend?.let { !it },
                )
            else
                ScheduleData(
                    immediately = true,
                    onNextInvoice = false,
                    paymentDue = paymentDue ?: 0,
                    sendInvoice = doNotSend?.let { !it },
                )
    }

    override fun startEditSchedule() {
        schedule.value?.let {
            this.immediately.value = it.immediately
            this.onNextInvoice.value = it.onNextInvoice
            this.paymentDue.text.value = TextFieldValue(it.paymentDue?.toString() ?: "")
            // This inverts sendInvoice back, so sendInvoice true shows doNotNotify false.
            this.doNotNotify.value = it.sendInvoice?.let { send -> !send }
        }
    }

    /**
     * sendInvoice null means no choice was made; it is not treated as false.
     */
    data class ScheduleData(
        val immediately: Boolean,
        val onNextInvoice: Boolean,
        val paymentDue: Int?,
        val sendInvoice: Boolean?,
    )
}
