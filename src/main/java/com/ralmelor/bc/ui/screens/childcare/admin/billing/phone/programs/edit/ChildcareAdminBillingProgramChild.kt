package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit

/**
 * An entry of a program's child rows: a child, a "+n" count, or a blank that pads a row.
 */
sealed interface ChildcareAdminBillingProgramChild
