/*
 * Shows the add-shopping-cart vector drawable as a Material 3 Icon, with a localized content
 * description from string resources so accessibility services can announce it.
 */
package com.ralmelor.bc.ui.screens.share.mainpanel.panels

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string

internal val HistoryPanelBuyGiftCardIcon: @Composable (() -> Unit) = {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.add_shopping_cart),
        contentDescription = string(R.string.share_app_history_shopping_card_icon),
    )
}
