package com.ralmelor.bc.ui.screens.share.mainpanel.panels

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Cached composable lambdas shared by the referral panel.
object ComposableSingletonsReferralPanel {
    /**
     * Built once and reused so each composition gets the same instance: the button's label.
     */
    internal val buttonLabel: @Composable RowScope.() -> Unit = ReferralPanelButtonLabel
    /**
     * The panel's content, under the header's padding.
     */
    internal val panelContent: @Composable (PaddingValues) -> Unit = ReferralPanelContent
}
