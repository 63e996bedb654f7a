/*
 * Draws the in-rooms screen title as plain text from a string resource. Being private, it can only
 * be called within this file.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.inrooms

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * Title text for the in-rooms screen.
 */
@Composable
private fun ChildcareInRoomsViewTitle() {
    BCText(
        stringResource(
            id = R.string.childcare_admin_inrooms_title,
        ),
    )
}
