/*
 * Successful result of loading gift card products, holding the billing products to offer.
 */
package com.ralmelor.bc.business.offercodes.giftcards

import com.ralmelor.bc.business.purchases.BillingProduct

data class GetGiftCardProductsResultOk(val products: List<BillingProduct>) : GetGiftCardProductsResult
