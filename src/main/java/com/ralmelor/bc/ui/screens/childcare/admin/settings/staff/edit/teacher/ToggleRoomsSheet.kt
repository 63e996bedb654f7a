/*
 * Suspends while the sheet animates to the opposite visibility: it hides the sheet if it is
 * visible, otherwise it shows it.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

internal suspend fun toggleRoomsSheet(sheetState: SheetState) {
    if (sheetState.isVisible) sheetState.hide() else sheetState.show()
}
