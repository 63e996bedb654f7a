/*
 * The state and actions the promotion offers screen needs from its model.
 */
package com.ralmelor.bc.ui.screens.offercodes.promotions.displaypromo

import androidx.compose.runtime.MutableState
import com.ralmelor.bc.business.offercodes.DisplayRalmelorDiscountPricingData
import com.ralmelor.bc.business.offercodes.PromoCodeOffer

interface IDisplayOffersForPromocodeViewModel {
    /**
     * Offers carry their own selected flags, which the buy button checks.
     */
    val offers: MutableState<List<DisplayRalmelorDiscountPricingData>>

    fun getOffers(activity: DisplayOffersForPromocodeActivity, promo: List<PromoCodeOffer>)

    fun select(product: DisplayRalmelorDiscountPricingData)

    /**
     * The promotion code goes with the purchase.
     */
    fun purchase(promotionCode: String, activity: DisplayOffersForPromocodeActivity)
}
