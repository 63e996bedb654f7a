/*
 * Runs the same close sequence as the first close action: it releases focus from the confirm
 * password, password and email requesters, hides the keyboard, and then requests CLOSE through the
 * sheet callback.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.ralmelor.bc.ui.theme.components.BottomSheetState

/**
 * Second action for closing the bottom sheet
 */
class ConfigureRoomCloseSheetSecond(

    private val confirmPasswordFocusRequester: FocusRequester,
    private val passwordFocusRequester: FocusRequester,
    private val emailFocusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val sheetControl: (control:BottomSheetState)->Unit) :()->Unit{
    override fun invoke() {
        confirmPasswordFocusRequester.freeFocus()
        passwordFocusRequester.freeFocus()
        emailFocusRequester.freeFocus()
        keyboardController?.hide()
        // The CLOSE request comes last, after focus and keyboard are cleared.
        sheetControl(BottomSheetState.CLOSE)
    }
}
