/*
 * Fills a lazy column with one swipe-to-dismiss row for each notification held by the activity's
 * view model. Each row centres a padded box. On tablets the box is 500 dp wide; otherwise it fills
 * the width. The box's background colour, icon and icon scale animate from the notification's own
 * dismiss state. The activity's NotificationItem draws the visible content over that background.
 */
package com.ralmelor.bc.ui.screens.notifications

import android.app.Activity
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import com.ralmelor.bc.utils.BCUtils

/**
 * Used as a LazyListScope builder; every invocation rebuilds the rows from the current
 * notification list.
 */
internal class NotificationListContent(private val activity: ListNotificationsActivity) :
    (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The list is read once per call.
        val value = activity.vm.notifications.value
        // Returns null for every notification, so all items share one content type.
        val function = NullContentType
        // Arguments are count, key, content type and item content. A null key makes items
        // identified by position, so removing one shifts later rows to new indices.
        lazyColumn.items(
            value.size,
            null,
            { i: Int -> function(value[i]) },
            { i: Int ->
                val notification = value[i]
                val modifier: Modifier = Modifier.fillMaxWidth()
                val horizontalArrangement = Arrangement.Center
                Row(modifier, horizontalArrangement) {
                    // The swipe state comes from the notification object itself, not from a
                    // remember in this lambda, so it is tied to that notification.
                    val dismissState: SwipeToDismissBoxState =
                        notification.dismissState
                    // Padding is 16 dp on start and end and 3 dp on top and bottom.
                    val f = 16f
                    val m = Modifier.padding(
                        start = Dp(f),
                        top = Dp(3f), end = Dp(f), bottom = Dp(3f)
                    )
                    // The cast requires the composition's context to be an Activity; any other
                    // context throws ClassCastException.
                    val modifier3: Modifier =
                        m.then(if (BCUtils.isTablet(LocalContext.current as Activity)) Modifier.width(
                            Dp(500f)
                        ) else Modifier.fillMaxWidth())
                    // The positional false and true turn off start-to-end dismissal and keep
                    // end-to-start dismissal on.
                    SwipeToDismissBox(
                        dismissState,
                        {
                            // Background colour follows the target value; icon and alignment follow the swipe direction
                            val dismissDirection: SwipeToDismissBoxValue =
                                notification.dismissState.dismissDirection
                            val targetValue: SwipeToDismissBoxValue =
                                notification.dismissState.targetValue
                            // The colour animates toward light grey while settled, green for
                            // start-to-end and the packed ARGB constant for end-to-start.
                            val color = animateColorAsState(
                                when (targetValue) {
                                    SwipeToDismissBoxValue.Settled -> Color.LightGray
                                    SwipeToDismissBoxValue.StartToEnd -> Color.Green
                                    SwipeToDismissBoxValue.EndToStart -> Color(4294907716L)
                                },
                                label = ""
                            )
                            // Aligns the icon to the side the swipe starts from, which is the area
                            // the sliding content uncovers.
                            val contentAlignment: Alignment = when (dismissDirection) {
                                SwipeToDismissBoxValue.Settled -> Alignment.Center
                                SwipeToDismissBoxValue.StartToEnd -> Alignment.CenterStart
                                SwipeToDismissBoxValue.EndToStart -> Alignment.CenterEnd
                            }
                            // Settled gives no icon, so the box shows only its colour.
                            val imageVector: ImageVector? =
                                when (dismissDirection) {
                                    SwipeToDismissBoxValue.Settled -> null
                                    SwipeToDismissBoxValue.StartToEnd -> Icons.Default.Done
                                    SwipeToDismissBoxValue.EndToStart -> Icons.Default.Delete
                                }
                            // Keeps the icon at 75% size until the target value leaves Settled,
                            // which happens once the swipe passes the dismiss threshold. It then
                            // animates to full size.
                            val animateFloat =
                                animateFloatAsState(
                                    if (notification.dismissState.targetValue == SwipeToDismissBoxValue.Settled) 0.75f else 1.0f,
                                    label = ""
                                )
                            // Fills the whole row behind the content, clipped to the theme's small
                            // shape.
                            Box(
                                Modifier.fillMaxSize()
                                    .clip(MaterialTheme.shapes.small)
                                    .background(color.value),
                                contentAlignment
                            ) {
                                // Skips the Icon call entirely when nothing is being swiped.
                                if (imageVector != null) {
                                    Icon(
                                        imageVector,
                                        "Localized description",
                                        Modifier.scale(animateFloat.value)
                                    )
                                }
                            }
                        },
                        modifier3, false, true,
                        content = {
                            this@NotificationListContent.activity.NotificationItem(
                                notification
                            )
                        }
                    )
                }
            })
    }
}
