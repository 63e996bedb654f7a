/*
 * Pairs each billing program state with a string resource label and the toggle action it offers.
 * The view model's toggleStatus makes each change: active becomes inactive, while inactive and
 * draft become active.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit

import androidx.annotation.StringRes

import com.ralmelor.bc.R

enum class ChildcareAdminBillingProgramProgramState(
    @StringRes val label: Int,
    val action: ChildcareAdminBillingProgramProgramStateToggleAction?,
) {
    ACTIVE(R.string.billing_program_state_active, ChildcareAdminBillingProgramProgramStateToggleAction.PAUSE),
    INACTIVE(R.string.billing_program_state_inactive, ChildcareAdminBillingProgramProgramStateToggleAction.RESUME),
    DRAFT(R.string.billing_program_state_draft, ChildcareAdminBillingProgramProgramStateToggleAction.ACTIVATE),
    /**
     * No action is offered here, matching toggleStatus, which leaves an ended program ended.
     */
    ENDED(R.string.billing_program_state_ended, null),
}
