/*
 * Loads the products for the gift card screen from the RevenueCat SDK. The active user is logged
 * in through the app's RevenueCat wrapper first, and the offerings request runs only inside the
 * onLoggedIn block. From the "Gift Cards" offering it keeps the allow-listed packages and turns
 * the six- and twelve-month ones into gift card products. It then appends the one-month
 * subscription found in the offerings, if any. The caller gets an Ok holding that list or a Ko.
 */
package com.ralmelor.bc.business.offercodes.giftcards

import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.googleProduct
import com.ralmelor.bc.business.purchases.BillingProduct
import com.ralmelor.bc.business.purchases.GiftCardSixMonthsProduct
import com.ralmelor.bc.business.purchases.GiftCardTwelveMonthsProduct
import com.ralmelor.bc.business.purchases.getOneMonthOfferSubscription
import com.ralmelor.bc.thirdpartyservices.RevenueCat

class GetGiftCardProductsUseCase {

    /**
     * Each package's Google product ID is checked against this list, and packages outside it are
     * dropped before mapping.
     */
    private val productIDs = listOf(
        "com.ralmelor.bc.giftcard.12m",
        "com.ralmelor.bc.giftcard.6m",
        "com.ralmelor.babyconnect.premium.family.1m"
    )

    /**
     * The receiver-style callback is passed on where a plain function of the result is expected,
     * which Kotlin allows because both function types take the result as their only input.
     */
    operator fun invoke(callback: GetGiftCardProductsResult.() -> Unit) {
        // 1. Log the active user in first
        loginUser(callback) {
            // 2. Get the "Gift Cards" to get the gift code products
            Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
                override fun onError(error: PurchasesError) {
                    callback(GetGiftCardProductsResultKo)
                }

                override fun onReceived(offerings: Offerings) {
                    val offering = offerings.getOffering("Gift Cards")
                    // A missing offering or a null package list ends in Ko through the elvis
                    // return. A package without a Google product has a null ID, so it never
                    // matches the list.
                    val filteredPackages =
                        offering?.availablePackages?.filter { productIDs.contains(it.product.googleProduct?.productId) }
                            ?: return callback(GetGiftCardProductsResultKo)
                    // If the offering exists but no package matches, the caller gets Ko.
                    if (filteredPackages.isEmpty()) {
                        callback(GetGiftCardProductsResultKo)
                        return
                    } else {
                        // 3. Information: the user could have a subscription to buy
                        val subscription =
                            offerings.getOneMonthOfferSubscription()
                        // 4. And the user can buy one or more gift code products
                        val giftCards = filteredPackages.mapNotNull {
                            // This matches on product.id, not on the Google ID used by the filter.
                            // The one-month ID passes the filter but maps to null here, so if it
                            // is the only match the Ok holds just the subscription, or an empty
                            // list.
                            when (it.product.id) {
                                "com.ralmelor.bc.giftcard.6m" ->
                                    GiftCardSixMonthsProduct(it.product.id, it.product)
                                "com.ralmelor.bc.giftcard.12m" ->
                                    GiftCardTwelveMonthsProduct(it.product.id, it.product)
                                else -> null
                            }
                        }
                        // 5. Prepare the UI results using a list of products
                        val billingProducts = buildList<BillingProduct> {
                            addAll(giftCards)
                            subscription?.let { add(it) }
                        }
                        callback(GetGiftCardProductsResultOk(billingProducts))
                    }
                }
            })
        }
    }

    private fun loginUser(callback: (GetGiftCardProductsResult) -> Unit, onLoggedIn: () -> Unit) {
        RevenueCat.loginActiveUser(GetGiftCardProductsLoginCallback(callback, onLoggedIn))
    }
}
