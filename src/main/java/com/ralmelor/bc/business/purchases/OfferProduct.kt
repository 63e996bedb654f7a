/*
 * Billing product that pairs a Google store product with one chosen subscription option, so a
 * purchase can target that offer.
 */
package com.ralmelor.bc.business.purchases

import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.SubscriptionOption

data class OfferProduct(
    override val productId: String,
    override val details: GoogleStoreProduct,
    val offer: SubscriptionOption,
) : BillingProduct()
