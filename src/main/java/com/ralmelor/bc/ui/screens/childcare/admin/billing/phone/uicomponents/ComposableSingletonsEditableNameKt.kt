/*
 * Holds one stored composable lambda that draws the localized edit-name label across the full
 * width in the theme's primary color. It is a RowScope extension, so it can only be passed as
 * content to a Row-style slot.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

internal object ComposableSingletonsEditableNameKt {

    // Label shown inside the edit-name background button.
    val programNameLabel: @Composable RowScope.() -> Unit = {
        BCText(
            stringResource(R.string.billing_program_edit_name),
            Modifier.fillMaxWidth(),
            bcTextStyleDefaults(color = MaterialTheme.colorScheme.primary)
        )
    }
}
