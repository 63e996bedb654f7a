package com.ralmelor.bc.business.purchases

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.googleProduct

/**
 * True when one of the customer's active subscriptions is a Google Play product of the offerings;
 * false on an error.
 */
class PurchasesHasAndroidActiveSubscriptionOfferingsCallback(
    private val callback: (Boolean) -> Unit,
    private val customerInfo: CustomerInfo,
) : ReceiveOfferingsCallback {
    override fun onError(error: PurchasesError) {
        callback.invoke(false)
    }

    override fun onReceived(offerings: Offerings) {
        callback.invoke(offerings.all.values.flatMap { it.availablePackages }.any { pkg ->
            pkg.product.googleProduct?.let {
                it.productId in customerInfo.activeSubscriptions || it.id in customerInfo.activeSubscriptions
            } ?: false
        })
    }
}
