package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit

import org.threeten.bp.LocalTime

/**
 * Only send1's hour seeds the time picker when editing, so send2's hour is never shown there.
 */
data class ChildcareAdminBillingProgramScheduleSend(
    val day: Int, // Day of the month, or day of the week for weekly frequencies
    val hour: LocalTime,
)
