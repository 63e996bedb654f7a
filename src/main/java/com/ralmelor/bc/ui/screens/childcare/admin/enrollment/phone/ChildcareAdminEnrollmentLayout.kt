/*
 * Frames a phone enrollment admin screen as a navigation drawer around a scaffold with a centered
 * top app bar, a bottom bar and the caller's content. ChildcareAdminEnrollmentLayout hands
 * nav.setup() to OnResume, then gives ChildcareAdminMenuDrawer a slot that builds Screen. Screen
 * turns the drawer's open callback and the view model into the top bar's navigation icon, and
 * builds the bottom bar content from the controller and view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.R
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuDrawer
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel

/**
 * A menu icon whose accessibility description comes from a localized string resource, so it is
 * read in the current locale.
 */
private val lambda1: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Menu,
        contentDescription = stringResource(R.string.childcare_admin_menu_menu)
    )
}

private val lambda2: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Menu,
        contentDescription = stringResource(R.string.childcare_admin_menu_menu),
    )
}

@Composable
fun ChildcareAdminEnrollmentLayout(
    nav: BCNavController,
    vm: IChildcareAdminLayoutViewModel,
    title: @Composable () -> Unit,
    withGestureOnNavigationMenu: Boolean = true,
    content: @Composable () -> Unit
) {
  OnResume { nav.setup() }
  // The drawer passes openNavigationDrawer into this slot, which is how the top bar's navigation
  // icon gets a way to open it.
  ChildcareAdminMenuDrawer(
      withGestures = withGestureOnNavigationMenu,
      vm = vm,
      nav = nav,
      content = { openNavigationDrawer: () -> Unit ->
        Screen(title, vm, nav, openNavigationDrawer, content)
      })
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Screen(
    title: (@Composable () -> Unit)?,
    vm: IChildcareAdminLayoutViewModel,
    nav: BCNavController,
    openNavDrawer: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
  // The app bar state is remembered so it survives recomposition, and pinnedScrollBehavior keeps
  // the bar fixed in place rather than collapsing it as content scrolls.
  val topAppBarCollapsingState = rememberTopAppBarState()
  val topAppCollapsingBehaviorSupport =
      TopAppBarDefaults.pinnedScrollBehavior(topAppBarCollapsingState)

  Scaffold(
      topBar = {
        if (title != null) {
          CenterAlignedTopAppBar(
              colors =
                  TopAppBarDefaults.topAppBarColors(
                      containerColor =
                          if (isDarkMode()) MaterialTheme.colorScheme.secondaryContainer
                          else MaterialTheme.colorScheme.primaryContainer,
                      titleContentColor =
                          if (isDarkMode()) MaterialTheme.colorScheme.onSecondaryContainer
                          else MaterialTheme.colorScheme.onPrimaryContainer),
              title = title,
              navigationIcon = navigationIcon(openNavDrawer, vm),
              scrollBehavior = topAppCollapsingBehaviorSupport)
        }
      },
      bottomBar = {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
          HorizontalDivider()
          BottomAppBar(
              containerColor = MaterialTheme.colorScheme.background,
              content = bottomBarContent(nav, vm))
        }
      }) { contentPadding ->
        Surface(modifier = Modifier.padding(contentPadding).fillMaxSize()) { content() }
      }
}
