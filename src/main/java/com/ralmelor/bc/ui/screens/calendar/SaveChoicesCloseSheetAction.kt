/*
 * Completion handed to saveChoices; when run, it sets the bottom sheet to CLOSE through the stored
 * setter.
 */
package com.ralmelor.bc.ui.screens.calendar

import com.ralmelor.bc.ui.theme.components.BottomSheetState

internal class SaveChoicesCloseSheetAction(
    private val sheet: (BottomSheetState) -> Unit,
) : () -> Unit {
    override fun invoke() {
                                    sheet(BottomSheetState.CLOSE)
                                }
}
