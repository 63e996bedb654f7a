/*
 * Pairs a program id with its edit-screen schedule and currency; unlike the program model, none of
 * these fields is mutable or nullable.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit

import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.schedule.ChildcareAdminBillingProgramEditSchedule

import java.util.Currency

data class ChildcareAdminBillingProgramEditData (
        val id: Long,
        val schedule: ChildcareAdminBillingProgramEditSchedule,
        val currency : Currency
)
