/*
 * Closes the bottom sheet when invoked by passing BottomSheetState.CLOSE to the supplied sheet
 * controller; child deletion receives it as its completion callback.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import com.ralmelor.bc.ui.theme.components.BottomSheetState

internal class ChildrenChildCloseSheet(private val sheetControl: (BottomSheetState) -> Unit) : () -> Unit {
    override fun invoke() {
        sheetControl(BottomSheetState.CLOSE)
    }
}
