/*
 * Supplies sample offer-bar button states to Compose previews through PreviewParameterProvider, so
 * each annotated preview renders once per value. The samples mix light and dark color schemes,
 * selected and unselected states, and a last flag. Each selected value gets its own
 * mutableStateOf, so toggling one sample leaves the others unchanged.
 */
package com.ralmelor.bc.ui.screens.purchases.display

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ralmelor.bc.ui.screens.purchases.display.offers.DisplayOfferBarButtonData
import com.ralmelor.bc.ui.theme.DCDarkColorScheme
import com.ralmelor.bc.ui.theme.DCLightColorScheme

class PreviewDisplayOfferBarButtonData : PreviewParameterProvider<DisplayOfferBarButtonData> {
    /**
     * Five values: three light entries (Family unselected, Family+ selected, Professional + as the
     * only last = true), then two dark Family entries, one selected and one not; onClick is an
     * empty lambda.
     */
    override val values: Sequence<DisplayOfferBarButtonData> = sequenceOf(
        DisplayOfferBarButtonData(
            colorScheme = DCLightColorScheme,
            last = false,
            title = "Family",
            selected = mutableStateOf(false),
            onClick = { }),
        DisplayOfferBarButtonData(
            colorScheme = DCLightColorScheme,
            last = false,
            title = "Family+",
            selected = mutableStateOf(true),
            onClick = { }),
        DisplayOfferBarButtonData(
            colorScheme = DCLightColorScheme,
            last = true,
            title = "Professional +",
            selected = mutableStateOf(false),
            onClick = { }),
        DisplayOfferBarButtonData(
            colorScheme = DCDarkColorScheme,
            last = false,
            title = "Family",
            selected = mutableStateOf(true),
            onClick = { }),
        DisplayOfferBarButtonData(
            colorScheme = DCDarkColorScheme,
            last = false,
            title = "Family",
            selected = mutableStateOf(false),
            onClick = { })
    )
}
