/*
 * Resolves each label of the child option menu from string resources every time it is read, so the
 * text follows the current locale. The getters are @Composable because stringResource can only be
 * called during composition.
 */
package com.ralmelor.bc.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

/**
 * Labels of the child option menu.
 */
object BCString {
    /**
     * cancel reads the shared common string, while the other labels read menu strings.
     */
    val cancel: String @Composable get() = stringResource(R.string.common_cancel)
    val settings: String @Composable get() = stringResource(R.string.home_kid_option_menu_edit_profile)
    val absences: String @Composable get() = stringResource(R.string.home_kid_option_menu_add_absence)
    val oneTimeCharge: String @Composable get() = stringResource(R.string.home_kid_option_menu_add_one_time_charge)
    val graph: String @Composable get() = stringResource(R.string.home_kid_option_menu_graphs)
    val timeLine: String @Composable get() = stringResource(R.string.home_kid_option_menu_timeline)
}
