/*
 * Adapts RevenueCat's PurchaseCallback to a single Kotlin function, turning each store answer into
 * one SubscriptionPurchaseResult with no further checks.
 */
package com.ralmelor.bc.business.offercodes.promo

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction
import com.ralmelor.bc.business.purchases.SubscriptionPurchaseKo
import com.ralmelor.bc.business.purchases.SubscriptionPurchaseOk
import com.ralmelor.bc.business.purchases.SubscriptionPurchaseResult

/**
 * Hands the store's answer to a promotional purchase on as a SubscriptionPurchaseResult.
 */
class PromotionalPurchaseCallback(
    private val callback: (SubscriptionPurchaseResult) -> Unit,
) : PurchaseCallback {
    /**
     * On success, the caller gets both the store transaction and the updated customer info.
     */
    override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) =
        callback(SubscriptionPurchaseOk(storeTransaction, customerInfo))

    /**
     * userCancelled travels with the error, so a user cancel can be told apart from a store
     * failure.
     */
    override fun onError(error: PurchasesError, userCancelled: Boolean) =
        callback(SubscriptionPurchaseKo(error, userCancelled))
}
