/*
 * Failed subscription purchase; unlike the gift card failure, error is non-null.
 */
package com.ralmelor.bc.business.purchases

import com.revenuecat.purchases.PurchasesError

data class SubscriptionPurchaseKo(val error: PurchasesError, val userCancelled: Boolean) :
    SubscriptionPurchaseResult
