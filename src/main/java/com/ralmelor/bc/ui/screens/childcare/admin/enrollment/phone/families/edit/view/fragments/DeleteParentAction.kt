/*
 * Callback that asks the edition to delete the parent, passing a new CloseDeleteDialogAction so
 * the edition can send CLOSE through the same sheet control.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.components.BottomSheetState

private class DeleteParentAction(
    private val edition: IChildcareAdminEnrollmentFamilyEdition,
    private val sheetControl: (BottomSheetState) -> Unit
) : () -> Unit {
    override fun invoke() {
        edition.deleteParent(CloseDeleteDialogAction(sheetControl))
    }
}
