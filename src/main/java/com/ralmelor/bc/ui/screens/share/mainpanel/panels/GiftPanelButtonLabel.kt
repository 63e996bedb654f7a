/*
 * Renders the gift start label as RowScope content, so it fits row-based slots such as a Material
 * 3 Button's content.
 */
package com.ralmelor.bc.ui.screens.share.mainpanel.panels

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string

internal val GiftPanelButtonLabel: @Composable (RowScope.() -> Unit) = {
    Text(text = string(R.string.share_app_gift_start))
}
