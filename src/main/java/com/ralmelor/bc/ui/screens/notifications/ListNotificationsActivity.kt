/*
 * Shows a Compose screen listing notifications, with the list held by ListNotificationsViewModel.
 * onCreate sets the theme and Display. Display reloads the list through vm.load whenever OnResume
 * runs its block. It then draws either an empty-state message or a LazyColumn of NotificationItem
 * rows. Each row styles itself by isRead, asks its notification to mark itself read once composed,
 * and forwards taps to vm.doTapNotification. The color getters check isDarkMode on every read, so
 * each composition picks up the current mode.
 */
package com.ralmelor.bc.ui.screens.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.BC_AppTheme
import com.ralmelor.bc.ui.theme.colorLightGray
import com.ralmelor.bc.ui.theme.colorWhite
import com.ralmelor.bc.ui.theme.nightColor
import com.ralmelor.bc.ui.theme.secondaryGrayColor
import com.ralmelor.bc.ui.theme.components.BCAsyncImage
import com.ralmelor.bc.utils.BCDateUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects this activity, and the annotation argument names BCActivity as the base class that
 * Hilt_ListNotificationsActivity extends.
 */
@AndroidEntryPoint(BCActivity::class)
class ListNotificationsActivity: Hilt_ListNotificationsActivity() {

    companion object {

        /**
         * Entry point for other screens. With CLEAR_TOP, activities above any existing instance in
         * the task are closed rather than a second copy being stacked on top.
         */
        @JvmStatic
        fun startListNotificationsActivity(context: Context) {
            val intent = Intent(context, ListNotificationsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    /**
     * viewModels() scopes the view model to this activity, so the loaded list survives
     * configuration changes while the activity lives.
     */
    val vm: ListNotificationsViewModel by viewModels()

    val mainBackgroundColor: Color
        get() {
            return if (isDarkMode()) Color.Black else colorLightGray
        }

    val itemReadBackgroundColor: Color
        get() {
            return if (isDarkMode()) nightColor else colorWhite
        }

    val itemNotReadBackgroundColor: Color
        get() {
            // In light mode the unread tint comes from
            // BCPreferences.getExtraLightColorNavBarForKid, whose Int is taken as an ARGB color.
            // Dark mode uses the fixed secondaryGrayColor.
            return if (isDarkMode()) secondaryGrayColor else Color(BCPreferences.getExtraLightColorNavBarForKid(null))
        }
    
    val iconColor: Color
        get() {
            return if (isDarkMode()) Color.White else Color.Black
        }

    fun backPressed() {
        finish()
    }

    /**
     * Performs the same reload as the OnResume block in Display. The caller must supply the
     * Density because vm.load takes one.
     */
    fun refresh(density: Density) {
        vm.load(density)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            BC_AppTheme {
                Display()
            }
        }
    }

    @Composable
    internal fun Display() {
        // Density is captured here in composition so the OnResume block can hand it to vm.load.
        val density = LocalDensity.current
        OnResume {
            vm.load(density)
        }

        HeaderLayout(string(R.string.childcare_admin_menu_notifications_long),
            backPressed = { finish() }) { innerPadding ->
            Box(modifier = Modifier
                .padding(innerPadding)
                .fillMaxHeight()
                .background(mainBackgroundColor)) {

                // An empty list shows the NoNotification text instead of the list.
                if (vm.notifications.value.isEmpty()) {
                    Text(
                        text = string(R.string.NoNotification),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 50.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium
                    )
                } else {
                    LazyColumn(
                        modifier = Modifier
                            .padding(top = 10.dp, bottom = 10.dp)
                            .fillMaxWidth()
                            .background(Color.Transparent)
                    ) {
                        // No key is given, so rows are identified by their position in the list.
                        items(vm.notifications.value) { notification ->
                            NotificationItem(notification)
                        }
                    }
                }
            }
        }
    }

    @Composable
    internal fun NotificationItem(notification: ListNotificationsViewModel.Notification) {
        val density = LocalDensity.current
        val modifier = Modifier
            .fillMaxWidth()
            .run {
                // Comparing to false treats a null isRead like true. A row with isRead null
                // therefore gets the read style with no border, and only an explicit false gets
                // the outline and unread tint.
                if (notification.isRead == false) {
                    // The border is drawn on the unclipped bounds with the small shape. Clip then
                    // rounds the background fill to match it.
                    border(1.dp, color = MaterialTheme.colorScheme.primary, shape = MaterialTheme.shapes.small)
                        .clip(MaterialTheme.shapes.small)
                        .background(itemNotReadBackgroundColor)
                } else {
                    clip(MaterialTheme.shapes.small)
                        .background(itemReadBackgroundColor)
                }
            }
            .clickable {
                // Here this is the activity, since clickable's lambda has no receiver, so the view
                // model gets an Activity as context.
                vm.doTapNotification(notification, context = this, density = density)
            }

        Column(modifier = modifier) {
            // Keyed on Unit, this effect runs once each time the row enters composition.
            // LazyColumn composes rows as they come into view, so a row scrolled out and back in
            // runs it again.
            LaunchedEffect(Unit) {
                notification.markAsReadIfNeeded(this@ListNotificationsActivity, density)
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A null or empty image url falls back to the bundled icon. Both branches fill the
                // same 50 dp top-aligned slot, so the text columns line up across rows.
                notification.image.takeIf { !it.isNullOrEmpty() }?.let {
                    BCAsyncImage(
                        url = it,
                        contentDescription = "",
                        httpValues = BCHttpValues(),
                        modifier = Modifier
                            .width(50.dp)
                            .height(50.dp)
                            .align(alignment = Alignment.Top)
                    )
                } ?: run {
                    Image(
                        painter = painterResource(id = R.drawable.icon),
                        contentDescription = "",
                        modifier = Modifier
                            .width(50.dp)
                            .height(50.dp)
                            .align(alignment = Alignment.Top)
                    )
                }
                Spacer(Modifier.width(10.dp))
                Column(modifier = Modifier) {
                    // The title is cut to one line with an ellipsis, while the message below wraps
                    // without limit. A null title or message renders as empty text.
                    Text(
                        text = notification.title ?: "",
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = notification.message ?: "",
                        style = MaterialTheme.typography.bodySmall
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The weighted spacer takes all free width, which pushes the date to the
                        // row's right end.
                        Spacer(Modifier.weight(1f))
                        Text(
                            text = BCDateUtils.formatDateTimeWithoutDay(notification.date, true, false),
                            color = MaterialTheme.colorScheme.secondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }

    /**
     * Scaffold hands innerPadding to content so the body sits below the header. Inside topBar,
     * this is the activity, which is passed to ListNotificationsHeader along with the context and
     * back action.
     */
    @Composable
    fun HeaderLayout(
        title: String = "",
        backPressed: () -> Unit,
        content: @Composable (PaddingValues) -> Unit = {}
    ) {
        val context = LocalContext.current
        Scaffold(
            topBar = { ListNotificationsHeader(backPressed, title, context, this) },
            content = content
        )
    }

}
