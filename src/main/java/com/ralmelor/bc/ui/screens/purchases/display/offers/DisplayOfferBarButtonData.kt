/*
 * Carries the colors, title, last flag, shared selection state and click action for one offer bar
 * button.
 */
package com.ralmelor.bc.ui.screens.purchases.display.offers

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState

data class DisplayOfferBarButtonData(
    val colorScheme: ColorScheme,
    val last: Boolean,
    val title: String,
    val selected: MutableState<Boolean>,
    val onClick: () -> Unit,
)
