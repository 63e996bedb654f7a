/*
 * Boolean callback that starts the save, handing it a CloseBottomSheetAction as the saved
 * callback, and returns false every time.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import com.ralmelor.bc.ui.theme.components.BottomSheetState

private class SaveParentAction(
    private val saveAction: (saved: () -> Unit) -> Unit,
    private val sheetState: (BottomSheetState) -> Unit,
) : () -> Boolean {
    override fun invoke(): Boolean {
        saveAction(CloseBottomSheetAction(sheetState))
        return false
    }
}
