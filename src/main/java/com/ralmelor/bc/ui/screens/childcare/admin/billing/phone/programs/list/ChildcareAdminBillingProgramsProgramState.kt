package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list

/**
 * A program's state as the program list shows it.
 */
enum class ChildcareAdminBillingProgramsProgramState {
    ACTIVE,
    INACTIVE,
    DRAFT,
    ENDED,
}
