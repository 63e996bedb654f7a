/*
 * Frames childcare admin billing screens in a shared shell: a menu drawer around a Material 3
 * scaffold with a centred top app bar, a bottom bar and the caller's content.
 * ChildcareAdminBillingLayout hands nav.setup() to OnResume. It then lets ChildcareAdminMenuDrawer
 * supply the lambda that opens the drawer, which Screen wires to the top bar's menu button. The
 * same view model and nav controller flow on to the bottom bar.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuDrawer
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel

/**
 * withGestureOnNavigationMenu is passed unchanged to ChildcareAdminMenuDrawer, while title and
 * content are composable slots placed in the top bar and the body.
 */
@Composable
fun ChildcareAdminBillingLayout(
    nav: BCNavController,
    vm: IChildcareAdminLayoutViewModel,
    title: @Composable () -> Unit,
    withGestureOnNavigationMenu: Boolean = true,
    content: @Composable () -> Unit
) {
    OnResume { nav.setup() }

    ChildcareAdminMenuDrawer(withGestureOnNavigationMenu, vm, nav) { openNavigationDrawer ->
        Screen(title, vm, nav, openNavigationDrawer, content)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Screen(
    title: @Composable (() -> Unit)?,
    model: IChildcareAdminLayoutViewModel,
    controller: BCNavController,
    openNavDrawer: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // The top bar state comes from rememberTopAppBarState, so the scroll behaviour's state is kept
    // across recompositions.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    Scaffold(
        topBar = {
            if (title != null) {
                // The top bar is left out entirely when title is null; from
                // ChildcareAdminBillingLayout a title is always supplied. In dark mode the bar
                // takes the secondary container colours, otherwise the primary ones.
                CenterAlignedTopAppBar(
                    title = title,
                    navigationIcon = {
                        if (openNavDrawer != null) {
                            // The menu button is shown only when a drawer opener was passed in.
                            IconButton(onClick = { openNavDrawer() }) {
                                Icon(Icons.Filled.Menu, contentDescription = null)
                            }
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = if (isDarkMode()) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.primaryContainer,
                        titleContentColor = if (isDarkMode()) MaterialTheme.colorScheme.onSecondaryContainer else MaterialTheme.colorScheme.onPrimaryContainer,
                    ),
                    scrollBehavior = scrollBehavior
                )
            }
        },
        bottomBar = {
            Column {
                // The divider sits above the bottom bar, marking it off from the body.
                Divider()
                BottomAppBar(
                    containerColor = MaterialTheme.colorScheme.background
                ) {
                    // BottomBarContent receives the same view model and controller that the drawer
                    // uses.
                    BottomBarContent(model, controller)
                }
            }
        }
    ) { contentPadding ->
        Surface(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize()
        ) {
            // Content sits in a Surface padded by the scaffold's content padding, so it is not
            // drawn under either bar.
            content()
        }
    }
}
