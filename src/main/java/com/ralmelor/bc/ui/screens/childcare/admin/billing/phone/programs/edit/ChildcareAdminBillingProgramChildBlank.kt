package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit

/**
 * An empty place that pads the last child row.
 */
object ChildcareAdminBillingProgramChildBlank : ChildcareAdminBillingProgramChild
