/*
 * Wraps a sheet-state setter as a zero-argument callback that always passes CLOSE when invoked.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling

import com.ralmelor.bc.ui.theme.components.BottomSheetState

class AddChildToWaitlistCloseSheet(
    private val sheet: (BottomSheetState) -> Unit
) : () -> Unit {
    override fun invoke() {
        sheet(BottomSheetState.CLOSE)
    }
}
