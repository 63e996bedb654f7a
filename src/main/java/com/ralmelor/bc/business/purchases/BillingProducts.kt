/*
 * Declares the offering and product ids for the family subscription and gift cards, and an
 * Offerings extension that picks the one-month family package.
 */
package com.ralmelor.bc.business.purchases

import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.models.googleProduct

//
/// Family
//
const val BILLING_OFFERING_PREMIUM_FAMILY = "Premium Family"
const val BILLING_SUB_FAMILY_ONE_MONTH_PRODUCT_ID = "com.ralmelor.babyconnect.premium.family.1m"

fun Offerings.getOneMonthOfferSubscription(): SubFamilyOneMonth? {
    // Returns null when the offering is missing or no package's Google product id matches; the
    // first matching package wins, and the wrapper stores product.id.
    return this.getOffering(BILLING_OFFERING_PREMIUM_FAMILY)?.availablePackages?.firstOrNull {
        BILLING_SUB_FAMILY_ONE_MONTH_PRODUCT_ID == it.product.googleProduct?.productId
    }?.let {
        SubFamilyOneMonth(it.product.id, it.product)
    }
}

//
/// Gift card
//

const val BILLING_OFFERING_GIFT_CARDS = "Gift Cards"
const val BILLING_GIFT_CARD_6_MONTHS_PRODUCT_ID = "com.ralmelor.bc.giftcard.6m"
const val BILLING_GIFT_CARD_12_MONTHS_PRODUCT_ID = "com.ralmelor.bc.giftcard.12m"
