/*
 * Holds the fixed composable lambdas for the summary email settings UI: a save label, a trailing "
 * : 00" minutes label and AM and PM labels. The save, AM and PM lambdas take a RowScope receiver,
 * so they can only be invoked inside row-based content slots, while the minutes label has no
 * receiver.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

object ComposableSingletonsChildcareSummaryEmailViewKt {
  internal var saveLabel: @Composable RowScope.() -> Unit = {
    val saveText = stringResource(R.string.common_save)
    Text(text = saveText)
  }

  internal var minutesLabel: @Composable () -> Unit = {
    val text00 = " : 00"
    BCText(
        text = text00,
        style = MaterialTheme.typography.displayMedium.copy(textAlign = TextAlign.Start),
    )
  }

  internal var amLabel: @Composable RowScope.() -> Unit = {
    val am = stringResource(R.string.common_time_am)
    Text(
        text = am,
        style = bcTextStyleDefaults(color = Color.Unspecified),
    )
  }

  internal var pmLabel: @Composable RowScope.() -> Unit = {
    val pm = stringResource(R.string.common_time_pm)
    Text(
        text = pm,
        style = bcTextStyleDefaults(color = Color.Unspecified),
    )
  }
}
