/*
 * The state and actions the referral offers screen needs from its model.
 */
package com.ralmelor.bc.ui.screens.offercodes.referrals.displayoffers

import androidx.compose.runtime.MutableState
import com.ralmelor.bc.business.offercodes.DisplayRalmelorDiscountPricingData

interface IDisplayOffersForReferralViewModel {
    /**
     * Each offer carries its own selected flag.
     */
    val offers: MutableState<List<DisplayRalmelorDiscountPricingData>>

    fun getOffers(activity: DisplayOffersForReferralActivity)

    fun select(product: DisplayRalmelorDiscountPricingData)

    /**
     * The friend's code goes with the purchase.
     */
    fun purchase(activity: DisplayOffersForReferralActivity, referralCode: String)
}
