/*
 * Draws the sub menu entries under a main drawer header as a column of drawer items, keeping only
 * those the user's privileges allow. Clicking an entry starts closing the drawer and runs that
 * entry's action. The entry whose target equals the view model's current screen is drawn as
 * selected. A top-level composable wraps the class so callers can pass the parts directly.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.business.user.model.UserPrivileges
import com.ralmelor.bc.ui.theme.components.BCText

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds what one rendering of the sub menu needs; the header must actually be a MainMenuHeader,
 * because rendering casts it and throws ClassCastException otherwise.
 */
class ChildcareAdminMenuItems(
    private val menuHeader: IMenuHeader,
    private val privileges: UserPrivileges,
    private val vm: IChildcareAdminLayoutViewModel,
    private val navItemColors: NavigationDrawerItemColors,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(
            modifier = Modifier
                .padding(start = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Sub menus without a privilege check are always shown
            (menuHeader as MainMenuHeader).subMenu
                .filter { it.privileges?.invoke(privileges) ?: true }
                .forEach { menu ->
                    val selected = vm.screen == menu.target
                    // An entry counts as selected when vm.screen equals its target, so several
                    // entries sharing one target would all be highlighted.
                    NavigationDrawerItem(
                        label = { BCText(menu.label) },
                        selected = selected,
                        onClick = {
                            scope.launch {
                                // close() is a suspend call that animates the drawer shut, so it
                                // runs in the given scope, while menu.action() runs at once
                                // without waiting for the animation to finish.
                                drawerState.close()
                            }
                            menu.action()
                        },
                        icon = {
                            Icon(
                                painter = painterResource(menu.icon),
                                contentDescription = menu.label,
                                modifier = Modifier
                                    .height(32.dp)
                                    .width(32.dp)
                            )
                        },
                        colors = navItemColors
                    )
                }
        }
    }

    /**
     * The same sub menu items, for callers that compose them as Content().
     */
    @Composable
    fun AnimatedVisibilityScope.Content() = invoke()
}

/**
 * Builds a new ChildcareAdminMenuItems from the passed values on each call and renders its
 * entries.
 */
@Composable
internal fun AnimatedVisibilityScope.MainMenuHeaderSubItems(
    header: MainMenuHeader,
    privileges: UserPrivileges,
    model: IChildcareAdminLayoutViewModel,
    colors: NavigationDrawerItemColors,
    scope: CoroutineScope,
    state: DrawerState,
) = with(ChildcareAdminMenuItems(header, privileges, model, colors, scope, state)) {
    // Inside with, the implicit receiver is the menu items object, so the animation scope has to
    // be named explicitly as the extension receiver of invoke.
    this@MainMenuHeaderSubItems.invoke()
}
