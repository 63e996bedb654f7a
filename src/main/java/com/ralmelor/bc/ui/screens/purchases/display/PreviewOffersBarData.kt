package com.ralmelor.bc.ui.screens.purchases.display

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.revenuecat.purchases.Offering
import com.ralmelor.bc.ui.screens.purchases.Offers
import com.ralmelor.bc.ui.screens.purchases.display.offers.DisplayProfessionalOffering
import com.ralmelor.bc.ui.screens.purchases.display.offers.DisplayRevCatOffering
import com.ralmelor.bc.ui.screens.purchases.display.offers.OffersBarData
import com.ralmelor.bc.ui.theme.DCDarkColorScheme
import com.ralmelor.bc.ui.theme.DCLightColorScheme

/**
 * Supplies sample OffersBarData to Compose previews: one light-theme bar and one dark-theme bar,
 * each showing the same three offers.
 */
class PreviewOffersBarData : PreviewParameterProvider<OffersBarData> {
    /**
     * The light bar marks every offer as bestOffer and the dark bar marks none, so both values are
     * previewed. In each bar FAMILY starts unselected and FAMILY_PLUS selected, giving exactly one
     * selected RevCat offer. Each RevenueCat Offering is built directly with empty package lists
     * and empty metadata, and revCatPackages is also empty, so these previews carry no package
     * data. The professional entry has offering = null and isDisplay false. offerCount is 499 in
     * every RevCat entry. Every list and selection flag is its own mutableStateOf, so changing one
     * bar leaves the other untouched.
     */
    override val values: Sequence<OffersBarData> = sequenceOf(
        OffersBarData(
            bgRound = DCLightColorScheme,
            offersData = mutableStateOf(
                listOf(
                    DisplayRevCatOffering(
                        bestOffer = true,
                        selectedState = mutableStateOf(false),
                        offerCount = 499.toLong(),
                        offer = Offers.FAMILY,
                        offering = Offering(
                            identifier = "an id",
                            serverDescription = "a description",
                            availablePackages = emptyList(),
                            metadata = emptyMap()
                        ),
                        revCatPackages = emptyList()
                    ),
                    DisplayRevCatOffering(
                        bestOffer = true,
                        selectedState = mutableStateOf(true),
                        offerCount = 499.toLong(),
                        offer = Offers.FAMILY_PLUS,
                        offering = Offering(
                            identifier = "an id",
                            serverDescription = "a description",
                            availablePackages = emptyList(),
                            metadata = emptyMap()
                        ),
                        revCatPackages = emptyList()
                    ),
                    DisplayProfessionalOffering(
                        isDisplay = mutableStateOf(false),
                        bestOffer = true,
                        offer = Offers.PROFESSIONAL,
                        offering = null
                    )
                )
            ),
            onSelect = {}
        ),
        OffersBarData(
            bgRound = DCDarkColorScheme,
            offersData = mutableStateOf(
                listOf(
                    DisplayRevCatOffering(
                        bestOffer = false,
                        selectedState = mutableStateOf(false),
                        offerCount = 499.toLong(),
                        offer = Offers.FAMILY,
                        offering = Offering(
                            identifier = "an id",
                            serverDescription = "a description",
                            availablePackages = emptyList(),
                            metadata = emptyMap()
                        ),
                        revCatPackages = emptyList()
                    ),
                    DisplayRevCatOffering(
                        bestOffer = false,
                        selectedState = mutableStateOf(true),
                        offerCount = 499.toLong(),
                        offer = Offers.FAMILY_PLUS,
                        offering = Offering(
                            identifier = "an id",
                            serverDescription = "a description",
                            availablePackages = emptyList(),
                            metadata = emptyMap()
                        ),
                        revCatPackages = emptyList()
                    ),
                    DisplayProfessionalOffering(
                        isDisplay = mutableStateOf(false),
                        bestOffer = false,
                        offer = Offers.PROFESSIONAL,
                        offering = null
                    )
                )
            ),
            onSelect = {}
        )
    )
}
