/*
 * Defines the add-room button label as a composable lambda for a Row, showing the localized
 * add-room string.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

val addRoomLabel: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(id = R.string.adminchildcare_roomlist_add_room))
}
