/*
 * Renders a subscription plan picker: a bar of offers, the chosen offer's description lines, and a
 * row of that offer's packages. Selection lives in MutableState objects owned by the caller.
 * Clicks write into them, and the description and package row recompose from those values. Each
 * offering and package also has its own selected flag, and click handlers set it so only the
 * clicked item is true.
 */
package com.ralmelor.bc.ui.screens.purchases.display

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.screens.purchases.display.offers.DisplayOffering
import com.ralmelor.bc.ui.screens.purchases.display.offers.DisplayProfessionalOffering
import com.ralmelor.bc.ui.screens.purchases.display.offers.DisplayRevCatOffering
import com.ralmelor.bc.ui.screens.purchases.display.offers.OffersBar
import com.ralmelor.bc.ui.screens.purchases.display.offers.OffersBarData
import com.ralmelor.bc.ui.screens.purchases.display.packages.DisplayPackage
import com.ralmelor.bc.ui.theme.components.DisplayOffersRow
import com.ralmelor.bc.ui.theme.components.FullClickableText

/**
 * Clicking an offer clears every other offer's flag. It then picks the first package in that offer
 * whose flag is true, and first throws NoSuchElementException if none is flagged. So each offering
 * must already have one package selected.
 */
@Composable
fun PlanChoice(
    offers: MutableState<List<DisplayOffering<*>>> = mutableStateOf(emptyList()),
    selectedOffer: MutableState<DisplayOffering<*>?>,
    selectedPackage: MutableState<DisplayPackage>,
    colorScheme: ColorScheme,
) = Column(
    horizontalAlignment = Alignment.CenterHorizontally,
    content = {
        OffersBar(
            OffersBarData(
                colorScheme = colorScheme,
                offers = offers,
                onClick = { offerClicked ->
                    offers.value.forEach { it.selected.value = it == offerClicked }
                    selectedOffer.value = offerClicked
                    selectedPackage.value = offerClicked.packages.first { it.selected.value }
                }
            ),
        )
        SelectedOfferDescription(
            offer = selectedOffer,
            colorScheme = colorScheme,
        )
        PackagesOfSelectedOffer(colorScheme, selectedOffer, selectedPackage)
    })

/**
 * The also block runs after the link text is emitted, so the 10dp spacer sits below the text.
 */
@Composable
fun DifferenceBetweenFamilyAndProfessionalPlan() = FullClickableText(
    string(
        R.string.activity_daily_connect_subscription_plan_purchase_difference_between_offers,
    ),
    url = "https://support.app.example/a/solutions/articles/48001236193",
).also {
    Spacer(modifier = Modifier.height(10.dp))
}

@Composable
private fun SelectedOfferDescription(
    offer: MutableState<DisplayOffering<*>?>,
    colorScheme: ColorScheme,
) = Column(
    horizontalAlignment = Alignment.CenterHorizontally,
    modifier = Modifier.padding(vertical = 35.dp),
    content = {
        val offerState = remember { offer }
        offerState.value?.apply {
            // Here offer is the offering's own property, not the function parameter. It builds the
            // lines from the offering itself, and each null line becomes a gap instead of text.
            this.offer.descriptions(this@apply)
                .forEach { text -> toTextOrSpacer(text, colorScheme) }
        }
    })

@Composable
private fun toTextOrSpacer(string: String?, colorScheme: ColorScheme) =
    if (string == null) Spacer(modifier = Modifier.height(21.dp))
    else Text(
        text = string,
        color = colorScheme.onBackground,
    )

/**
 * Takes its colour from MaterialTheme rather than from a ColorScheme passed in, unlike the other
 * texts here.
 */
@Composable
fun CancelAnytime() = Text(
    text = string(R.string.activity_daily_connect_subscription_plan_cancel_anytime),
    color = MaterialTheme.colorScheme.secondary
)

/**
 * here current offering should be one of :
 * - [com.ralmelor.bc.ui.screens.purchases.display.offers.DisplayRevCatOffering]
 * - [com.ralmelor.bc.ui.screens.purchases.display.offers.DisplayProfessionalOffering]
 */
@Composable
private fun PackagesOfSelectedOffer(
    colorScheme: ColorScheme,
    offer: MutableState<DisplayOffering<*>?>,
    selectedPackage: MutableState<DisplayPackage>,
) = offer.value?.apply {
    // Only these two offering types get a package row; any other type, or a null offer, draws
    // nothing.
    when (this) {
        is DisplayRevCatOffering -> packages.map { revCatPackage ->
            revCatPackage.toBCOfferButtonData {
                // Leaves exactly one package of this offering flagged, and that is the one
                // PlanChoice picks with first when this offer is clicked again.
                packages.forEach { it.selected.value = it == revCatPackage }
                selectedPackage.value = revCatPackage
            }
        }.apply { DisplayOffersRow(this) }

        is DisplayProfessionalOffering -> LazyRow(
            horizontalArrangement = Arrangement.SpaceAround,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Sorting by sort changes only the display order; the packages list and its flags keep
            // their own order.
            items(packages.sortedBy { it.sort }) { dpp ->
                dpp.DisplayButton(colorScheme) {
                    // Keeps the same single-flag rule, so clicking this offer again restores the
                    // package chosen here.
                    packages.forEach { it.selected.value = it == dpp }
                    selectedPackage.value = dpp
                }
            }
        }

        else -> {}
    }
}
