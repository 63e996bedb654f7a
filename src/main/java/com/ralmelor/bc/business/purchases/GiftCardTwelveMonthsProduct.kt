/*
 * Gift card product that wraps a store product and reports a duration of 12.
 */
package com.ralmelor.bc.business.purchases

import com.revenuecat.purchases.models.StoreProduct

data class GiftCardTwelveMonthsProduct(
    override val productId: String,
    override val details: StoreProduct,
) : GiftCardProduct() {

    override val duration: Int = 12
}
