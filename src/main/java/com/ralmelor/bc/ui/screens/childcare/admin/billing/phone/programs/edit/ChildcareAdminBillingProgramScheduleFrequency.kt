/*
 * Lists the send cadences a program schedule can use.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit

enum class ChildcareAdminBillingProgramScheduleFrequency {
    MONTHLY,
    BI_MONTHLY,
    WEEKLY,
    BI_WEEKLY,
}
