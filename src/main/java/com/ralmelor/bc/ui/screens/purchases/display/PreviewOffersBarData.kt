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
     * data. The professional entry has trialEndDate = null and isDisplay false. offerCount is 499 in
     * every RevCat entry. Every list and selection flag is its own mutableStateOf, so changing one
     * bar leaves the other untouched.
     */
    override val values: Sequence<OffersBarData> = sequenceOf(
        OffersBarData(
            colorScheme = DCLightColorScheme,
            offers = mutableStateOf(
                listOf(
                    DisplayRevCatOffering(
                        trial = true,
                        selected = mutableStateOf(false),
                        minPrice = 499.toLong(),
                        offer = Offers.FAMILY,
                        offering = Offering(
                            identifier = "an id",
                            serverDescription = "a description",
                            availablePackages = emptyList(),
                            metadata = emptyMap()
                        ),
                        packages = emptyList()
                    ),
                    DisplayRevCatOffering(
                        trial = true,
                        selected = mutableStateOf(true),
                        minPrice = 499.toLong(),
                        offer = Offers.FAMILY_PLUS,
                        offering = Offering(
                            identifier = "an id",
                            serverDescription = "a description",
                            availablePackages = emptyList(),
                            metadata = emptyMap()
                        ),
                        packages = emptyList()
                    ),
                    DisplayProfessionalOffering(
                        selected = mutableStateOf(false),
                        trial = true,
                        offer = Offers.PROFESSIONAL,
                        trialEndDate = null
                    )
                )
            ),
            onClick = {}
        ),
        OffersBarData(
            colorScheme = DCDarkColorScheme,
            offers = mutableStateOf(
                listOf(
                    DisplayRevCatOffering(
                        trial = false,
                        selected = mutableStateOf(false),
                        minPrice = 499.toLong(),
                        offer = Offers.FAMILY,
                        offering = Offering(
                            identifier = "an id",
                            serverDescription = "a description",
                            availablePackages = emptyList(),
                            metadata = emptyMap()
                        ),
                        packages = emptyList()
                    ),
                    DisplayRevCatOffering(
                        trial = false,
                        selected = mutableStateOf(true),
                        minPrice = 499.toLong(),
                        offer = Offers.FAMILY_PLUS,
                        offering = Offering(
                            identifier = "an id",
                            serverDescription = "a description",
                            availablePackages = emptyList(),
                            metadata = emptyMap()
                        ),
                        packages = emptyList()
                    ),
                    DisplayProfessionalOffering(
                        selected = mutableStateOf(false),
                        trial = false,
                        offer = Offers.PROFESSIONAL,
                        trialEndDate = null
                    )
                )
            ),
            onClick = {}
        )
    )
}
