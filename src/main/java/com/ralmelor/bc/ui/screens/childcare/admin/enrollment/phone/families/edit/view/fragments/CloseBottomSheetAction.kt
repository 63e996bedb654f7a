/*
 * Zero-argument callback that closes the bottom sheet by passing CLOSE to the stored sheet-state
 * setter.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import com.ralmelor.bc.ui.theme.components.BottomSheetState

internal class CloseBottomSheetAction(
    private val sheetState: (BottomSheetState) -> Unit,
): () -> Unit {
    override fun invoke() {
        sheetState(BottomSheetState.CLOSE)
    }
}
