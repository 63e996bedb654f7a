/*
 * Renders the referral tab of the share main panel as a Scaffold. A green bottom-bar button starts
 * ShareQrCodeWithFriendActivity, and ComposableSingletonsReferralPanel supplies the content slot.
 */
package com.ralmelor.bc.ui.screens.share.mainpanel.panels

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.ui.screens.share.mainpanel.ShareAppMainPanelActivity
import com.ralmelor.bc.ui.screens.share.referral.ShareQrCodeWithFriendActivity
import com.ralmelor.bc.ui.theme.components.BCButtonGreen

/**
 * As an extension on ShareAppMainPanelActivity, this@DisplayReferralPanel inside the click handler
 * is the hosting activity, passed to startShareQrCodeWithFriendActivity. Padding is the only
 * input, so the button label and panel content come unchanged from properties of
 * ComposableSingletonsReferralPanel.
 */
@Composable
fun ShareAppMainPanelActivity.DisplayReferralPanel(
    padding: PaddingValues,
) {
    // Same layout as the gift panel: caller padding on the Scaffold, a full-width button inset
    // 20dp at the sides, and the referral explanation as content.
    Scaffold(
        modifier = Modifier
            .padding(padding),
        bottomBar = {
            BCButtonGreen(
                onClick = {
                    ShareQrCodeWithFriendActivity.startShareQrCodeWithFriendActivity(this@DisplayReferralPanel)
                },
                modifier =
                    Modifier.padding(
                        start = 20.dp,
                        end = 20.dp,
                        bottom = 16.dp,
                    ).fillMaxWidth(),
                content = ComposableSingletonsReferralPanel.buttonLabel,
            )
        },
        content = ComposableSingletonsReferralPanel.panelContent,
    )
}
