/*
 * Renders the gift tab of the share main panel as a Scaffold. Its bottom bar holds a green
 * full-width button, and GiftPanelContent fills its content slot. Pressing the button opens the
 * gift card purchase screen from the hosting activity.
 */
package com.ralmelor.bc.ui.screens.share.mainpanel.panels

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.ui.screens.share.giftcards.purchase.GiftCardPurchaseActivity
import com.ralmelor.bc.ui.screens.share.mainpanel.ShareAppMainPanelActivity
import com.ralmelor.bc.ui.theme.components.BCButtonGreen

/**
 * As an extension on ShareAppMainPanelActivity, this@DisplayGiftPanel is the activity itself,
 * which the click handler passes to startGiftCardPurchaseActivity. Padding is the only parameter,
 * so the label and content are always the same GiftPanelButtonLabel and GiftPanelContent.
 */
@Composable
fun ShareAppMainPanelActivity.DisplayGiftPanel(
    padding: PaddingValues,
) {
    // Caller padding goes on the Scaffold, so the bottom button sits inside it; the explanation
    // fills the content slot.
    Scaffold(
        modifier = Modifier
            .padding(padding),
        bottomBar = {
            BCButtonGreen(
                onClick = { GiftCardPurchaseActivity.startGiftCardPurchaseActivity(this@DisplayGiftPanel) },
                modifier =
                    Modifier.padding(
                        start = 20.dp,
                        end = 20.dp,
                        bottom = 16.dp,
                    ).fillMaxWidth(),
                content = GiftPanelButtonLabel,
            )
        },
        content = GiftPanelContent,
    )
}
