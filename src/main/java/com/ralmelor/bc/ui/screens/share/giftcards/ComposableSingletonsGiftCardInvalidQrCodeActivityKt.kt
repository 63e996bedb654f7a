/*
 * Holds a composable lambda, built once and stored in a static field, that draws the continue
 * label as content inside a RowScope.
 */
package com.ralmelor.bc.ui.screens.share.giftcards

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string

internal object ComposableSingletonsGiftCardInvalidQrCodeActivityKt {

    @JvmField
    var continueLabel: @Composable() (RowScope.() -> Unit) = {
        Text(string(R.string.gift_card_result_continue))
    }
}
