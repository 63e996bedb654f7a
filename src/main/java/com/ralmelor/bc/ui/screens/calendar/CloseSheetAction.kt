/*
 * No-argument callback that passes BottomSheetState.CLOSE to the stored sheet setter when invoked.
 */
package com.ralmelor.bc.ui.screens.calendar

import com.ralmelor.bc.ui.theme.components.BottomSheetState

internal class CloseSheetAction(
    private val sheet: (BottomSheetState) -> Unit,
) : () -> Unit {
    override fun invoke() {
                        sheet(BottomSheetState.CLOSE)
                    }
}
