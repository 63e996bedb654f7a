/*
 * Renders the offer-selection body inside the padding that the enclosing layout supplies: a
 * heading, a row of offer buttons built from the activity's view model, and a full-width purchase
 * button. Offers from activity.vm.offers.value are ordered by OffersSortComparator and each is
 * mapped to a BCOfferButtonData whose click handler is a DisplayOffersForPromocodeSelectOffer
 * bound to that offer. The button labels come from the activity's formatting helpers. The class is
 * itself a composable function of PaddingValues, so it can be passed wherever a padded content
 * lambda is expected.
 */
package com.ralmelor.bc.ui.screens.offercodes.promotions.displaypromo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCOfferButton
import com.ralmelor.bc.ui.theme.components.BCOfferButtonData
import com.ralmelor.bc.ui.theme.components.BCTitle
import com.ralmelor.bc.ui.theme.components.DisplayOffersRow

internal class DisplayOffersForPromocodeOnCreateColumn(
    private val activity: DisplayOffersForPromocodeActivity
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // The outer Column applies only the caller's padding, and the inner one adds a fixed 20dp
        // margin and centres its children, so the two insets add up.
        Column(modifier = Modifier.padding(padding)) {
            Column(
                modifier = Modifier.padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                BCTitle(text = activity.getString(R.string.offer_code_choose_heading))
                Spacer(modifier = Modifier.height(30.dp))
                // The list is re-sorted and re-mapped on every recomposition; sortedWith returns a
                // new list, so the view model's own order is left unchanged.
                val buttonData = activity.vm.offers.value.sortedWith(OffersSortComparator()).map { offer ->
                    BCOfferButtonData(
                        onClick = DisplayOffersForPromocodeSelectOffer(activity = activity, offer = offer),
                        selected = offer.selected,
                        title = offer.initPrice,
                        subTitle = activity.toDurationLabel(price = offer.initPricePeriod),
                        explanation = activity.toFinalOfferLabel(price = offer.finalPricePeriod, duration = offer.finalPrice),
                        save = BCOfferButton.Save(
                            text = activity.toSavingLabel(
                                fullOffer = offer.initPricePeriod,
                                partialOffer = offer.discount
                            )
                        )
                    )
                }
                DisplayOffersRow(offers = buttonData)

                Spacer(modifier = Modifier.height(30.dp))
                // The buy handler and its content receive only the activity, not any particular
                // offer.
                BCButton(
                    onClick = DisplayOffersForPromocodeBuyOffers(activity),
                    modifier = Modifier.fillMaxWidth(),
                    content = DisplayOffersButtonContent(activity)
                )
            }
        }
    }

}
