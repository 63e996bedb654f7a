/*
 * Failed gift card purchase; error is nullable, and cancellation is flagged separately.
 */
package com.ralmelor.bc.business.purchases

import com.revenuecat.purchases.PurchasesError

data class GiftCardPurchaseKo(val error: PurchasesError?, val userCancelled: Boolean) :
    GiftCardPurchaseResult
