/*
 * Turns RevenueCat offerings into referral billing products and reports the outcome through the
 * two lambdas passed in. onReceived looks up the "Referral Offer" offering and builds an
 * OfferProduct from each of its monthly, six-month and annual packages. It hands the built ones,
 * plus the result of getOneMonthOfferSubscription when that is non-null, to onOffers. A missing
 * offering, no buildable package or a RevenueCat error goes to the onError lambda as a
 * GetOffersFromPlaystoreError, so each callback invocation calls exactly one lambda, once.
 */
package com.ralmelor.bc.business.offercodes.referral

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.googleProduct
import com.ralmelor.bc.business.offercodes.GetOffersFromPlaystoreError
import com.ralmelor.bc.business.purchases.BillingProduct
import com.ralmelor.bc.business.purchases.OfferProduct
import com.ralmelor.bc.business.purchases.getOneMonthOfferSubscription
import com.ralmelor.bc.utils.BCUtils
import java.util.logging.Level

class GetPlaystoreOffersForReferralsCallback(
    private val context: Context,
    private val onError: (GetOffersFromPlaystoreError) -> Unit,
    private val onOffers: (List<BillingProduct>) -> Unit
) : ReceiveOfferingsCallback {

    override fun onReceived(offerings: Offerings) {
        BCUtils.log(Level.INFO, "Purchases.getOfferings.onReceived: ")
        val availableOffers = offerings.getOffering("Referral Offer")
        if (availableOffers == null) {
            BCUtils.log(Level.SEVERE, "No Referral Offer found!")
            FirebaseAnalytics.getInstance(context)
                .logEvent("REFERRAL_OFFERS_EMPTY", null)
            // No PurchasesError exists on this path, so code -1 and a fixed message are reported.
            onError(GetOffersFromPlaystoreError.PlaystoreError(-1, "No Referral Offer", "No Referral Offer"))
        } else {
            // Each package is kept only if it has a non-base-plan subscription option
            val prodMonth =
                availableOffers.monthly?.runCatching {
                    // Any throw here, whether from a null googleProduct or subscriptionOptions or
                    // from first finding no non-base-plan option, is caught and turned into null
                    // by getOrNull, which drops the package.
                    OfferProduct(
                        productId = this.product.id,
                        details = this.product.googleProduct!!,
                        offer = this.product.googleProduct!!.subscriptionOptions!!.first { !it.isBasePlan }
                    )
                }?.getOrNull()
            val prodSemester =
                availableOffers.sixMonth?.runCatching {
                    OfferProduct(
                        productId = this.product.id,
                        details = this.product.googleProduct!!,
                        offer = this.product.googleProduct!!.subscriptionOptions!!.first { !it.isBasePlan }
                    )
                }?.getOrNull()
            val prodYear =
                availableOffers.annual?.runCatching {
                    OfferProduct(
                        productId = this.product.id,
                        details = this.product.googleProduct!!,
                        offer = this.product.googleProduct!!.subscriptionOptions!!.first { !it.isBasePlan }
                    )
                }?.getOrNull()
            // Keeps the month, six-month, annual order and drops nulls; if only the annual package
            // was built, products holds that one item.
            val products = listOfNotNull(prodMonth, prodSemester, prodYear)
            if (products.isEmpty()) {
                onError(GetOffersFromPlaystoreError.ProspectsOnly)
            } else {
                // The one-month offer goes after the referral products and is left out when null.
                val offersGetAccess = products + listOfNotNull(offerings.getOneMonthOfferSubscription())
                onOffers(offersGetAccess)
            }
        }
    }

    override fun onError(error: PurchasesError) {
        BCUtils.log(Level.INFO, "Purchases.getOfferings.onError")
        // Passes RevenueCat's numeric code, its description and the error message through.
        onError(
            GetOffersFromPlaystoreError.PlaystoreError(
                error.code.code,
                error.code.description,
                error.message
            )
        )
    }
}
