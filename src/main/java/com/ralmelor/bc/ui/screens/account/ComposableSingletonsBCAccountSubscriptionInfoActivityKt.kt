/*
 * Keeps two button bodies as singleton lambdas, so each recomposition reuses the same instance.
 * Each draws centered text from a string resource: white for changing the subscription and the
 * theme's primary color for cancelling it.
 */
package com.ralmelor.bc.ui.screens.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string

/**
 * Both lambdas have a RowScope receiver, so they fit the content slot of a Row-based button such
 * as Material3 Button.
 */
object ComposableSingletonsBCAccountSubscriptionInfoActivityKt {
  // Content of the "change subscription" button
  internal val changeSubscriptionLabel: @Composable RowScope.() -> Unit = {
    Text(
      text = string(R.string.activity_daily_connect_subscription_plan_change_subscription),
      color = Color.White,
      textAlign = TextAlign.Center
    )
  }

  // Content of the "cancel subscription" button
  internal val cancelSubscriptionLabel: @Composable RowScope.() -> Unit = {
    Text(
      text = string(R.string.CancelSubscription),
      color = MaterialTheme.colorScheme.primary,
      textAlign = TextAlign.Center
    )
  }
}
