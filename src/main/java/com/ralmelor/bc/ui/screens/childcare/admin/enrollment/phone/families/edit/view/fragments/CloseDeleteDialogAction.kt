/*
 * Zero-argument callback that sends CLOSE to the sheet control; DeleteParentAction hands an
 * instance of it to deleteParent.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import com.ralmelor.bc.ui.theme.components.BottomSheetState

internal class CloseDeleteDialogAction(
    private val sheetControl: (BottomSheetState) -> Unit
) : () -> Unit {
    override fun invoke() {
        sheetControl(BottomSheetState.CLOSE)
    }
}
