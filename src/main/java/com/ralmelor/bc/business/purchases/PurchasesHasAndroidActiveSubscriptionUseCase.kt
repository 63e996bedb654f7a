package com.ralmelor.bc.business.purchases

import com.revenuecat.purchases.Purchases

/**
 * Tells (through the callback) whether the customer has an active subscription bought on Google
 * Play.
 */
class PurchasesHasAndroidActiveSubscriptionUseCase {
    operator fun invoke(callback: (Boolean) -> Unit) =
        Purchases.sharedInstance.getCustomerInfo(PurchasesHasAndroidActiveSubscriptionCallback(callback))
}
