package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.ralmelor.bc.ui.TextFieldValueHolder

/**
 * Composable slot that shows the email field's supporting text, and renders nothing at all while
 * that text is null.
 */
internal class RoomEmailSupportingText(private val field: TextFieldValueHolder) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        field.supportingText.value?.let {
            Text(it)
        }
    }
}
