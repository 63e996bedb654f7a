/*
 * Completion handler for the sheet toggle job. Whether the job ends normally or with a Throwable,
 * it clears vm.showBottomSheet if the sheet is no longer visible.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

internal class RoomsSheetCompletion(
    private val sheetState: SheetState,
    private val vm: IChildcareTeacherEditViewModel
) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        if (!sheetState.isVisible) vm.showBottomSheet.value = false
    }
}
