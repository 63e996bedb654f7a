/*
 * Click handler that launches toggleRoomsSheet in the given scope. It then attaches
 * RoomsSheetCompletion, so vm.showBottomSheet is reset to false once the show or hide finishes or
 * is cancelled with the sheet hidden.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class RoomsSheetLauncher(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val vm: IChildcareTeacherEditViewModel
) : () -> Unit {
    override fun invoke() {
        scope.launch { toggleRoomsSheet(sheetState) }
            .invokeOnCompletion(RoomsSheetCompletion(sheetState, vm))
    }
}
