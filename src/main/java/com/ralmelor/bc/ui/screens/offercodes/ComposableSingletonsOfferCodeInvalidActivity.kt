package com.ralmelor.bc.ui.screens.offercodes

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string

/**
 * The label lambda is created once here, and every use shares that same instance.
 */
object `ComposableSingletons$OfferCodeInvalidActivityKt` {
    // Label of the continue button on the invalid offer code screen
    internal val continueLabel: @Composable RowScope.() -> Unit = {
        Text(text = string(R.string.gift_card_result_continue))
    }
}
