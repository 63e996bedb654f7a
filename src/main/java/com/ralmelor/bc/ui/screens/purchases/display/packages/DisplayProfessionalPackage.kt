package com.ralmelor.bc.ui.screens.purchases.display.packages

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf

data class DisplayProfessionalPackage(
    override val subscriptionCode: String,
    val freeTrial: Boolean,
    val pricePerMonthPerChild: Float = 1.4f,
    val minimumPrice: Float = 12.99f,
) : DisplayPackage() {
    /**
     * Starts true, so this package shows as preselected.
     */
    override val selected = mutableStateOf(true)
    override val sort = 1

    /**
     * Hands only pricing, trial flag and callback to the renderer; subscriptionCode stays on this
     * package.
     */
    @Composable
    fun DisplayButton(colorScheme: ColorScheme, onClick: () -> Unit) = DisplayProfessionalPackage(
        DisplayProfessionalPackageData(
            colorScheme, pricePerMonthPerChild, minimumPrice, freeTrial, onClick
        )
    )
}
