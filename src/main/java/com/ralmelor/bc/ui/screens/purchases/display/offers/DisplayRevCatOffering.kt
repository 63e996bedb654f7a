/*
 * Pairs a RevenueCat Offering with its display state. The caller supplies minPrice and packages
 * directly; nothing here derives them from offering, and selected is shared mutable Compose state.
 */
package com.ralmelor.bc.ui.screens.purchases.display.offers

import androidx.compose.runtime.MutableState
import com.revenuecat.purchases.Offering
import com.ralmelor.bc.ui.screens.purchases.Offers
import com.ralmelor.bc.ui.screens.purchases.display.packages.DisplayRevCatPackage

data class DisplayRevCatOffering(
    override val trial: Boolean,
    override val selected: MutableState<Boolean>,
    override val minPrice: Long,
    override val offer: Offers,
    val offering: Offering,
    override val packages: List<DisplayRevCatPackage>,
): DisplayOffering<DisplayRevCatPackage>()
