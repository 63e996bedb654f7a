/*
 * Renders the admin navigation drawer's contents. Headers from the menu data are filtered by the
 * current privileges, then drawn either as a single clickable item or as an expandable group whose
 * sub-items animate in and out. Nothing is drawn while the view model's privileges value is null.
 * Each header's selection highlight comes from comparing its target with the view model's current
 * screen. When the privileges report a trial, a divider and a settings button follow, and the
 * button opens childcare settings through the navigation controller.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCText
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every dependency the drawer content needs, so Content takes no parameters; scope and state
 * are passed on to the item click handlers and sub-items.
 */
internal class ChildcareAdminMenuDrawerSheet(
    private val model: IChildcareAdminLayoutViewModel,
    private val data: MenuData,
    private val colors: NavigationDrawerItemColors,
    private val scope: CoroutineScope,
    private val state: DrawerState,
    private val controller: BCNavController,
    private val context: Context,
) {

    /**
     * Declared on ColumnScope, so it must be called from inside a Column, although it lays out its
     * own padded Column.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // If privileges is null, the column stays empty, with no headers and no trial button.
            model.privileges.value?.let { privileges ->

                val headers = data.headers.filter { it.privileges?.invoke(privileges) ?: true }

                // A header with no privileges predicate is always kept, and one with a predicate
                // is kept only when it returns true; headers that are neither single nor main
                // headers are skipped.
                headers
                    .forEach { header ->

                        when (header) {
                            is SingleMenuHeader -> {
                                // Selected when the current screen is the header's target or one
                                // of that target's sub-menus, so on a sub-menu screen the parent
                                // item is still highlighted.
                                NavigationDrawerItem(
                                    label = { SingleMenuHeaderLabel(header = header) },
                                    selected = (model.screen == header.target) || header.target.subMenus.contains(model.screen),
                                    onClick = { SingleMenuHeaderClick(scope = scope, header = header, state = state) },
                                    icon = { SingleMenuHeaderIcon(header = header) },
                                    colors = colors,
                                )
                            }

                            is MainMenuHeader -> {
                                Column(
                                    modifier = Modifier,
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {

                                    // Starts expanded when the current screen belongs to this
                                    // group; remember keys it by position in the composition, so a
                                    // later screen change does not reset it.
                                    var open by remember { mutableStateOf(header.isCurrentScreen(model)) }

                                    // Clicking toggles expansion instead of navigating, and the
                                    // current group shows as selected only while collapsed.
                                    NavigationDrawerItem(
                                        label = { MainMenuHeaderLabel(header = header) },
                                        selected = header.isCurrentScreen(model) && !open,
                                        onClick = { open = !open },
                                        icon = { MainMenuHeaderIcon(header = header) },
                                        badge = { MainMenuHeaderBadge(header = header, open = open) },
                                        colors = colors,
                                    )

                                    // Sub-items are composed only while the group is open and use
                                    // the default enter and exit animation.
                                    AnimatedVisibility(visible = open) {
                                        MainMenuHeaderSubItems(
                                            header = header,
                                            privileges = privileges,
                                            model = model,
                                            colors = colors,
                                            scope = scope,
                                            state = state,
                                        )
                                    }
                                }
                            }

                            else -> {}
                        }
                    }


                // The divider has 10 dp of bottom spacing that separates it from the settings
                // button.
                if (privileges.isInTrial) {
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(bottom = 10.dp),
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The Row fills the drawer width so the button is centred; context is
                        // passed on because openChildcareSettings takes it.
                        BCButton(
                            onClick = { controller.openChildcareSettings(context = context) }
                        ) {
                            BCText(
                                text = stringResource(R.string.childcare_admin_settings_card)
                            )
                        }
                    }
                }
            }
        }
    }
}
