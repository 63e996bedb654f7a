/*
 * Draws the filled Clear icon tinted with the theme's secondary color, with a string resource as
 * the content description that screen readers announce.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild.fragments

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.R

/**
 * It handles no clicks; callers must make it actionable.
 */
@Composable
internal fun ChildSelectionClearIcon() {
    Icon(
        Icons.Filled.Clear,
        stringResource(R.string.enrollment_add_form_to_existing_child_select_child_clear),
        tint = MaterialTheme.colorScheme.secondary
    )
}
