/*
 * Passes a stored sheet-state callback into a composable action slot, so the slot's content can
 * open or close the bottom sheet.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.runtime.Composable

import com.ralmelor.bc.ui.theme.components.BottomSheetState

private class EdiChildBottomSheetContent(
    private val actions: @Composable (
        sheetState: (BottomSheetState) -> Unit
    ) -> Unit,
    private val sheetState: (BottomSheetState) -> Unit,
) {

    @Composable
    operator fun invoke() {
        // The same callback reaches the slot on every recomposition.
        actions.invoke(sheetState)
    }
}
