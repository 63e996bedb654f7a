package com.ralmelor.bc.ui.screens.offercodes.referrals.displayoffers

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralmelor.bc.R
import com.ralmelor.bc.business.offercodes.DisplayRalmelorDiscountPricingData
import com.ralmelor.bc.ui.string

/** Offers from the shortest introductory period to the longest. */
internal class DisplayOffersComparator : Comparator<DisplayRalmelorDiscountPricingData> {
    override fun compare(a: DisplayRalmelorDiscountPricingData, b: DisplayRalmelorDiscountPricingData): Int =
        months(a).compareTo(months(b))

    private fun months(o: DisplayRalmelorDiscountPricingData) =
        (o.initPricePeriod.first.toTotalMonths() * 4 + o.initPricePeriod.first.days / 7) * o.initPricePeriod.second
}

/** A tap on an offer selects it. */
internal class DisplayOfferClick(
    private val activity: DisplayOffersForReferralActivity,
    private val offer: DisplayRalmelorDiscountPricingData,
) : () -> Unit {
    override fun invoke() = activity.vm.select(offer)
}

/** The buy button buys the selected offer with the friend's code (nothing happens while none is selected). */
internal class ReferralOfferAction(
    private val activity: DisplayOffersForReferralActivity,
    private val referral: String,
) : () -> Unit {
    override fun invoke() {
        if (activity.vm.offers.value.any { it.selected.value })
            activity.vm.purchase(activity, referral)
    }
}

/** The buy button's text. */
@Composable
internal fun ReferralButtonContent(activity: DisplayOffersForReferralActivity) {
    Text(text = string(R.string.offer_buy_button))
}
