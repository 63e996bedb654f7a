/*
 * Adapts a sheet-state callback into a parameterless function, and each call forwards
 * BottomSheetState.CLOSE to it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling

import com.ralmelor.bc.ui.theme.components.BottomSheetState

class ArchiveFormCloseSheet(
    private val sheet: (BottomSheetState) -> Unit
) : () -> Unit {
    override fun invoke() {
        sheet(BottomSheetState.CLOSE)
    }
}
