/*
 * Shows the localized "edit rooms" label as BCText, with bcTextStyleDefaults given the theme's
 * primary color.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.inrooms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

/**
 * Because of the RowScope receiver, this composable can only be called inside a Row-style scope.
 */
@Composable
private fun RowScope.ChildcareInRoomsViewEditRoomsText() {
    BCText(
        stringResource(
            id = R.string.childcare_admin_in_rooms_edit_rooms,
        ),
        style = bcTextStyleDefaults(
            color = MaterialTheme.colorScheme.primary
        )
    )
}
