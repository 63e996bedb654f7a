/*
 * Holds one billing program entry in read-only properties; amount and period are strings, while
 * state, nextTrigger and warning may be null.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list

data class ChildcareAdminBillingProgramsProgramData(
    val id: Long,
    val title: String,
    val amount: String,
    val period: String,
    val state: ChildcareAdminBillingProgramsProgramState?,
    val nextTrigger: String?,
    val warning: String?
)
