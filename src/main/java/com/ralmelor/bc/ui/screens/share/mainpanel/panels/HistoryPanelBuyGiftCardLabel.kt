/*
 * Button content that shows the history panel's purchase text from the share_app_history_purchase
 * string.
 */
package com.ralmelor.bc.ui.screens.share.mainpanel.panels

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string

/**
 * The RowScope receiver fits a Material 3 button's content slot.
 */
internal val HistoryPanelBuyGiftCardLabel: @Composable (RowScope.() -> Unit) = {
    Text(text = string(R.string.share_app_history_purchase))
}
