package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.R

/**
 * Menu icon; stringResource reads resources during composition, so this must stay a composable
 * lambda.
 */
private val lambda1: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Menu,
        contentDescription = stringResource(R.string.childcare_admin_menu_menu)
    )
}

/**
 * Same icon and description as lambda1.
 */
private val lambda2: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Menu,
        contentDescription = stringResource(R.string.childcare_admin_menu_menu),
    )
}
