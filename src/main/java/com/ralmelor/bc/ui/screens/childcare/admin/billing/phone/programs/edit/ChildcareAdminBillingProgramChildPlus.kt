/*
 * A child-row entry that holds only a count, placed after named child entries.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit

data class ChildcareAdminBillingProgramChildPlus(
        val plus : Int
) : ChildcareAdminBillingProgramChild
