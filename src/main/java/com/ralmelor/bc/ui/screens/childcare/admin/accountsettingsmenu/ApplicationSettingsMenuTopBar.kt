/*
 * Center-aligned title bar for the application settings menu. Its title and menu icon come from a
 * shared holder of composable singletons, and the icon calls openDrawer, which the drawer host
 * supplies.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.accountsettingsmenu

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable

/**
 * The menu's title bar, with the button that opens the drawer.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DisplayApplicationSettingsMenuTopBar(scrollBehavior: TopAppBarScrollBehavior, openDrawer: () -> Unit) {
    // scrollBehavior comes from the caller so the bar reacts to the same scroll state as the menu
    // content under it.
    CenterAlignedTopAppBar(
        title = ComposableSingletonsApplicationSettingsMenuViewKt.titleText,
        navigationIcon = {
            IconButton(onClick = openDrawer, content = ComposableSingletonsApplicationSettingsMenuViewKt.menuIcon)
        },
        scrollBehavior = scrollBehavior
    )
}
