/*
 * Holds the localized label for the add button as a top-level composable lambda for a RowScope, so
 * one shared instance is used for every composition.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

@Suppress("ktlint:standard:property-naming")
internal val addLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.enrollment_add_form_to_existing_child_add))
}
