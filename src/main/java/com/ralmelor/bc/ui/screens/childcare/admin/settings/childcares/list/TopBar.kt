package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.list

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable

/**
 * Top bar of the settings menu: the childcare picker (or name) and the drawer button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun displayAdminChildcareListTopBar(
    scrollBehavior: TopAppBarScrollBehavior?,
    vm: IAdminChildcareListViewModel,
    openNavDrawer: () -> Unit,
) {
    AppBarContent(scrollBehavior, vm, openNavDrawer)()
}
