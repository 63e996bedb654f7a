/*
 * Keeps the composable lambdas for the parents list buttons and the clear-search icon in one
 * object. Callers can then pass these stored lambda instances instead of building new ones at each
 * call site. Three are row-scoped button labels, and one is a plain icon.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

internal object ComposableSingletonsChildcareParentsViewKt {
    /**
     * Row-scoped label that reads the invite-all text through the app's string helper rather than
     * stringResource.
     */
    internal var inviteAllLabel: @Composable RowScope.() -> Unit = {
        Text(string(R.string.adminchildcare_parentslist_invite_all))
    }

    /**
     * Label for the add-parent button, built the same way as the invite-all label.
     */
    internal var addParentLabel: @Composable RowScope.() -> Unit = {
        Text(string(R.string.adminchildcare_parentslist_add))
    }

    // Lambda used in icons
    internal var clearSearchIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Clear,
            "Clear",
            tint = MaterialTheme.colorScheme.secondary
        )
    }

    /**
     * Unlike the other labels, this one calls stringResource directly and auto-sizes its text. It
     * draws in the theme's onPrimary color, copied onto the default text style.
     */
    internal var inviteLabel: @Composable RowScope.() -> Unit = {
        AutoSizeText(
            stringResource(R.string.adminchildcare_parentslist_invite),
            textStyle = bcTextStyleDefaults().copy(
                color = MaterialTheme.colorScheme.onPrimary
            )
        )
    }
}
