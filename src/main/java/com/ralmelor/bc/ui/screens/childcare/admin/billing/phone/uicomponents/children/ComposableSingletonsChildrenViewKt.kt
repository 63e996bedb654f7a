/*
 * Holds shared composable lambdas as single instances: a clear icon for the children search field
 * and a content block that draws nothing.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsChildrenViewKt {
    /**
     * Filled Clear icon tinted with the theme's secondary color, with a localized content
     * description for accessibility.
     */
    var searchClearIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Clear,
            stringResource(R.string.billing_program_edit_children_search_clear),
            tint = MaterialTheme.colorScheme.secondary,
        )
    }
    var emptyContent: @Composable () -> Unit = {
    }
}
