/*
 * Holds the editable invoice schedule of a billing program and derives from it the next invoice
 * date, validation with per-field error messages, and display labels. Each property is an
 * EditableField whose field.value is read and written directly, so the methods share that state.
 * The update methods keep dependent values consistent: a frequency change clears both send days
 * and the start date, and a send-day change clears the start date. nextInvoice depends on
 * isDateValid to decide which days match. validate runs every check that fits the chosen
 * frequency, so each invalid field gets its own error.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.schedule

import android.content.Context

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.EditableField
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.format
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramScheduleFrequency
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramScheduleFrequency.WEEKLY
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramScheduleFrequency.BI_WEEKLY
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramScheduleFrequency.MONTHLY
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramScheduleFrequency.BI_MONTHLY

import org.threeten.bp.ZonedDateTime

@OptIn(ExperimentalMaterial3Api::class)
data class ChildcareAdminBillingProgramEditSchedule(
    val frequency  : EditableField<ChildcareAdminBillingProgramScheduleFrequency>,
    val send1      : EditableField<Int>,
    val send2      : EditableField<Int>,
    val sendTime   : EditableField<TimePickerState>,
    val paymentDue : Int?,
    val startDate  : EditableField<ZonedDateTime>,
    val endDate    : EditableField<ZonedDateTime>
)
{
    /**
     * The payment due value is kept as editable text seeded from paymentDue. paymentDueValid reads
     * this text back, not the constructor value.
     */
    val paymentDueField = TextFieldValueHolder(paymentDue)



    /**
     * Starts from the start date, or the current time when none is set, and steps forward one day
     * at a time until isDateValid accepts the date. The time of day of the starting value is kept.
     * Example: weekly, send1 = 3, no start date, now is Monday 10:00. Monday 10:00 is not after
     * now, Tuesday is weekday 2, and Wednesday 10:00 is returned. With no frequency the loop is
     * skipped and the starting value is returned unchanged.
     */
    fun nextInvoice(): ZonedDateTime
    {
        val minDate = startDate.field.value ?: ZonedDateTime.now()
        var date    = minDate

        // Advance day by day until the date matches the schedule
        while (frequency.field.value != null && !isDateValid(date)) {
            date = date.plusDays(1)
        }

        val maxDate = endDate.field.value
        if (maxDate != null)  {
            val time = if (maxDate.isBefore(date)) null else date
            if (time != null) {
                date = time
            }
        }

        return date
    }



    /**
     * Any date that is not strictly after the current instant is rejected first, so a start date
     * in the past makes nextInvoice keep advancing. Weekly days use ISO numbering, where
     * dayOfWeek.value runs from 1 for Monday to 7 for Sunday, matching toDayLabel. A missing send1
     * counts as 1, and a missing bi-monthly send2 counts as 15. A null frequency never matches.
     */
    fun isDateValid(date: ZonedDateTime): Boolean
    {
        if (!date.isAfter(ZonedDateTime.now())) {
            return false
        }

        return when (frequency.field.value) {
            WEEKLY, BI_WEEKLY -> {
                val day1 = send1.field.value ?: 1
                date.dayOfWeek.value == day1
            }
            MONTHLY -> {
                val day1 = send1.field.value ?: 1
                date.dayOfMonth == day1
            }
            BI_MONTHLY -> {
                val day1 = send1.field.value ?: 1
                val day2 = send2.field.value ?: 15
                date.dayOfMonth == day1 || date.dayOfMonth == day2
            }
            else -> false
        }
    }



    /**
     * Kotlin's infix Boolean and does not short-circuit, so every check runs and sets its own
     * error even after an earlier one fails. The weekly, bi-weekly and monthly frequencies share
     * the single-day check, and bi-monthly needs both days. With no frequency, only the frequency
     * field is flagged and no other check runs.
     */
    fun validate(context: Context): Boolean
    {
        return when (frequency.field.value) {
            WEEKLY, BI_WEEKLY -> {
                (day1valid(context) and startDateValid(context) and endDateValid(context)) and paymentDueValid(context)
            }
            MONTHLY -> {
                (day1valid(context) and startDateValid(context) and endDateValid(context)) and paymentDueValid(context)
            }
            BI_MONTHLY -> {
                (day1And2valid(context) and startDateValid(context) and endDateValid(context)) and paymentDueValid(context)
            }
            else -> {
                frequency.isError.value = true
                frequency.supportingText.value = context.getString(R.string.billing_program_edit_schedule_schedule_mandatory)
                false
            }
        }
    }



    private fun startDateValid(context: Context): Boolean
    {
        val valid = startDate.field.value != null

        if (!valid) {
            startDate.setError(context.getString(R.string.billing_program_edit_schedule_start_date_mandatory))
        }

        return valid
    }



    /**
     * An end date is optional. When one is set, it needs a start date and must be strictly after
     * it, so an equal start and end fails. The error goes only on the end date field.
     */
    private fun endDateValid(context: Context): Boolean
    {
        var valid = true

        val end = endDate.field.value
        if (end != null) {
            val start = startDate.field.value
            valid = start != null && end.isAfter(start)
        }

        if (!valid) {
            endDate.setError(context.getString(R.string.billing_program_edit_schedule_end_date_after_start_date))
        }

        return valid
    }



    private fun paymentDueValid(context: Context): Boolean
    {
        // Fails on empty text or on text that is not an integer, since runCatching turns the parse
        // exception into null. For example, "7" passes and "7.5" or "" fails. No range is checked.
        val valid = runCatching { paymentDueField.textOrNull()?.toInt() }.getOrNull() != null

        if (!valid) {
            paymentDueField.setError(context.getString(R.string.billing_program_edit_schedule_due_date_mandatory))
        }

        return valid
    }



    private fun day1valid(context: Context): Boolean
    {
        val valid = send1.field.value != null

        if (!valid) {
            send1.setError(context.getString(R.string.billing_program_edit_schedule_send_day_mandatory))
        }

        return valid
    }



    /**
     * Fails when either day is missing, but the error is always shown on the send1 field.
     */
    private fun day1And2valid(context: Context): Boolean
    {
        val valid = (send1.field.value != null) && (send2.field.value != null)

        if (!valid) {
            send1.setError(context.getString(R.string.billing_program_edit_schedule_send_days_mandatory))
        }

        return valid
    }



    /**
     * Clears errors first. Send values change meaning between frequencies, as a weekday number or
     * a day of the month, so a real change clears both days and the start date. Choosing the same
     * frequency again keeps them.
     */
    fun updateFrequency(frequency: ChildcareAdminBillingProgramScheduleFrequency)
    {
        this.frequency.clearErrors()

        if (this.frequency.field.value != frequency) {
            this.send1.field.value     = null
            this.send2.field.value     = null
            this.startDate.field.value = null
        }
        this.frequency.field.value = frequency
    }



    fun updateSend1(send: Int)
    {
        // True when no day was set before or the new day differs. Any such change, including the
        // first selection, clears the start date.
        val updated = this.send1.field.value?.let { it != send } ?: true
        if (updated) {
            this.startDate.field.value = null
        }
        this.send1.field.value = send
    }



    fun updateSend2(send: Int)
    {
        val updated = this.send2.field.value?.let { it != send } ?: true
        if (updated) {
            this.startDate.field.value = null
        }

        this.send2.field.value = send
    }



    /**
     * Maps the frequency to its label, or to the tap-to-set prompt when no frequency is chosen.
     */
    fun editFrequencyLabel(context: Context): String
    {
        return when (frequency.field.value) {
            null       -> context.getString(R.string.childcare_admin_tap_to_set)
            WEEKLY     -> context.getString(R.string.billing_program_edit_schedule_frequency_set_weekly)
            BI_WEEKLY  -> context.getString(R.string.billing_program_edit_schedule_frequency_set_bi_weekly)
            MONTHLY    -> context.getString(R.string.billing_program_edit_schedule_frequency_set_monthly)
            BI_MONTHLY -> context.getString(R.string.billing_program_edit_schedule_frequency_set_bi_monthly)
        }
    }



    /**
     * Weekly frequencies show the weekday name from toDayLabel, and monthly ones show the raw day
     * number. An empty string is returned while no frequency is chosen.
     */
    fun send1Label(context: Context): String
    {
        return when (frequency.field.value) {
            null -> {
                ""
            }
            WEEKLY, BI_WEEKLY -> {
                val send = send1.field.value
                if (send != null) {
                    context.getString(R.string.billing_program_edit_schedule_frequency_set, toDayLabel(send, context, frequency.field.value!!))
                } else {
                    context.getString(R.string.childcare_admin_tap_to_set)
                }
            }
            MONTHLY, BI_MONTHLY -> {
                val send = send1.field.value
                if (send != null) {
                    context.getString(R.string.billing_program_edit_schedule_frequency_set, send.toString())
                } else {
                    context.getString(R.string.childcare_admin_tap_to_set)
                }
            }
        }
    }



    /**
     * Only bi-monthly has a second send day, and every other frequency, including none, returns
     * null.
     */
    fun send2Label(context: Context): String?
    {
        return when (frequency.field.value) {
            null       -> null
            WEEKLY     -> null
            BI_WEEKLY  -> null
            MONTHLY    -> null
            BI_MONTHLY -> {
                val send2 = send2.field.value
                if (send2 != null) {
                    context.getString(R.string.billing_program_edit_schedule_frequency_set, toDayLabel(send2, context, frequency.field.value!!))
                } else {
                    context.getString(R.string.childcare_admin_tap_to_set)
                }
            }
        }
    }



    /**
     * Weekly frequencies show only the send time. Monthly and bi-monthly frequencies combine the
     * day or days with the lowercased hour from sendTime. For bi-monthly with no second day, the
     * single-day monthly format is used.
     */
    fun editSendInvoiceLabel(context: Context): String
    {
        return when (frequency.field.value) {
            null -> {
                ""
            }
            WEEKLY, BI_WEEKLY -> {
                val send = send1.field.value
                if (send != null) {
                    context.getString(R.string.billing_program_edit_schedule_frequency_set, sendTime.field.value.formatHour(context).lowercase())
                } else {
                    context.getString(R.string.childcare_admin_tap_to_set)
                }
            }
            MONTHLY -> {
                val send = send1.field.value
                if (send != null) {
                    context.getString(R.string.billing_program_edit_schedule_frequency_set_monthly_label, send, sendTime.field.value.formatHour(context).lowercase())
                } else {
                    context.getString(R.string.childcare_admin_tap_to_set)
                }
            }
            BI_MONTHLY -> {
                if ((send1.field.value != null) || (send2.field.value != null)) {
                    if (send2.field.value == null) {
                        context.getString(R.string.billing_program_edit_schedule_frequency_set_monthly_label, send1.field.value, sendTime.field.value.formatHour(context).lowercase())
                    } else {
                        context.getString(R.string.billing_program_edit_schedule_frequency_set_bimonthly_label, send1.field.value, send2.field.value, sendTime.field.value.formatHour(context).lowercase())
                    }
                } else {
                    context.getString(R.string.childcare_admin_tap_to_set)
                }
            }
        }
    }



    fun startDateLabel(context: Context): String
    {
        val value = startDate.field.value

        return if (value != null) {
            context.getString(R.string.billing_program_edit_schedule_frequency_set, value.format())
        } else {
            context.getString(R.string.childcare_admin_tap_to_set)
        }
    }



    /**
     * A missing end date is shown with the frequency_set_never string instead of the tap-to-set
     * prompt used for the start date.
     */
    fun endDateLabel(context: Context): String
    {
        val value = endDate.field.value

        return if (value != null) {
            context.getString(R.string.billing_program_edit_schedule_frequency_set, value.format())
        } else {
            context.getString(R.string.billing_program_edit_schedule_frequency_set_never)
        }
    }



    /**
     * Day 1, and any value outside 2 to 7, falls through to Monday. Day 7 is Sunday, consistent
     * with the ISO weekday numbering used in isDateValid. Monthly days are shown as plain numbers.
     */
    private fun toDayLabel(day: Int, context: Context, frequency: ChildcareAdminBillingProgramScheduleFrequency): String
    {
        return when (frequency) {
            WEEKLY, BI_WEEKLY -> {
                when (day) {
                    2 -> context.getString(R.string.day_tuesday)
                    3 -> context.getString(R.string.day_wednesday)
                    4 -> context.getString(R.string.day_thursday)
                    5 -> context.getString(R.string.day_friday)
                    6 -> context.getString(R.string.day_saturday)
                    7 -> context.getString(R.string.day_sunday)
                    else -> context.getString(R.string.day_monday)
                }
            }
            MONTHLY, BI_MONTHLY -> {
                day.toString()
            }
        }
    }
}
