/*
 * Runs a save action and hands it a completion callback that closes the bottom sheet.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import com.ralmelor.bc.ui.theme.components.BottomSheetState

private class EdiChildBottomSheetSave(
    private val saveAction: (
        () -> Unit
    ) -> Unit,
    private val sheetState: (BottomSheetState) -> Unit,
) {
    /**
     * apply runs the block and then yields its receiver, so invoke returns false.
     */
    operator fun invoke() = false.apply {
        saveAction.invoke {
            sheetState.invoke(BottomSheetState.CLOSE)
        }
    }
}
