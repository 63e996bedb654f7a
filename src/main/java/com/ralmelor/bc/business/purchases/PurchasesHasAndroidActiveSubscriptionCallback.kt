/*
 * Turns a RevenueCat customer-info fetch into a Boolean callback. Errors and customers with no
 * active subscriptions report false at once. Otherwise the offerings are fetched, and the callback
 * and customer info are passed to PurchasesHasAndroidActiveSubscriptionOfferingsCallback.
 */
package com.ralmelor.bc.business.purchases

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

class PurchasesHasAndroidActiveSubscriptionCallback(
    private val callback: ((Boolean) -> Unit)
) : ReceiveCustomerInfoCallback {
    override fun onError(error: PurchasesError) {
        callback.invoke(false)
    }

    override fun onReceived(customerInfo: CustomerInfo) {
        if (customerInfo.activeSubscriptions.isNotEmpty()) {
            // The callback is handed on here rather than invoked.
            Purchases.sharedInstance.getOfferings(
                PurchasesHasAndroidActiveSubscriptionOfferingsCallback(
                    callback,
                    customerInfo
                )
            )
        }
        else {
            callback.invoke(false)
        }
    }
}
