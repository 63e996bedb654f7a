/*
 * Draws the filled Material Menu icon, labelled with the localized menu string.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.inrooms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
private fun ChildcareInRoomsViewMenuIcon() {
    Icon(
        Icons.Filled.Menu,
        stringResource(
            id = com.ralmelor.bc.R.string.childcare_admin_menu_menu,
        ),
    )
}
