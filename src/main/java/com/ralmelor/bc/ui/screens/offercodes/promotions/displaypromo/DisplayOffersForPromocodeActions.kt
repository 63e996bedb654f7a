package com.ralmelor.bc.ui.screens.offercodes.promotions.displaypromo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralmelor.bc.R
import com.ralmelor.bc.business.offercodes.DisplayRalmelorDiscountPricingData
import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.ui.string

/** Offers from the shortest introductory period to the longest. */
internal class OffersSortComparator : Comparator<DisplayRalmelorDiscountPricingData> {
    override fun compare(a: DisplayRalmelorDiscountPricingData, b: DisplayRalmelorDiscountPricingData): Int =
        months(a).compareTo(months(b))

    private fun months(o: DisplayRalmelorDiscountPricingData) =
        (o.initPricePeriod.first.toTotalMonths() * 4 + o.initPricePeriod.first.days / 7) * o.initPricePeriod.second
}

/** A tap on an offer selects it. */
internal class DisplayOffersForPromocodeSelectOffer(
    private val activity: DisplayOffersForPromocodeActivity,
    private val offer: DisplayRalmelorDiscountPricingData,
) : () -> Unit {
    override fun invoke() = activity.vm.select(offer)
}

/** The buy button buys the selected offer (nothing happens while none is selected). */
internal class DisplayOffersForPromocodeBuyOffers(
    private val activity: DisplayOffersForPromocodeActivity,
) : () -> Unit {
    override fun invoke() {
        if (activity.vm.offers.value.any { it.selected.value })
            activity.vm.purchase(activity.promotionCode, activity)
    }
}

/** The buy button's text. */
internal fun DisplayOffersButtonContent(activity: DisplayOffersForPromocodeActivity): @Composable RowScope.() -> Unit = {
    Text(text = string(R.string.offer_buy_button))
}

/** Tells the server the user bought an offer of this promotion (POST rest/promotions/{code}). */
internal suspend fun promotionRedeemed(promotionCode: String) {
    HttpClient.httpClient.post("rest/promotions/$promotionCode", null, type = Unit::class.java)
}
