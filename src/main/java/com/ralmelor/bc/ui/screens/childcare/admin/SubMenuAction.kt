/*
 * Lists a main menu header's sub menus in the drawer, indented 20 dp, with one
 * NavigationDrawerItem each. Items are first filtered against the user's privileges. Each item is
 * selected when the current screen equals its target. Each click runs a SubMenuAction wrapping
 * that sub menu's action.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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

/**
 * An instance is passed as the onClick lambda itself, so the sub menu's action runs only when the
 * item is clicked, not during composition.
 */
private class SubMenuAction(private val subMenu: SubMenu): () -> Unit {
    override fun invoke() {
        subMenu.action()
    }
}

/**
 * The sub menus of a classic screen's drawer that the privileges allow; the one whose target is
 * the screen's own is selected.
 */
@Composable
internal fun MainMenuSubItems(
    header: MainMenuHeader,
    privileges: UserPrivileges,
    screen: ILegacyScreen,
    colors: NavigationDrawerItemColors,
) {
    Column(
        modifier = Modifier.padding(start = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A sub menu with no privilege check is always shown. Otherwise its check decides, so a
        // check that returns false for these privileges drops the item.
        header.subMenu
            .filter { it.privileges?.invoke(privileges) ?: true }
            .forEach { menu ->
                NavigationDrawerItem(
                    label = { BCText(menu.label) },
                    selected = screen.screen == menu.target,
                    onClick = SubMenuAction(menu),
                    icon = {
                        Icon(
                            painter = painterResource(menu.icon),
                            contentDescription = menu.label,
                            modifier = Modifier.height(32.dp).width(32.dp)
                        )
                    },
                    colors = colors
                )
            }
    }
}
