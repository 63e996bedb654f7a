/*
 * Adapts a sheet-state callback into a no-argument function that always passes
 * BottomSheetState.CLOSE to it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms

import com.ralmelor.bc.ui.theme.components.BottomSheetState

class CloseSheetAction(
    private val sheet: (BottomSheetState) -> Unit
) : () -> Unit {

    override fun invoke() = sheet(BottomSheetState.CLOSE)
}
