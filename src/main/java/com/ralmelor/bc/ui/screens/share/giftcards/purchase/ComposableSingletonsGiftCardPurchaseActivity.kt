package com.ralmelor.bc.ui.screens.share.giftcards.purchase

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string

/**
 * Suppressions allow this object's naming without lint warnings.
 */
@Suppress("ClassName", "FunctionName", "PropertyName")
internal object ComposableSingletonsGiftCardPurchaseActivityKt {
  // Content of the purchase confirmation button
  internal var confirmLabel: @Composable() (RowScope.() -> Unit) = {
    Text(text = string(R.string.gift_card_purchase_message_confirm))
  }
}
