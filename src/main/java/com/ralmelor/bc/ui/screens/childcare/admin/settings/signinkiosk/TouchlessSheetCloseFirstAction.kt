/*
 * Callback object that, when invoked, sends BottomSheetState.CLOSE to the sheet controller it was
 * built with.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.signinkiosk

import com.ralmelor.bc.ui.theme.components.BottomSheetState

internal class TouchlessSheetCloseFirstAction(private val sheetControl: (BottomSheetState) -> Unit) :
    () -> Unit {
    override fun invoke() {
        sheetControl(BottomSheetState.CLOSE)
    }
}
