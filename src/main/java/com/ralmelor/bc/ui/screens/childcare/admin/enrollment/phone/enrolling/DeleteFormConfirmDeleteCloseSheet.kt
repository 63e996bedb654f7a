/*
 * Turns a sheet-state callback into a zero-argument function, and every invocation passes
 * BottomSheetState.CLOSE to that callback.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling

import com.ralmelor.bc.ui.theme.components.BottomSheetState

class DeleteFormConfirmDeleteCloseSheet(
    private val sheet: (BottomSheetState) -> Unit
) : () -> Unit {
    override fun invoke() {
        sheet(BottomSheetState.CLOSE)
    }
}
