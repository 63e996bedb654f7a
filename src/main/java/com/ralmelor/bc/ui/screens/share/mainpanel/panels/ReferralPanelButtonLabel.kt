package com.ralmelor.bc.ui.screens.share.mainpanel.panels

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string

/**
 * The referral panel's button label (the button opens the screen that shares the user's code).
 */
internal val ReferralPanelButtonLabel: @Composable (RowScope.() -> Unit) = {
    Text(text = string(R.string.share_app_referral_start))
}
