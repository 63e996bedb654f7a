/*
 * Holds shared composable lambdas for an account settings menu: a title, a menu icon and one text
 * label per menu row. Each property is created once, when the object is first used, so callers can
 * pass the same lambda as a slot wherever it is needed. Every label resolves its string resource
 * at composition time, so it shows text for the current configuration. Every label is drawn
 * through BCText with the same full-width, vertically padded layout.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.accountsettingsmenu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCText

internal object ComposableSingletonsApplicationSettingsMenuViewKt {
    internal val titleText: @Composable () -> Unit = {
        BCText(stringResource(R.string.account_settings_menu_title))
    }
    /**
     * The second argument is the icon's content description, which accessibility services read.
     * Its string resource is separate from the title's.
     */
    internal val menuIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Menu, stringResource(R.string.childcare_admin_menu_menu))
    }
    /**
     * The RowScope receiver means these labels can only be invoked inside a Row's content.
     * fillMaxWidth makes the text take the row's full width. The 12 dp top and bottom padding adds
     * 24 dp to each row's height.
     */
    internal val accountInfoLabel: @Composable RowScope.() -> Unit = {
        BCText(stringResource(R.string.account_settings_menu_account_info), Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp))
    }
    internal val notificationLabel: @Composable RowScope.() -> Unit = {
        BCText(stringResource(R.string.account_settings_menu_notification), Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp))
    }
    internal val preferencesLabel: @Composable RowScope.() -> Unit = {
        BCText(stringResource(R.string.account_settings_menu_preferences), Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp))
    }
    internal val plannerLabel: @Composable RowScope.() -> Unit = {
        BCText(stringResource(R.string.account_settings_menu_planner), Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp))
    }
    internal val reminderAlarmsLabel: @Composable RowScope.() -> Unit = {
        BCText(stringResource(R.string.account_settings_menu_reminder_alarms), Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp))
    }
    internal val shareWithFriendsLabel: @Composable RowScope.() -> Unit = {
        BCText(stringResource(R.string.account_settings_menu_share_with_friends), Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp))
    }
    internal val rateOnGooglePlayLabel: @Composable RowScope.() -> Unit = {
        BCText(stringResource(R.string.account_settings_menu_rate_on_google_play), Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp))
    }
    internal val termsOfServicesLabel: @Composable RowScope.() -> Unit = {
        BCText(stringResource(R.string.account_settings_menu_terms_of_services), Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp))
    }
    internal val privacyPolicyLabel: @Composable RowScope.() -> Unit = {
        BCText(stringResource(R.string.account_settings_menu_privacy_policy), Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp))
    }
    internal val followUsOnFacebookLabel: @Composable RowScope.() -> Unit = {
        BCText(stringResource(R.string.account_settings_menu_follow_us_on_facebook), Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp))
    }
    /**
     * Like every other label, this stays a fixed resource lookup, so it follows the current locale
     * rather than any stored choice.
     */
    internal val languageLabel: @Composable RowScope.() -> Unit = {
        BCText(stringResource(R.string.account_settings_menu_language), Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp))
    }
    internal val logoutLabel: @Composable RowScope.() -> Unit = {
        BCText(stringResource(R.string.account_settings_menu_logout), Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp))
    }
}
