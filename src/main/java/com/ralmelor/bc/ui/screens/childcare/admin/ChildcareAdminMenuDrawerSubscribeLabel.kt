/*
 * Defines a row-scoped composable lambda that shows the localized subscribe text from string
 * resources.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

internal val ChildcareAdminMenuDrawerSubscribeLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.childcare_admin_menu_subscribe))
}
