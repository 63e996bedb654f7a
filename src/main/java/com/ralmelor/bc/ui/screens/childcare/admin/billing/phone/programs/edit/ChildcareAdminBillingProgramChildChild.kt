/*
 * One program child entry: id, display name and a photo that may be null.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit

data class ChildcareAdminBillingProgramChildChild(
        val id: Long,
        val name: String,
        val photo: String?
) : ChildcareAdminBillingProgramChild
