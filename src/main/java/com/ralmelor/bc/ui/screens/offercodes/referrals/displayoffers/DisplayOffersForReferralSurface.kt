/*
 * Builds the Compose screen where a referral user picks an offer. It draws a back-header layout
 * with a heading, then a row of offer buttons built from the activity's view model, then a
 * full-width confirm button. Offers are read from `activity.vm.offers.value` while composing,
 * sorted, and each one becomes a `BCOfferButtonData`. The referral string is handed only to the
 * confirm button's action.
 */
package com.ralmelor.bc.ui.screens.offercodes.referrals.displayoffers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCOfferButton
import com.ralmelor.bc.ui.theme.components.BCOfferButtonData
import com.ralmelor.bc.ui.theme.components.BCTitle
import com.ralmelor.bc.ui.theme.components.DisplayOffersRow
import com.ralmelor.bc.ui.theme.layouts.BackHeaderActivityLayout

internal class DisplayOffersForReferralSurface(
    private val activity: DisplayOffersForReferralActivity,
    private val referral: String,
) {
    @Composable
    operator fun invoke() {
        Surface {
            BackHeaderActivityLayout(activity, activity.getString(R.string.referral_choose_offer_title)) { innerPadding ->
                Column(modifier = Modifier.padding(innerPadding)) {
                    // This 20dp padding is added inside the layout's `innerPadding`, so the two
                    // insets stack.
                    Column(modifier = Modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        BCTitle(
                            text = string(R.string.referral_code_choose_heading),
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                        // `sortedWith` returns a new sorted list on each composition and leaves
                        // the view model's list order as it is.
                        DisplayOffersRow(activity.vm.offers.value.sortedWith(DisplayOffersComparator()).map {
                            // Each offer sets its own `selected` flag, so which button looks
                            // selected comes from the view model data, not from this screen.
                            BCOfferButtonData(
                                onClick = DisplayOfferClick(activity, it),
                                selected = it.selected,
                                title = it.initPrice,
                                subTitle = activity.toDurationLabel(it.initPricePeriod),
                                save = BCOfferButton.Save(
                                    activity.toSavingLabel(it.initPricePeriod, it.discount),
                                ),
                                explanation = activity.toFinalOfferLabel(it.finalPricePeriod, it.finalPrice),
                            )
                        })
                        Spacer(modifier = Modifier.height(30.dp))
                        // Only this action gets `referral`. The per-offer `DisplayOfferClick` gets
                        // the activity and the offer.
                        BCButton(modifier = Modifier.fillMaxWidth(), onClick = ReferralOfferAction(activity, referral)) {
                            ReferralButtonContent(activity)
                        }
                    }
                }
            }
        }
    }
}
