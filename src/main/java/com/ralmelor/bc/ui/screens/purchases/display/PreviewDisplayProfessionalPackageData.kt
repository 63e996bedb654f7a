/*
 * Supplies sample professional-package cards to Compose previews through PreviewParameterProvider,
 * one preview per value. Every sample uses the same prices, 1.4 per child per month with a 12.99
 * minimum, so only the color scheme and freeTrial change between them.
 */
package com.ralmelor.bc.ui.screens.purchases.display

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ralmelor.bc.ui.screens.purchases.display.packages.DisplayProfessionalPackageData
import com.ralmelor.bc.ui.theme.DCDarkColorScheme
import com.ralmelor.bc.ui.theme.DCLightColorScheme

class PreviewDisplayProfessionalPackageData : PreviewParameterProvider<DisplayProfessionalPackageData> {
    /**
     * The four values cover every pairing of light or dark scheme with freeTrial true or false,
     * light first; onClick is an empty lambda, so tapping a previewed card does nothing.
     */
    override val values: Sequence<DisplayProfessionalPackageData> = sequenceOf(
        DisplayProfessionalPackageData(
            colorScheme = DCLightColorScheme,
            pricePerMonthPerChild = 1.4f,
            minimumPrice = 12.99f,
            freeTrial = true,
            onClick = { }),
        DisplayProfessionalPackageData(
            colorScheme = DCLightColorScheme,
            pricePerMonthPerChild = 1.4f,
            minimumPrice = 12.99f,
            freeTrial = false,
            onClick = { }),
        DisplayProfessionalPackageData(
            colorScheme = DCDarkColorScheme,
            pricePerMonthPerChild = 1.4f,
            minimumPrice = 12.99f,
            freeTrial = true,
            onClick = { }),
        DisplayProfessionalPackageData(
            colorScheme = DCDarkColorScheme,
            pricePerMonthPerChild = 1.4f,
            minimumPrice = 12.99f,
            freeTrial = false,
            onClick = { })
    )
}
