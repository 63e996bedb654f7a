/*
 * Draws one room's button body as a full-width row, with a text column on the left and a status
 * icon on the right. The column shows the room name and then a status line. That line is the error
 * message when the room is in error. Otherwise it is the e-mail, or a muted prompt to enter one
 * when the e-mail is null. The icon is a green check only when an e-mail is set and there is no
 * error, and every other case gets an orange warning.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.settings.UpdateViewRoom
import com.ralmelor.bc.ui.theme.colorDCGreen
import com.ralmelor.bc.ui.theme.colorOrange
import com.ralmelor.bc.ui.theme.components.BCText

// Content of a room button: name plus login e-mail or error, and a status icon.
class RoomButtonContent(private val room: UpdateViewRoom) {
    @Composable
    fun invoke(row: RowScope) {
        // SpaceBetween pushes the text column to the start and the icon to the far end of the full
        // width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                BCText(room.name)
                // The error check comes before the e-mail check, so an errored room shows its
                // message even if it has an e-mail.
                if (!room.isError) {
                    if (room.email == null) {
                        BCText(
                            stringResource(R.string.adminchildcare_room_mean_of_login_enter_email),
                            fontSize = 14.sp,
                            color = MaterialTheme.colorScheme.outline
                        )
                    } else {
                        BCText(room.email)
                    }
                } else {
                    // The message is force-unwrapped, so any room with isError true must carry a
                    // non-null errorMessage or this throws.
                    BCText(
                        room.errorMessage!!,
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.error
                    )
                }
            }
            // Both conditions must hold: a room with an e-mail but isError true, or with no e-mail
            // and no error, gets the warning icon.
            if (room.email != null && !room.isError) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = stringResource(R.string.adminchildcare_room_mean_of_login_room_setup_ok),
                    tint = colorDCGreen
                )
            } else {
                Icon(
                    imageVector = Icons.Default.Warning,
                    contentDescription = stringResource(R.string.adminchildcare_room_mean_of_login_room_setup_ko),
                    tint = colorOrange
                )
            }
        }
    }
}
