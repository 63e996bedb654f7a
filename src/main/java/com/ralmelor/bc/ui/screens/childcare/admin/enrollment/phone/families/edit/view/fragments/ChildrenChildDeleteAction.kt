/*
 * Starts deleting the current child through the edition state, passing along the navigation
 * controller and a sheet-closing callback.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.components.BottomSheetState

internal class ChildrenChildDeleteAction(
    private val edition: IChildcareAdminEnrollmentFamilyEdition,
    private val nav: BCNavController,
    private val sheetControl: (BottomSheetState) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // deleteChild decides when, and whether, the close callback runs; this class only wraps
        // sheetControl into that callback.
        edition.deleteChild(nav, ChildrenChildCloseSheet(sheetControl))
    }
}
