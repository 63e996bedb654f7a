/*
 * Lists the status changes an admin can request on a billing program, each with the string
 * resource used as its label.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit

import androidx.annotation.StringRes

import com.ralmelor.bc.R

enum class ChildcareAdminBillingProgramProgramStateToggleAction(@StringRes val label: Int) {
    PAUSE(R.string.billing_program_pause_program),
    RESUME(R.string.billing_program_resume_program),
    ACTIVATE(R.string.billing_program_activate),
}
