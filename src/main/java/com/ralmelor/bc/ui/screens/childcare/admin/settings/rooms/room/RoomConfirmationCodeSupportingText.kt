/*
 * Implements a composable function type so an instance can stand where a composable lambda is
 * expected, showing the confirmation-code holder's supportingText as a Text.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.ralmelor.bc.ui.TextFieldValueHolder

internal class RoomConfirmationCodeSupportingText(private val field: TextFieldValueHolder) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Null means nothing is rendered under this field.
        field.supportingText.value?.let {
            Text(it)
        }
    }
}
