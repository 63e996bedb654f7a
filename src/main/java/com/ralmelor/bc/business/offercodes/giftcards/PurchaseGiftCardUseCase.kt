/*
 * Buys a gift card through the RevenueCat SDK. The active user is logged in first, then a purchase
 * is started for the product's store details using the given activity. The recipient, message,
 * email, duration and support go to the purchase callback, which reports the outcome to the
 * caller.
 */
package com.ralmelor.bc.business.offercodes.giftcards

import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.ralmelor.bc.business.purchases.GiftCardProduct
import com.ralmelor.bc.business.purchases.GiftCardPurchaseResult
import com.ralmelor.bc.thirdpartyservices.RevenueCat
import com.ralmelor.bc.ui.BCActivity

class PurchaseGiftCardUseCase {
    operator fun invoke(
        activity: BCActivity,
        giftCard: GiftCardProduct,
        giftedTo: String,
        duration: Int,
        support: String,
        email: String,
        message: String,
        callback: GiftCardPurchaseResult.() -> Unit
    ) {
        // 1. Log the active user in first
        loginUser(callback) {
            // 2. Start the purchase, the context is necessary
            val purchaseParams = PurchaseParams.Builder(activity, giftCard.details)
            // The purchase starts only inside onLoggedIn, once login has reported back.
            Purchases.sharedInstance.purchase(
                PurchaseParams(purchaseParams),
                PurchaseGiftCardPurchaseCallback(activity, giftedTo, message, email, duration, support, callback)
            )
        }
    }

    private fun loginUser(callback: (GiftCardPurchaseResult) -> Unit, onLoggedIn: () -> Unit) {
        RevenueCat.loginActiveUser(PurchaseGiftCardLoginCallback(callback, onLoggedIn))
    }
}
