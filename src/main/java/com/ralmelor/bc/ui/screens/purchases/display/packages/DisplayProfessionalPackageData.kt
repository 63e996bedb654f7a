/*
 * Bundles colors, prices, trial flag and click handler into one argument for the offer composable.
 */
package com.ralmelor.bc.ui.screens.purchases.display.packages

import androidx.compose.material3.ColorScheme

data class DisplayProfessionalPackageData(
    val colorScheme: ColorScheme,
    val pricePerMonthPerChild: Float,
    val minimumPrice: Float,
    val freeTrial: Boolean,
    val onClick: () -> Unit,
)
