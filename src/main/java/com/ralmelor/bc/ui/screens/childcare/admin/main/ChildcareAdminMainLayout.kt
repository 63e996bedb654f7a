/*
 * Builds the shared frame for the childcare admin screens: a navigation drawer around a Scaffold
 * with a top title bar, a bottom action bar and a full-size surface for each screen's content.
 * ChildcareAdminMainLayout runs the nav controller's setup through OnResume, then hands the
 * drawer's open callback down to Screen, which hands it on to the top bar's navigation icon. The
 * view model is shared by the drawer, the top bar and the bottom bar, whose screen and privileges
 * values choose icon tints and whether the billing button shows.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavControllerWrapper
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuDrawer
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * Headline-styled title text, meant to be passed as the title slot of ChildcareAdminMainLayout.
 */
@Composable
fun ChildcareAdminMainLayoutTextTitle(title: String) {
    BCText(
        text = title,
        style = MaterialTheme.typography.headlineMedium
    )
}

/**
 * The content lambda fills the body, and withGestureOnNavigationMenu is passed straight to the
 * drawer. Because title defaults to an empty lambda and is never null here, the top bar is always
 * drawn, with no text when no title is given.
 */
@Composable
fun ChildcareAdminMainLayout(
    nav: BCNavController,
    vm: IChildcareAdminLayoutViewModel,
    title: @Composable () -> Unit = {},
    withGestureOnNavigationMenu: Boolean = true,
    content: @Composable () -> Unit
) {
    // nav.setup() runs from OnResume rather than during composition, so it is not repeated on
    // every recomposition.
    OnResume {
        nav.setup()
    }

    // The drawer supplies openMenuDrawer to its content, so the top bar's navigation icon can open
    // this drawer.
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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Screen(
    title: (@Composable () -> Unit)?,
    model: IChildcareAdminLayoutViewModel,
    controller: BCNavController,
    openNavDrawer: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // The bar state is remembered across recompositions, and the pinned behavior keeps the bar in
    // place while the content scrolls.
    val topAppBarState = rememberTopAppBarState()
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)

    // The bar is skipped only when title is null, which this file's public layout never passes.
    Scaffold(
        topBar = {
            if (title != null) {
                // In dark mode the bar takes secondaryContainer instead of primaryContainer, and
                // the title the matching onSecondaryContainer instead of onPrimaryContainer.
                CenterAlignedTopAppBar(
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = if (isDarkMode())
                            MaterialTheme.colorScheme.secondaryContainer else
                            MaterialTheme.colorScheme.primaryContainer,
                        titleContentColor = if (isDarkMode())
                            MaterialTheme.colorScheme.onSecondaryContainer else
                            MaterialTheme.colorScheme.onPrimaryContainer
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
                // The bottom bar takes the background color, so this divider is what separates it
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
            // The content is drawn inside a Surface padded by the Scaffold's insets, so it neither
            // sits under the bars nor overlaps them.
            ScreenSurfaceContent(content)
        }
    }
}

/**
 * NavDrawerButtonContent returns a composable lambda, which is called at once to draw the icon.
 */
@Composable
private fun ScreenNavigationIcon(openNavDrawer: (() -> Unit)?, model: IChildcareAdminLayoutViewModel) =
    NavDrawerButtonContent(openNavDrawer, model)()

/**
 * Home, in-rooms and, for users with billing access, parent billing.
 */
@Composable
private fun RowScope.ScreenBottomBarActions(model: IChildcareAdminLayoutViewModel, controller: BCNavController) {
    // The icon for the screen in model.screen is tinted onBackground, and every other icon is
    // tinted secondary.
    val current = MaterialTheme.colorScheme.onBackground
    val other = MaterialTheme.colorScheme.secondary
    // Every button has weight 1f, so the buttons share the width equally: halves without billing
    // access, thirds with it.
    IconButton(onClick = GoToHomeClick(controller, model), modifier = Modifier.weight(1f)) {
        Icon(
            painterResource(R.drawable.home_dc),
            stringResource(R.string.childcare_admin_menu_home),
            tint = if (model.screen == ChildcareAdminMenuScreen.ADMIN_HOME) current else other
        )
    }
    IconButton(onClick = GoToChildcareInRoomsClick(controller, model), modifier = Modifier.weight(1f)) {
        Icon(
            painterResource(R.drawable.change_room),
            stringResource(R.string.childcare_admin_inrooms_title),
            tint = if (model.screen == ChildcareAdminMenuScreen.IN_ROOMS) current else other
        )
    }
    // A null privileges value counts the same as lacking ACCESS_PARENT_BILLING, so the billing
    // button is hidden.
    if (model.privileges.value?.has(Privilege.ACCESS_PARENT_BILLING) == true) {
        TextButton(
            onClick = { BCNavControllerWrapper(controller).gotoChildcareBillingPrograms(model.childcareId) },
            modifier = Modifier.weight(1f)
        ) {
            // BillingMenuItemContent returns a lambda that takes a RowScope, and the TextButton's
            // own row scope is passed to it.
            BillingMenuItemContent(model)(this)
        }
    }
}

@Composable
private fun ScreenSurfaceContent(content: @Composable () -> Unit) = content()
