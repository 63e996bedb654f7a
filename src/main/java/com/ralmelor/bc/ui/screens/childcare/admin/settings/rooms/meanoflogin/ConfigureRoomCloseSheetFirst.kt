/*
 * Acts as a no-argument callback that closes the bottom sheet after releasing focus from the three
 * login fields and hiding the software keyboard.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.ralmelor.bc.ui.theme.components.BottomSheetState

/**
 * First action for closing the bottom sheet
 */
class ConfigureRoomCloseSheetFirst(
    private val confirmPasswordFocusRequester:FocusRequester,
    private val passwordFocusRequester:FocusRequester,
    private val emailFocusRequester:FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val sheetControl:(control:BottomSheetState)->Unit
):()->Unit {
    override operator fun invoke() {
        confirmPasswordFocusRequester.freeFocus()
        passwordFocusRequester.freeFocus()
        emailFocusRequester.freeFocus()
        // The keyboard controller may be null; then this step is skipped and the sheet still
        // closes.
        keyboardController?.hide()

        sheetControl(BottomSheetState.CLOSE)
    }
}
