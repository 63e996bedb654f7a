@file:OptIn(ExperimentalMaterial3Api::class)

package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable

private class EditTeacherRoomsSheetContent(
    private val vm: IChildcareTeacherEditViewModel,
    private val sheetState: SheetState,
) {
    // Content of the rooms bottom sheet, called with the sheet's column scope.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The column scope is unused; the sheet state is passed along with the view model.
        RoomsSelection(vm, sheetState)
    }
}
