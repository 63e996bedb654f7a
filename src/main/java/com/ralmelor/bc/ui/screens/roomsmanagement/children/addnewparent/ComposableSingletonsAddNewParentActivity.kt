/*
 * Holds three fixed composable lambdas for the add-new-parent screen: a close icon, a save label
 * and a skip-step label. They live in companion fields marked @JvmField, so each lambda is built
 * once and read as a static field.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.children.addnewparent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

@Suppress("FunctionName", "PropertyName")
internal class ComposableSingletonsAddNewParentActivity {
  companion object {
    /**
     * contentDescription is null, so accessibility services skip this icon; its tint follows the
     * theme's onPrimaryContainer colour.
     */
    @JvmField
    val closeIcon: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.Filled.Close,
          contentDescription = null,
          tint = MaterialTheme.colorScheme.onPrimaryContainer)
    }

    /**
     * The RowScope receiver fits a row-content slot, such as a button's content.
     */
    @JvmField
    val saveLabel: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(id = R.string.Save))
    }

    /**
     * Same slot shape as saveLabel, but coloured with the theme's primary colour.
     */
    @JvmField
    val skipStepLabel: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(id = R.string.SkipStep),
          color = MaterialTheme.colorScheme.primary)
    }
  }
}
