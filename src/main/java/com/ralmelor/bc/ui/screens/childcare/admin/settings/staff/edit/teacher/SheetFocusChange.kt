/*
 * Focus listener that keeps vm.showBottomSheet in step with focus. Losing focus while the sheet
 * shows writes false, and gaining focus while it is hidden writes true.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusState

private class SheetFocusChange(
    private val sheetState: SheetState,
    private val vm: IChildcareTeacherEditViewModel
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // The other two combinations already match the sheet's state, so nothing is written for
        // them.
        when {
            // Hide bottom sheet on focus loss
            !focusState.hasFocus && sheetState.isVisible -> vm.showBottomSheet.value = false
            // Show bottom sheet on focus gain
            focusState.hasFocus && !sheetState.isVisible -> vm.showBottomSheet.value = true
        }
    }
}
