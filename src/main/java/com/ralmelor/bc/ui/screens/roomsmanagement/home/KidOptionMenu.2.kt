package com.ralmelor.bc.ui.screens.roomsmanagement.home

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.Insights
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.StackedBarChart
import androidx.compose.material.icons.outlined.ViewTimeline
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.resources.Res
import com.ralmelor.bc.resources.ic_onetimecharge
import com.ralmelor.bc.ui.ChildMenuAbstractActivity
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.TimeLineActivity
import com.ralmelor.bc.ui.graph.GraphActivity
import com.ralmelor.bc.ui.login.KidSettingsActivity
import com.ralmelor.bc.ui.theme.BCString
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCIconText

// Option menu of the active kid: a close button, then settings, absences,
// one-time charge, graph and timeline entries.
@Composable
fun ChildMenuAbstractActivity.Main(
    replaceView: (content: @Composable () -> Unit) -> Unit,
    close: () -> Unit
) {
    //init
    val viewModel: KidOptionMenuViewModel = hiltViewModel()
    // init runs through OnResume instead of once at first composition, so the view model reloads
    // each time the host resumes, for example after returning from one of the activities launched
    // below.
    OnResume {
        viewModel.init()
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Arrangement.End pushes the cancel button to the right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.End
        ) {
            // This button only calls close and opens nothing.
            BCBackgroundButton(
                backgroundColor = MaterialTheme.colorScheme.surface,
                onClick = close,
                text = {
                    BCIconText(
                        text = BCString.cancel,
                        imageVector = Icons.Outlined.Cancel,
                        textColor = MaterialTheme.colorScheme.secondary,
                        imageSize = 20.dp,
                        fontSize = 12.sp,
                    )
                }
            )

        }
        Spacer(modifier = Modifier.height(20.dp))
        // Only the entries scroll, so the cancel row above stays visible on small screens.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The active kid is looked up when the button is clicked, not when the menu is built.
            // The menu is closed after the activity has been started.
            BCBackgroundButton(
                backgroundColor = MaterialTheme.colorScheme.surface,
                onClick = {
                    KidSettingsActivity.startActivity(
                        this@Main,
                        BCUser.getActiveUser().activeKid
                    )
                    close()
                },
                modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                text = {
                    BCIconText(
                        text = BCString.settings,
                        imageVector = Icons.Outlined.Settings,
                        textColor = MaterialTheme.colorScheme.secondary,
                    )
                }
            )

            // The absence entry asks BCPreferences directly and repeats the check on every
            // recomposition.
            if (BCPreferences.canAddAbsence()) {
                BCBackgroundButton(
                    backgroundColor = MaterialTheme.colorScheme.surface,
                    onClick = {
                        replaceView {
                            // The absence screen replaces this menu in place and receives
                            // replaceView and close. It can then swap in further screens or
                            // dismiss the whole menu without coming back here.
                            Absences(
                                activity = this@Main,
                                replaceView = replaceView,
                                close = close,
                            )
                        }
                    },
                    modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                    text = {
                        BCIconText(
                            text = BCString.absences,
                            imageVector = Icons.Outlined.Insights,
                            textColor = MaterialTheme.colorScheme.secondary,
                        )
                    }
                )
            }

            // This is the only entry whose visibility comes from the view model. Reading the value
            // during composition means the button appears or disappears whenever the view model
            // changes that flag.
            if (viewModel.canAddOneTimeCharge.value) {
                BCBackgroundButton(
                    backgroundColor = MaterialTheme.colorScheme.surface,
                    onClick = {
                        replaceView {
                            OneTimeCharge(
                                activity = this@Main,
                                replaceView = replaceView,
                                close = close,
                            )
                        }
                    },
                    modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                    text = {
                        BCIconText(
                            text = BCString.oneTimeCharge,
                            textColor = MaterialTheme.colorScheme.secondary,
                            icon = Res.drawable.ic_onetimecharge
                        )
                    }
                )
            }

            // LocalContext.current is read here, during composition, because it cannot be read
            // inside the non-composable onClick lambdas. The graph and timeline buttons below both
            // use this one value.
            val context = LocalContext.current
            BCBackgroundButton(
                backgroundColor = MaterialTheme.colorScheme.surface,
                onClick = {
                    this@Main.startActivity(Intent(context, GraphActivity::class.java))
                    close()
                },
                modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                text = {
                    BCIconText(
                        text = BCString.graph,
                        imageVector = Icons.Outlined.StackedBarChart,
                        textColor = MaterialTheme.colorScheme.secondary,
                    )
                }
            )

            // Works the same way as the graph entry, using the same context.
            BCBackgroundButton(
                backgroundColor = MaterialTheme.colorScheme.surface,
                onClick = {
                    this@Main.startActivity(Intent(context, TimeLineActivity::class.java))
                    close()
                },
                modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                text = {
                    BCIconText(
                        text = BCString.timeLine,
                        imageVector = Icons.Outlined.ViewTimeline,
                        textColor = MaterialTheme.colorScheme.secondary,
                    )
                }
            )
        }
    }
}
