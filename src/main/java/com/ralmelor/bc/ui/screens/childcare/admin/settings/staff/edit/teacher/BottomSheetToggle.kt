/*
 * Click handler that writes the sheet's opposite visibility to vm.showBottomSheet: true when the
 * sheet is hidden, false when it is showing.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

private class BottomSheetToggle(
    private val vm: IChildcareTeacherEditViewModel,
    private val sheetState: SheetState
) : () -> Unit {
    override fun invoke() = run {
        vm.showBottomSheet.value = !sheetState.isVisible
    }
}
