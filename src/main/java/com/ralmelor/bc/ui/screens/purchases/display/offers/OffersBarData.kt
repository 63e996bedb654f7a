/*
 * Bundles what an offers bar needs: colour scheme, observable offering list and a click callback.
 */
package com.ralmelor.bc.ui.screens.purchases.display.offers

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState

data class OffersBarData(
    val colorScheme: ColorScheme,
    val offers: MutableState<List<DisplayOffering<*>>>,
    val onClick: (DisplayOffering<*>) -> Unit
)
