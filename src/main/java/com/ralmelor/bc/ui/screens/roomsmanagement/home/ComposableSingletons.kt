/*
 * Holds reusable composable lambdas that render the labels for a kid option menu and related
 * actions: close, edit profile, add absence, one-time charge, graphs, timeline, cancel, OK and
 * save. Each lambda is stored once as a val of an object, so callers pass the same instance on
 * every composition instead of building a new one. Most labels use BCText with bcTextStyleDefaults
 * copied to SemiBold, while OK and save use plain Text. The RowScope receiver lets them fill
 * RowScope content slots such as Material3 button content.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

internal object ComposableSingletonsKidOptionMenuKt {
  /**
   * Renders nothing; it can fill a composable slot that must be non-null but should stay empty.
   */
  internal val emptyContent: @Composable () -> Unit = { }

  /**
   * lambda_2, lambda_9 and oneTimeChargeCloseLabel render the same label but are separate
   * instances, so editing one leaves the others unchanged.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.home_kid_option_menu_close), style = bcTextStyleDefaults().copy(color =
        MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold))
  }

  /**
   * stringResource reads the string during composition, so the label follows the current locale
   * and configuration.
   */
  internal val editProfileLabel: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.home_kid_option_menu_edit_profile), style = bcTextStyleDefaults().copy(color =
        MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold))
  }

  internal val addAbsenceLabel: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.home_kid_option_menu_add_absence), style = bcTextStyleDefaults().copy(color =
        MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold))
  }

  internal val addOneTimeChargeLabel: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.home_kid_option_menu_add_one_time_charge), style = bcTextStyleDefaults().copy(color =
        MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold))
  }

  internal val graphsLabel: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.home_kid_option_menu_graphs), style = bcTextStyleDefaults().copy(color =
        MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold))
  }

  internal val timelineLabel: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.home_kid_option_menu_timeline), style = bcTextStyleDefaults().copy(color =
        MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold))
  }

  /**
   * Secondary color sets cancel apart from the primary-colored action labels around it.
   */
  internal val cancelLabel: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.common_cancel), style = bcTextStyleDefaults().copy(color =
        MaterialTheme.colorScheme.secondary, fontWeight = FontWeight.SemiBold))
  }

  internal val lambda_9: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.home_kid_option_menu_close), style = bcTextStyleDefaults().copy(color =
        MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold))
  }

  /**
   * Plain Text with no style takes its look from the surrounding LocalTextStyle and content color,
   * unlike the BCText labels, which set color and weight themselves.
   */
  internal val lambda_10: @Composable RowScope.() -> Unit = {
    Text(text=stringResource(R.string.common_ok))
  }

  /**
   * Same content as lambda_10 but a separate instance, so changing one does not affect the other.
   */
  internal val lambda_11: @Composable RowScope.() -> Unit = {
    Text(text=stringResource(R.string.common_ok))
  }

  internal val saveLabel: @Composable RowScope.() -> Unit = {
    Text(text=stringResource(R.string.common_save))
  }

  /**
   * Same content as cancelLabel, kept as its own instance.
   */
  internal val oneTimeChargeCancelLabel: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.common_cancel), style = bcTextStyleDefaults().copy(color =
        MaterialTheme.colorScheme.secondary, fontWeight = FontWeight.SemiBold))
  }

  internal val oneTimeChargeCloseLabel: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.home_kid_option_menu_close), style = bcTextStyleDefaults().copy(color =
        MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold))
  }

  /**
   * Same content as saveLabel, kept as its own instance, and styled by the surrounding component
   * like the other plain Text labels.
   */
  internal val oneTimeChargeSaveLabel: @Composable RowScope.() -> Unit = {
    Text(text=stringResource(R.string.common_save))
  }
}
