/*
 * Supplies the save button's label as a row-scoped composable lambda that renders the shared
 * localized save string.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

internal val adminChildcareEditSaveButtonText: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(R.string.common_save))
}
