/*
 * Billing product for the one-month family subscription, built by getOneMonthOfferSubscription.
 */
package com.ralmelor.bc.business.purchases

import com.revenuecat.purchases.models.StoreProduct

data class SubFamilyOneMonth(
    override val productId: String,
    override val details: StoreProduct,
) : BillingProduct()
