/*
 * Builds the administrator's application settings menu: a scrolling list of full-width buttons
 * that each call a navigation method on BCNavController, grouped under share and about headings.
 * DisplayApplicationSettingsMenu wraps the list in the admin menu drawer and a Scaffold with a top
 * bar, then hands the Scaffold's inner padding to Menu. Menu reads showPlanner, languages and
 * selectedLanguage from the view model, while the language picker and the dark mode switch change
 * app-wide settings directly from their click handlers. The view model and navigation controller
 * are shared by every entry, so each button only needs the callback it triggers.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.accountsettingsmenu

import android.app.LocaleManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat.getSystemService
import androidx.core.os.LocaleListCompat

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuDrawer
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * Screen entry point. On resume it reloads the view model and sets up the navigation controller.
 * The drawer's lambda supplies the function that opens the drawer, which is passed to the top bar
 * so its button can open the same drawer that wraps this screen. The pinned scroll behavior is
 * created inside the drawer content and passed only to the top bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DisplayApplicationSettingsMenu(nav: BCNavController, vm : IApplicationSettingsMenuViewModel) {
    // Inside this block vm.load() is called before nav.setup(), so any state load refreshes is
    // already requested when the controller is set up.
    OnResume {
        vm.load()
        nav.setup()
    }

    ChildcareAdminMenuDrawer(false, vm, nav) { openNavDrawer ->
        val scroll = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
        Scaffold(
            topBar = { DisplayApplicationSettingsMenuTopBar(scrollBehavior = scroll, openDrawer = openNavDrawer) },
        ) { values ->
            Menu(vm, nav, values)
        }
    }
}

/**
 * Draws the settings list. Buttons are separated by HorizontalDivider, and every divider follows
 * the entry above it, so a conditional entry must bring its own trailing divider. Section headers
 * are surface-coloured columns with primary-coloured text, set apart from the button area's
 * background colour.
 */
@Composable
internal fun Menu(model: IApplicationSettingsMenuViewModel, controller: BCNavController, values: PaddingValues) {
    val scrollState = rememberScrollState()
    // The padding comes from the Scaffold, which keeps the list clear of the top bar. Because
    // verticalScroll is on this outer column, every entry, including the expanded language picker,
    // scrolls as one list.
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize()
            .verticalScroll(state = scrollState)
            .background(MaterialTheme.colorScheme.surface)
    )
    {
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
        )
        {
            BCBackgroundButton(
                onClick = { controller.goToAccountSettings() },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
            ) {
                BCText(stringResource(id = R.string.account_settings))
            }

            HorizontalDivider(modifier = Modifier.fillMaxWidth())
            BCBackgroundButton(
                onClick = { controller.gotoNotificationSettings() },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
            ) {
                BCText(stringResource(id = R.string.notification_settings))
            }

            HorizontalDivider(modifier = Modifier.fillMaxWidth())
            BCBackgroundButton(
                onClick = { controller.gotoPreferences() },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
            ) {
                BCText(stringResource(id = R.string.preferences))
            }

            HorizontalDivider(modifier = Modifier.fillMaxWidth())
            // The planner button and its divider are shown or hidden together. When showPlanner is
            // false the list goes straight from Preferences to Reminders with a single divider
            // between them.
            if (model.showPlanner.value) {
                BCBackgroundButton(
                    onClick = { controller.gotoPlanner() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Start)
                ) {
                    BCText(stringResource(id = R.string.planner_settings))
                }

                HorizontalDivider(modifier = Modifier.fillMaxWidth())
            }
            BCBackgroundButton(
                onClick = { controller.gotoReminderAlarms() },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
            ) {
                BCText(stringResource(id = R.string.reminders_alarms))
            }

            HorizontalDivider(modifier = Modifier.fillMaxWidth())
            // Header for the share section. It uses 20dp of top padding and 5dp of bottom padding
            // so the label sits close to the buttons it introduces.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 10.dp)
                    .padding(top = 20.dp)
                    .padding(bottom = 5.dp)
            ) {
                BCText(stringResource(R.string.account_settings_menu_share), color = MaterialTheme.colorScheme.primary)
            }
            BCBackgroundButton(
                onClick = { controller.gotoShareWithFriends() },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
            ) {
                BCText(stringResource(id = R.string.share_with_friends_relatives))
            }

            HorizontalDivider(modifier = Modifier.fillMaxWidth())
            BCBackgroundButton(
                onClick = { controller.gotoRateOnGoogle() },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
            ) {
                BCText(stringResource(id = R.string.rate_on_google))
            }

            HorizontalDivider(modifier = Modifier.fillMaxWidth())
            // Header for the about section. It uses the same layout as the share header so the two
            // sections look alike.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 10.dp)
                    .padding(top = 20.dp)
                    .padding(bottom = 5.dp)
            ) {
                BCText(
                    stringResource(R.string.account_settings_menu_about_us),
                    color = MaterialTheme.colorScheme.primary
                )
            }
            BCBackgroundButton(
                onClick = { controller.gotoTermsOfService() },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
            ) {
                BCText(stringResource(id = R.string.t_cs_of_service))
            }

            HorizontalDivider(modifier = Modifier.fillMaxWidth())
            BCBackgroundButton(
                onClick = { controller.gotoPrivacyPolicy() },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
            ) {
                BCText(stringResource(id = R.string.privacy_policy))
            }
            HorizontalDivider(modifier = Modifier.fillMaxWidth())
            BCBackgroundButton(
                onClick = { controller.gotoFollowUsOnFacebook() },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
            ) {
                BCText(stringResource(id = R.string.follow_us_on_facebook))
            }
            HorizontalDivider(modifier = Modifier.fillMaxWidth())
            // This empty column has 10dp vertical padding, so it shows as a 20dp surface-coloured
            // band between the about entries and the language, dark mode and logout entries.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 10.dp, vertical = 10.dp)
            ) {
            }
            // This flag is local UI state held only by this composition. The view model never sees
            // it, and it decides whether the picker below is part of the layout.
            val showLanguagePicker = remember { mutableStateOf(false)}
            BCBackgroundButton(
                onClick = { showLanguagePicker.value = true},
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
            ) {
                BCText(stringResource(id = R.string.settings_languages))
            }
            // The picker exists only while the flag is true. When the flag is cleared, everything
            // inside this block leaves composition, including the remembered expanded state.
            if(showLanguagePicker.value) {


                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {


                    // Because this state is created inside the conditional block, it starts as
                    // true every time the picker is shown again. Clearing showLanguagePicker on
                    // close therefore resets it for the next open.
                    val expanded = remember { mutableStateOf(true) }
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Both dismissing the menu and choosing an item clear expanded and
                        // showLanguagePicker. If only expanded were cleared, the flag would stay
                        // true, and the next tap on the Languages button would change nothing
                        // because the block is already shown with a collapsed menu.
                        DropdownMenu(
                            expanded = expanded.value,
                            onDismissRequest = { expanded.value = false
                                               showLanguagePicker.value = false},
                            modifier = Modifier
                                .background(MaterialTheme.colorScheme.background)
                        ) {

                            // Each entry's key is the label shown to the user, and its value is
                            // the language tag that is stored and applied. The radio button is
                            // checked when the entry's tag equals selectedLanguage. For example,
                            // with selectedLanguage "fr", only the entry whose value is "fr"
                            // appears selected.
                            model.languages.value.forEach { (key, value) ->
                                DropdownMenuItem(
                                    text = {
                                        Row(
                                            modifier = Modifier.fillMaxWidth(),
                                            horizontalArrangement = Arrangement.SpaceBetween,
                                            verticalAlignment = Alignment.CenterVertically
                                        )
                                        {
                                            BCText(key)
                                            // The radio button has no click action of its own, so
                                            // a tap on it does nothing. Choosing a language is
                                            // handled by the menu item's onClick, which fires for
                                            // a tap anywhere else on the row.
                                            RadioButton(
                                                selected = (value == model.selectedLanguage.value),
                                                onClick = {}
                                            )
                                        }
                                    },
                                    onClick = {
                                        model.selectedLanguage.value = value
                                        val languageManager = getSystemService(
                                            controller.mainActivity,
                                            LocaleManager::class.java
                                        )
                                        AppCompatDelegate.getApplicationLocales()
                                        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(value))
                                        expanded.value = false

                                        showLanguagePicker.value = false
                                    }
                                )
                            }
                        }
                    }
                }

            }
            HorizontalDivider(modifier = Modifier.fillMaxWidth())
            // Tapping the row opens the night mode settings. The switch inside it changes night
            // mode directly, so the row has two separate actions.
            BCBackgroundButton(
                onClick = { controller.gotoNightModeSettings() },
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                )
                {
                    BCText(stringResource(R.string.account_settings_menu_dark_mode))
                    // The switch position is read from isDarkMode() on each recomposition rather
                    // than from local state. After switchNightMode runs, the switch shows the new
                    // mode only once isDarkMode() returns the updated value.
                    Switch(
                        isDarkMode(),
                        onCheckedChange = {
                            controller.switchNightMode(it)
                        }
                    )
                }
            }
            HorizontalDivider(modifier = Modifier.fillMaxWidth())
            // logout is a function-typed property on the controller, so invoke() calls whatever
            // action the controller holds for signing out.
            BCBackgroundButton(
                onClick = { controller.logout.invoke() },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
            ) {
                BCText(stringResource(id = R.string.logout))
            }
            HorizontalDivider(modifier = Modifier.fillMaxWidth())


        }
    }
}

/**
 * Design-time preview. It renders the full screen for each theme entry from PreviewDataProvider,
 * using the shared preview controller. The non-null assertion means an entry whose data is null
 * throws instead of rendering.
 */
@Preview
@Composable
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IApplicationSettingsMenuViewModel>) {
    ThemingPreview(data) {
        DisplayApplicationSettingsMenu(previewBCNavController, data.data!!)
    }
}
