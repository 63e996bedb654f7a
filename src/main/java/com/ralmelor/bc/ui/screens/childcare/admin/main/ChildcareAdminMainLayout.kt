package com.ralmelor.bc.ui.screens.childcare.admin.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.HorizontalDivider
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
import com.ralmelor.bc.ui.theme.components.BCText

@Composable
fun ChildcareAdminMainLayoutTextTitle(title: String) {
    BCText(
        text = title,
        style = MaterialTheme.typography.headlineMedium
    )
}

@Composable
fun ChildcareAdminMainLayout(
    nav: BCNavController,
    vm: IChildcareAdminLayoutViewModel,
    title: @Composable () -> Unit = {},
    withGestureOnNavigationMenu: Boolean = true,
    content: @Composable () -> Unit
) {
    OnResume {
        nav.setup()
    }

    // The drawer supplies openMenuDrawer, which reaches the top bar's navigation icon through
    // Screen.
    ChildcareAdminMenuDrawer(
        withGestureOnNavigationMenu = withGestureOnNavigationMenu,
        viewModel = vm,
        nav = nav
    ) { openMenuDrawer ->
        Screen(
            title,
            vm,
            nav,
            openMenuDrawer,
            content
        )
    }
}

@Composable
private fun Screen(
    title: (@Composable () -> Unit)?,
    model: IChildcareAdminLayoutViewModel,
    controller: BCNavController,
    openNavDrawer: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    val topAppBarState = rememberTopAppBarState()
    // Pinned behavior keeps the top bar fixed while content scrolls. The remembered state lets
    // that survive recomposition.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)

    Scaffold(
        topBar = {
            if (title != null) {
                // In dark mode the bar takes secondaryContainer instead of primaryContainer, while
                // the title color stays onSecondaryContainer in both modes.
                CenterAlignedTopAppBar(
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = if (isDarkMode())
                            MaterialTheme.colorScheme.secondaryContainer else
                            MaterialTheme.colorScheme.primaryContainer,
                        titleContentColor = MaterialTheme.colorScheme.onSecondaryContainer
                    ),
                    title = title,
                    navigationIcon = {
                        ScreenNavigationIcon(openNavDrawer, model)
                    },
                    scrollBehavior = scrollBehavior
                )
            }
        },
        bottomBar = {
            Column {
                // The bottom bar uses the background color, so this divider is what separates it
                // from the content above.
                HorizontalDivider()
                BottomAppBar(
                    actions = {
                        ScreenBottomBarActions(model, controller)
                    },
                    containerColor = MaterialTheme.colorScheme.background
                )
            }
        }
    ) { contentPadding ->
        Surface(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize()
        ) {
            ScreenSurfaceContent(content)
        }
    }
}
