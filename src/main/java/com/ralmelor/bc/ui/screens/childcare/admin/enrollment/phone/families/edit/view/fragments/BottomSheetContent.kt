/*
 * Renders caller-supplied composable sheet actions, handing them the stored callback through which
 * they can open or close the bottom sheet.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.runtime.Composable
import com.ralmelor.bc.ui.theme.components.BottomSheetState

private class BottomSheetContent(
    private val actions: @Composable (((BottomSheetState) -> Unit)) -> Unit,
    private val sheetState: (BottomSheetState) -> Unit,
) {
    @Composable
    fun Content() {
        actions(sheetState)
    }
}
