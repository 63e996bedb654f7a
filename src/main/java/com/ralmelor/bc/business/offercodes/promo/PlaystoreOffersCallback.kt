/*
 * Turns the store products that RevenueCat returns into the promotional offers the app can show,
 * as a GetStoreProductsCallback. onReceived sets the family one-month product aside, then keeps,
 * from every other Google product, only the subscription options that match a promo code offer. It
 * then either reports an error variant or hands the matched offers, with the one-month products,
 * to onOffers. onError logs the RevenueCat failure and forwards it as a PlaystoreError through the
 * same error lambda.
 */
package com.ralmelor.bc.business.offercodes.promo

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.googleProduct
import com.ralmelor.bc.business.offercodes.GetOffersFromPlaystoreError
import com.ralmelor.bc.business.offercodes.PromoCodeOffer
import com.ralmelor.bc.business.purchases.BillingProduct
import com.ralmelor.bc.business.purchases.OfferProduct
import com.ralmelor.bc.business.purchases.SubFamilyOneMonth
import com.ralmelor.bc.utils.BCUtils

import java.util.logging.Level

class PlaystoreOffersCallback(
    private val onError: (error: GetOffersFromPlaystoreError) -> Unit,
    private val promo: List<PromoCodeOffer>,
    private val context: Context,
    private val onOffers: (offers: List<BillingProduct>) -> Unit
) : GetStoreProductsCallback {

    /**
     * Logs to the app log and to Crashlytics before forwarding the numeric code, description and
     * message as a PlaystoreError.
     */
    override fun onError(error: PurchasesError) {
        BCUtils.log(Level.SEVERE, "Could not load offers: ${error.code} ${error.code.description} ${error.message}")
        FirebaseCrashlytics.getInstance()
            .log("Could not load offers: ${error.code} ${error.code.description} ${error.message}")
        onError(
            GetOffersFromPlaystoreError.PlaystoreError(
                error.code.code,
                error.code.description,
                error.message
            )
        )
    }

    override fun onReceived(storeProducts: List<StoreProduct>) {
        // The family one-month product is never matched against the promos; it is added to the
        // result only when at least one offer matched.
        val subOneMonth = storeProducts.filter { it.googleProduct?.productId == "com.ralmelor.babyconnect.premium.family.1m" }
        val offers = storeProducts
            .filter { it.googleProduct?.productId != "com.ralmelor.babyconnect.premium.family.1m" }
            .filterIsInstance<GoogleStoreProduct>()
            .mapNotNull { product ->
                // Keep only the subscription options matching one of the promo offers ("basePlanId:offerId")
                val validSubscriptionOption = product.subscriptionOptions
                    ?.filter { option ->
                        promo.any { offer ->
                            offer.productId == product.productDetails.productId
                                    && option.id == offer.basePlanId + ":" + offer.offerId
                        }
                    }
                    ?.map { option ->
                        OfferProduct(product.id, product, option)
                    }
                // mapNotNull drops products that have no subscription options, and flatten merges
                // the per-product lists. Example: a promo with productId "p", basePlanId "b" and
                // offerId "o" keeps only the option with id "b:o" of product "p".
                validSubscriptionOption
            }.flatten()
            .toList()

        // Because all is true on an empty list, an empty promo list with no matches also ends up
        // as ProspectsOnly.
        if (offers.isEmpty() && promo.all { it.offerId.contains("prospect") }) {
            onError(GetOffersFromPlaystoreError.ProspectsOnly)
        } else if (offers.isEmpty()) {
            val message = "Could not load offers: NO AVAILABLE OFFER for ${promo.joinToString(",")}"
            BCUtils.log(Level.SEVERE, message)
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("offers", message)
            // The message lists every promo through its toString, so the event shows which codes
            // found nothing.
            firebaseAnalytics.logEvent("PROMO_OFFERS_EMPTY", bundle)
            onError(GetOffersFromPlaystoreError.NoAvailableOffers)
        } else {
            // The matched offers come first and the one-month products last.
            onOffers(offers + subOneMonth.map { SubFamilyOneMonth(it.id, it) })
        }
    }
}
