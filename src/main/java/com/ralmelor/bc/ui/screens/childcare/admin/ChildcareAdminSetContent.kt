/*
 * Fills a Compose drawer view with the childcare admin menu whenever it is invoked with the
 * current sign-in kiosk configuration. The configuration decides whether PIN login counts as
 * active. That flag, the childcare id and the tablet check go into the menu builder. The resulting
 * headers are filtered by the user's privileges and drawn in a scrolling column. Main headers
 * expand to show sub-items, and single headers navigate directly. The current screen from the
 * legacy screen decides which entries are highlighted and which main headers start open.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.business.childcares.model.SignInKioskConfiguration
import com.ralmelor.bc.business.user.model.UserPrivileges
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.theme.AppTheme
import com.ralmelor.bc.utils.BCUtils

/**
 * Sets the childcare administrator menu as the content of the given drawer view.
 */
internal class ChildcareAdminSetContent(
    private val view: ComposeView,
    private val screen: ILegacyScreen,
    private val activity: BCActivity,
    private val closeMenu: () -> Unit,
    private val privileges: UserPrivileges,
) : Function1<SignInKioskConfiguration?, Unit> {
    /**
     * Each call replaces the view's whole composition, so calling it again with a new
     * configuration rebuilds the menu from scratch.
     */
    override fun invoke(signInKioskConfiguration: SignInKioskConfiguration?) {
        view.setContent {
            AppTheme {
                // Not wrapped in remember, so a new controller is built on every recomposition of
                // this scope, with the same activity and close callback.
                val navigationController = ChildcareAdminNavController(activity, closeMenu)
                val adminMenu = menu(
                    controller = navigationController,
                    childcareId = screen.childcareId,
                    isPinLoginActive = remember(signInKioskConfiguration) {
                        // PIN login counts as active if any of teacher PIN, parent PIN or
                        // touchless sign-in is on. The value is remembered per configuration, so it
                        // is read again whenever the configuration changes.
                        mutableStateOf(
                            signInKioskConfiguration != null && (
                                signInKioskConfiguration.pinCodeForTeachers ||
                                    signInKioskConfiguration.parentsPinCodeConfiguration.active ||
                                    signInKioskConfiguration.touchlessSignInConfiguration.active
                                )
                        )
                    },
                    isTablet = BCUtils.isTablet(activity),
                )

                // Container colors are the same for both states and selected text matches
                // unselected text, so a selected entry stands out only through its primary-colored
                // icon.
                @Suppress("DEPRECATION")
                val itemColors = NavigationDrawerItemDefaults.colors(
                    unselectedContainerColor = MaterialTheme.colorScheme.surface,
                    selectedContainerColor = MaterialTheme.colorScheme.surface,
                    unselectedIconColor = MaterialTheme.colorScheme.onSurface,
                    selectedIconColor = MaterialTheme.colorScheme.primary,
                    unselectedTextColor = MaterialTheme.colorScheme.onSurface,
                    selectedTextColor = MaterialTheme.colorScheme.onSurface,
                )

                // Padding comes before verticalScroll in the chain, so the 10dp and 20dp insets
                // stay fixed around the scrolling content.
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(horizontal = 10.dp, vertical = 20.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A header with no privilege predicate is shown to everyone; otherwise it
                    // appears only when its predicate accepts this user's privileges.
                    adminMenu.headers.filter { it.privileges?.invoke(privileges) ?: true }
                        .forEach { menuHeader ->
                            when (menuHeader) {
                                is MainMenuHeader -> {
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start,
                                    ) {
                                        // The remember has no key, so the initial open state is
                                        // computed once per header, when it first composes. A
                                        // header holding the current screen starts expanded, and
                                        // later toggles are kept across recompositions.
                                        val expanded = remember {
                                            mutableStateOf(menuHeader.subMenu.any { it.target == screen.screen })
                                        }
                                        // The header is highlighted only while collapsed and
                                        // holding the current screen. For example, when the
                                        // current screen is one of its sub-items and the header is
                                        // open, the sub-item carries the highlight. Once the
                                        // header is collapsed, the header takes it instead.
                                        NavigationDrawerItem(
                                            label = { MainMenuHeaderLabel(menuHeader) },
                                            selected = menuHeader.subMenu.any { it.target == screen.screen } && !expanded.value,
                                            colors = itemColors,
                                            onClick = { MainMenuHeaderToggle(expanded) },
                                            icon = { MainMenuHeaderIcon(menuHeader) },
                                            badge = { MainMenuHeaderBadge(menuHeader, expanded) },
                                        )
                                        // Sub-items are composed only while expanded is true, and
                                        // their appearance and removal are animated.
                                        AnimatedVisibility(visible = expanded.value) {
                                            MainMenuSubItems(menuHeader, privileges, screen, itemColors)
                                        }
                                    }
                                }
                                is SingleMenuHeader -> {
                                    // Highlighted when the current screen is the header's target
                                    // itself, or one of the screens listed in that target's
                                    // subMenus.
                                    NavigationDrawerItem(
                                        selected = screen.screen == menuHeader.target || menuHeader.target.subMenus.contains(screen.screen),
                                        label = { SingleMenuHeaderLabel(menuHeader) },
                                        colors = itemColors,
                                        onClick = { SingleMenuHeaderClick(menuHeader) },
                                        icon = { SingleMenuHeaderIcon(menuHeader) },
                                    )
                                }
                            }
                        }
                }
            }
        }
    }

}
