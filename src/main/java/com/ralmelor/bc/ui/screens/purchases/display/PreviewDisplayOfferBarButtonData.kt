package com.ralmelor.bc.ui.screens.purchases.display

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ralmelor.bc.ui.screens.purchases.display.offers.DisplayOfferBarButtonData
import com.ralmelor.bc.ui.theme.DCDarkColorScheme
import com.ralmelor.bc.ui.theme.DCLightColorScheme

/**
 * Supplies sample DisplayOfferBarButtonData to Compose previews. Each entry renders as a separate
 * preview.
 */
class PreviewDisplayOfferBarButtonData : PreviewParameterProvider<DisplayOfferBarButtonData> {
    /**
     * Covers the light theme unselected, selected and on a small screen with a long title, then
     * the dark theme selected and unselected. Each entry gets its own state holder, and onSelect
     * does nothing.
     */
    override val values: Sequence<DisplayOfferBarButtonData> = sequenceOf(
        DisplayOfferBarButtonData(
            bgRound = DCLightColorScheme,
            isSmallScreen = false,
            title = "Family",
            state = mutableStateOf(false),
            onSelect = { }),
        DisplayOfferBarButtonData(
            bgRound = DCLightColorScheme,
            isSmallScreen = false,
            title = "Family+",
            state = mutableStateOf(true),
            onSelect = { }),
        DisplayOfferBarButtonData(
            bgRound = DCLightColorScheme,
            isSmallScreen = true,
            title = "Professional +",
            state = mutableStateOf(false),
            onSelect = { }),
        DisplayOfferBarButtonData(
            bgRound = DCDarkColorScheme,
            isSmallScreen = false,
            title = "Family",
            state = mutableStateOf(true),
            onSelect = { }),
        DisplayOfferBarButtonData(
            bgRound = DCDarkColorScheme,
            isSmallScreen = false,
            title = "Family",
            state = mutableStateOf(false),
            onSelect = { })
    )
}
