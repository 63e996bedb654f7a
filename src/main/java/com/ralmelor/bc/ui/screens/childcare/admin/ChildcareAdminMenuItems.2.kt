package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.business.user.model.UserPrivileges

class ChildcareAdminMenuItems(
    private val menuHeader: IMenuHeader,
    private val privileges: UserPrivileges,
    private val screen: ILegacyScreen,
    private val navItemColors: NavigationDrawerItemColors,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Column(
            Modifier.padding(start = 20.dp),
        ) {
            (menuHeader as MainMenuHeader).subMenu.filter {
                it.privileges?.invoke(privileges) ?: true
            }.forEach { subMenu ->
                val isVisible = screen.screen == subMenu.target
                NavigationDrawerItem(
                    label = {
                        SubMenuLabel(subMenu)
                    },
                    selected = isVisible,
                    onClick = {
                        SubMenuAction(subMenu)
                    },
                    icon = {
                        Icon(
                            painter = painterResource(subMenu.icon),
                            contentDescription = subMenu.label,
                            modifier = Modifier.height(32.dp).width(32.dp),
                        )
                    },
                    colors = navItemColors,
                )
            }
        }
    }
}
