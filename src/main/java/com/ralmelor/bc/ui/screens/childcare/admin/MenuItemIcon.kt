/*
 * Draws a single menu entry's 32dp icon, and when the entry gives badge text it also puts a small
 * red circular label at the top-right corner. The badge function is called on each composition, so
 * the text shown is whatever it returns at that moment.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.ui.theme.colorRed
import com.ralmelor.bc.ui.theme.colorWhite
import com.ralmelor.bc.ui.theme.components.BCLabel

private class MenuItemIcon(private val menuHeader: IMenuHeader) {
    @Composable
    operator fun invoke() {
        // A missing badge function and a null result both mean no badge. A header that is not a
        // SingleMenuHeader makes this cast throw.
        val badgeLabel = (menuHeader as SingleMenuHeader).badge?.invoke()

        if (null != badgeLabel) {

            Box(contentAlignment = Alignment.TopEnd) {
                // The 45dp by 48dp row is larger than the icon, so the TopEnd badge lands in the
                // spare space at the top right and does not sit centred over the icon.
                Row(Modifier.width(45.dp).height(48.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                    Icon(painterResource(menuHeader.icon),
                        menuHeader.label,
                        Modifier.height(32.dp).width(32.dp))
                }

                BCLabel(badgeLabel,
                    fontSize = 12.sp,
                    backgroundColor = colorRed,
                    foregroundColor = colorWhite,
                    shape = CircleShape,
                    padding = PaddingValues(8.dp, 4.dp)
                )
            }
        } else {
            // Without a badge the icon is drawn alone at the same size, with no surrounding box or
            // row.
            Icon(painterResource(menuHeader.icon),
                menuHeader.label,
                Modifier.height(32.dp).width(32.dp))
        }
    }
}
