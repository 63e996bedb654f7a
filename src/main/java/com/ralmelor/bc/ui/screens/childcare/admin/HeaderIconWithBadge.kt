/*
 * Draws a single menu header's icon and, when the header supplies badge text, puts a small red
 * round label in the icon's top end corner. The badge function is called on every composition, so
 * each composition chooses the layout anew. When the header has no badge function, or that
 * function returns null, only the plain 32 dp icon is drawn.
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

/**
 * The cast to SingleMenuHeader throws for any other header type. The only entry point below passes
 * a SingleMenuHeader.
 */
private class HeaderIconWithBadge(private val menuHeader: IMenuHeader): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // With a badge text, the icon gets a round label in its top end corner
        (menuHeader as SingleMenuHeader).badge?.invoke()?.let { badge ->
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopEnd
            ) {
                // The 45 by 48 dp row is 13 dp wider than the icon, which sits at its start. The
                // top-end badge therefore rests in that space and partly overlaps the icon's
                // corner.
                Row(
                    modifier = Modifier
                        .width(45.dp)
                        .height(48.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = menuHeader.icon),
                        contentDescription = menuHeader.label,
                        modifier = Modifier
                            .height(32.dp)
                            .width(32.dp)
                    )
                }
                // The Box draws this after the row, so the badge lies on top of the icon.
                BCLabel(
                    text = badge,
                    bgColor = colorRed,
                    textColor = colorWhite,
                    shape = CircleShape,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                    fontSize = 12.sp
                )
            }

        } ?: run {
            // This is the same icon as in the badged branch but without the wider row, so a header
            // without a badge takes up only 32 dp.
            Icon(
                painter = painterResource(id = menuHeader.icon),
                contentDescription = menuHeader.label,
                modifier = Modifier
                    .height(32.dp)
                    .width(32.dp)
            )
        }
    }
}

@Composable
internal fun SingleMenuHeaderIcon(header: SingleMenuHeader) = HeaderIconWithBadge(header)()
