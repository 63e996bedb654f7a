/*
 * Draws the header of the notifications list: a row with a back button, the centred title and two
 * icon buttons, followed by a full-width divider. The back button runs the backPressed callback it
 * was given. The filter button hands the activity to OpenNotificationPreferences as its click
 * action, and the refresh button asks the activity to reload using the current screen density.
 */
package com.ralmelor.bc.ui.screens.notifications

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton

/**
 * The instance is invoked like a function from composable code, so it must be called during
 * composition.
 */
internal class HeaderLayoutContent(
    private val backPressed: () -> Unit,
    private val title: String,
    private val context: Context,
    private val activity: ListNotificationsActivity,
) {
    /**
     * Runs again on each recomposition, and all colours and text styles come from the enclosing
     * MaterialTheme.
     */
    @Composable
    operator fun invoke() {
        // The column fills the width so the divider under the row spans the whole header.
        Column(
            modifier = Modifier.fillMaxWidth(),

            ) {
            // The back button is unweighted and takes 20% of the row, and the title's weight(1f)
            // takes what the unweighted children leave. For a 400dp row the button gets 80dp, the
            // filter icon 40dp, the refresh icon its own width, and the title the rest.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Back button
                Button(
                    onClick = backPressed,
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background)
                        .fillMaxWidth(0.2f),

                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.background),
                    contentPadding =
                        PaddingValues(
                            start = 2.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp,
                        ),
                ) {
                    // The label is fixed text, not taken from title, and the 2dp start padding
                    // keeps it against the button's left edge.
                    Text("All", textAlign = TextAlign.Start)
                }

                // Title
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(10.dp).weight(1f),
                )
                // The inner row keeps both icon buttons together at the end of the header,
                // top-aligned if their heights differ.
                Row(
                    verticalAlignment = Alignment.Top,
                ) {
                    // This button is fixed at 40dp wide, and its click action is a new
                    // OpenNotificationPreferences built from the activity on each recomposition.
                    BCBackgroundButton(
                        onClick = OpenNotificationPreferences(activity),
                        modifier = Modifier.width(40.dp),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_filter),
                            contentDescription = "filter",
                            tint = MaterialTheme.colorScheme.onSurface,
                        )
                    }
                    // Density is read here, during composition, because a CompositionLocal cannot
                    // be read inside the non-composable onClick lambda, which captures this value
                    // instead.
                    val density = LocalDensity.current

                    // Refresh hands the captured density to the activity, and unlike the filter
                    // button it has no fixed width.
                    BCBackgroundButton(
                        onClick = { activity.refresh(density) },
                        contentPadding = PaddingValues(0.dp),
                        modifier = Modifier.background(MaterialTheme.colorScheme.background),
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_refresh),
                            contentDescription = "refresh",
                            tint = MaterialTheme.colorScheme.onSurface,
                        )
                    }
                }
            }
            // Separates the header from the content below in the theme's secondary colour.
            HorizontalDivider(color = MaterialTheme.colorScheme.secondary)
        }
    }
}
