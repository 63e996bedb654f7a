/*
 * Holds a billing program's confirmed schedule and turns it into localized summary lines. Every
 * field is nullable, so each label method falls back to an empty string, a zero count or a "never"
 * text when its field is missing. The frequency decides how the send days are read. Monthly and
 * bi-monthly show the send1 and send2 numbers as days of the month. Weekly and bi-weekly turn
 * send1's number into a weekday name through toDay. The view model builds these objects from a
 * loaded program in toData and from the edit form in confirm.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit

import android.content.Context

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.format

import org.threeten.bp.ZonedDateTime

/**
 * nextInvoice is already a finished, localized sentence built by the view model, not a date.
 */
data class ChildcareAdminBillingProgramSchedule(
    val frequency: ChildcareAdminBillingProgramScheduleFrequency?,
    val send1: ChildcareAdminBillingProgramScheduleSend?,
    val send2: ChildcareAdminBillingProgramScheduleSend?,
    val paymentDue: Int?,
    val startDate: ZonedDateTime?,
    val endDate: ZonedDateTime?,
    val nextInvoice: String?,
) {

    /**
     * With no start date set, the starts line gets an empty date part.
     */
    private fun toStartDateLabel(): String {
        return this.startDate?.format() ?: ""
    }

    /**
     * A null end date means the program has no end, so the "never" string is shown instead of a
     * date.
     */
    private fun toEndDateLabel(context: Context): String {
        return this.endDate?.format() ?: context.getString(R.string.billing_program_schedule_end_date_never)
    }

    /**
     * Needs send1 whenever a frequency is set, and send2 as well for BI_MONTHLY. Otherwise the !!
     * unwraps throw.
     */
    fun mainFrequencyLabel(context: Context): String = when (frequency) {
        ChildcareAdminBillingProgramScheduleFrequency.MONTHLY -> context.getString(
            R.string.billing_program_sumup_frequency_monthly,
            this.send1!!.day
        )

        ChildcareAdminBillingProgramScheduleFrequency.BI_MONTHLY -> context.getString(
            R.string.billing_program_sumup_frequency_bimonthly,
            this.send1!!.day,
            this.send2!!.day
        )

        ChildcareAdminBillingProgramScheduleFrequency.WEEKLY -> context.getString(
            R.string.billing_program_sumup_frequency_weekly,
            this.send1!!.day.toDay(context)
        )

        ChildcareAdminBillingProgramScheduleFrequency.BI_WEEKLY -> context.getString(
            R.string.billing_program_sumup_frequency_biweekly,
            this.send1!!.day.toDay(context)
        )

        // An unset frequency gives an empty line instead of throwing.
        null -> ""
    }

    /**
     * A missing paymentDue counts as 0. The same number picks the plural form and fills the text,
     * so paymentDue 1 selects the "one" quantity form with 1 in it.
     */
    fun mainPaymentDueLabel(context: Context): String
        = context.resources.getQuantityString(
            R.plurals.billing_program_sumup_payment_due,
            this.paymentDue ?: 0,
            this.paymentDue ?: 0
        )

    fun mainStartsLabel(context: Context): String
        = context.getString(
            R.string.billing_program_sumup_starts,
            this.toStartDateLabel()
        )

    fun mainEndsLabel(context: Context): String
        = context.getString(
            R.string.billing_program_sumup_ends,
            this.toEndDateLabel(context)
        )

    /**
     * Numbers the weekdays from Monday as 1 to Sunday as 7. 2 through 7 map explicitly, and 1 or
     * any out-of-range value such as 0 or 9 falls through to Mondays.
     */
    private fun Int.toDay(context: Context): String {
        return when (this) {
            2 -> context.getString(R.string.day_tuesdays)
            3 -> context.getString(R.string.day_wednesdays)
            4 -> context.getString(R.string.day_thursdays)
            5 -> context.getString(R.string.day_fridays)
            6 -> context.getString(R.string.day_saturdays)
            7 -> context.getString(R.string.day_sundays)
            else -> context.getString(R.string.day_mondays)
        }
    }
}
