/*
 * Binds one form and a sheet callback into a no-argument action that deletes that form by id
 * through the view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms

import com.ralmelor.bc.ui.theme.components.BottomSheetState

class DeleteFormAction(
    private val model: IChildcareAdminEnrollmentFormListViewModel,
    private val form: ChildcareAdminEnrollmentFormListViewModel.Form,
    private val sheet: (BottomSheetState) -> Unit
) : () -> Unit {

    override fun invoke() {
        // Closing the sheet is left to delete, which receives it as a callback.
        model.delete(
            form.id,
            CloseSheetAction(sheet)
        )
    }
}
