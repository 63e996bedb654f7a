/*
 * Supporting-text slot for a room text field that shows the holder's current message, or nothing
 * when that message is null.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.ralmelor.bc.ui.TextFieldValueHolder

internal class RoomNameSupportingText(private val field: TextFieldValueHolder) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading the state value here makes any change to supportingText recompose this slot.
        field.supportingText.value?.let { text ->
            Text(text = text)
        }
    }
}
