/*
 * Holds ready-made composable lambdas for a room screen: a red delete icon, the
 * delete-confirmation text with its OK and Cancel labels, and the save, send-confirmation-code and
 * cancel-mail labels. Because they are vals on an object, each read returns the same lambda
 * instance, not a new one per call. Every lambda reads its text through stringResource when
 * composed, so the text follows the current resources.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.colorRed
import com.ralmelor.bc.ui.theme.components.BCText

internal object ChildcareRoomViewComposableSingletons {
    /**
     * The content description comes from resources, so accessibility services announce the delete
     * action even though only an icon is shown.
     */
    val deleteRoomIcon: @Composable () -> Unit = {
        Icon(
            ImageVector.vectorResource(R.drawable.trash),
            stringResource(R.string.adminchildcare_room_delete_desc),
            tint = colorRed
        )
    }
    /**
     * The RowScope receiver lets these lambdas fill Material button content slots; OK is tinted
     * onPrimary and Cancel onBackground to contrast with their backgrounds.
     */
    val deleteRoomOkLabel: @Composable RowScope.() -> Unit = { BCText(stringResource(R.string.common_ok),tint = MaterialTheme.colorScheme.onPrimary) }
    val deleteRoomCancelLabel: @Composable RowScope.() -> Unit = { BCText(stringResource(R.string.common_cancel),tint = MaterialTheme.colorScheme.onBackground) }
    val deleteRoomConfirmationText: @Composable () -> Unit = {
        BCText(
            stringResource(R.string.adminchildcare_room_delete_room_confirmation)
            )
    }
    /**
     * Uses Material Text, not BCText, so with no colour given it takes the enclosing button's
     * content colour.
     */
    val saveRoomLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_save)) }
    val sendConfirmationCodeLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.adminchildcare_room_send_confirmation_code)
            )
    }
    /**
     * Same label as deleteRoomCancelLabel but with BCText's default tint.
     */
    val cancelMailConfirmationLabel: @Composable RowScope.() -> Unit = {
        BCText(
                stringResource(R.string.common_cancel)
                )
    }
}
