/*
 * Buys a RevenueCat subscription option for a promotional offer. It first asks whether an Android
 * subscription is already active, then starts the purchase, and the result reaches the caller
 * through PromotionalPurchaseCallback.
 */
package com.ralmelor.bc.business.offercodes.promo

import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.GoogleReplacementMode
import com.revenuecat.purchases.models.SubscriptionOption
import com.ralmelor.bc.business.purchases.PurchasesHasAndroidActiveSubscriptionUseCase
import com.ralmelor.bc.business.purchases.SubscriptionPurchaseResult
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.BCActivity

class PurchasePromotionalOfferUseCase {

    private val hasAndroidActiveSubscription = PurchasesHasAndroidActiveSubscriptionUseCase()

    operator fun invoke(
        activity: BCActivity,
        offer: SubscriptionOption,
        callback: (SubscriptionPurchaseResult) -> Unit
    ) {
        // The purchase starts only inside this callback, after the active-subscription check has
        // answered.
        hasAndroidActiveSubscription { hasActiveSubscription ->
            Purchases.sharedInstance.purchase(
                PurchaseParams.Builder(activity, offer).apply {
                    // Replace the current subscription when the user already has one
                    if (hasActiveSubscription) {
                        // The user's current subscription product is replaced without proration.
                        oldProductId(BCUser.getActiveUser().subProduct)
                        googleReplacementMode(GoogleReplacementMode.WITHOUT_PRORATION)
                    }
                }.build(),
                PromotionalPurchaseCallback(callback)
            )
        }
    }
}
