/*
 * Successful subscription purchase outcome, holding the store transaction together with the
 * resulting customer info.
 */
package com.ralmelor.bc.business.purchases

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction

data class SubscriptionPurchaseOk(
    val storeTransaction: StoreTransaction,
    val customerInfo: CustomerInfo,
) : SubscriptionPurchaseResult
