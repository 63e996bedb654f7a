/*
 * Builds the rooms footer in Compose. graphsFooter fills the given ComposeView with a themed row
 * that scrolls sideways and holds one tappable column per FooterItem entry. Each column shows that
 * entry's icon above its label. A tap passes the activity to that entry's action, and the footer
 * keeps no state of its own except the row's scroll position.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.footer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.theme.DC_AppTheme
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * The rooms footer under the graphs: one entry per FooterItem; a tap runs the entry's action on
 * the given activity. This replaces any content already set on the view.
 */
fun graphsFooter(view: ComposeView, activity: BCActivity) {
    view.setContent {
        DC_AppTheme {
            // SpaceBetween spreads the items across the full width when they fit. When they are
            // wider than the screen, horizontalScroll lets the row be dragged instead, and
            // rememberScrollState keeps the offset across recompositions.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // FooterItem.entries follows the enum's declaration order, so reordering the enum
                // reorders the footer.
                FooterItem.entries.forEach { item ->
                    Column(
                        modifier = Modifier
                            .clickable { item.action(activity) }
                            .padding(horizontal = 8.dp, vertical = 5.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The icon has no content description, so the label under it is the only
                        // text for the item.
                        Image(
                            painter = painterResource(item.icon),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                        BCText(stringResource(item.text), fontSize = 10.sp)
                    }
                }
            }
        }
    }
}
