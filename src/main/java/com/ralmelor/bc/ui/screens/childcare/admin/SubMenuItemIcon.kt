/*
 * Draws a submenu entry's icon as a fixed 32dp square and uses the header's label as its content
 * description. Unlike the main item icon, it never shows a badge.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

private class SubMenuItemIcon(private val menuHeader: IMenuHeader) {
    @Composable
    operator fun invoke() = Icon(painterResource(menuHeader.icon),
        menuHeader.label,
        Modifier.height(32.dp).width(32.dp))
}
