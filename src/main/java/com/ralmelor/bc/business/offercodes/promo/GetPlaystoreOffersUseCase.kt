/*
 * Asks the shared RevenueCat instance for the products behind a promotion's offers and hands the
 * reply to PlaystoreOffersCallback, together with the offers and context.
 */
package com.ralmelor.bc.business.offercodes.promo

import android.content.Context
import com.revenuecat.purchases.Purchases
import com.ralmelor.bc.business.offercodes.GetOffersFromPlaystoreError
import com.ralmelor.bc.business.offercodes.PromoCodeOffer
import com.ralmelor.bc.business.purchases.BILLING_SUB_FAMILY_ONE_MONTH_PRODUCT_ID
import com.ralmelor.bc.business.purchases.BillingProduct

/**
 * The store products of a promotion's offers (and the one-month family subscription), through
 * exactly one of the callbacks.
 */
class GetPlaystoreOffersUseCase {
    /**
     * Product ids are de-duplicated before the one-month family id is appended, so offers sharing
     * a product request it once; for example, ids [a, a, b] request [a, b, family].
     */
    operator fun invoke(
        context: Context,
        promo: List<PromoCodeOffer>,
        onPurchaseError: (GetOffersFromPlaystoreError) -> Unit,
        onGetOfferDetails: (List<BillingProduct>) -> Unit,
    ) = Purchases.sharedInstance.getProducts(
        promo.map { it.productId }.distinct() + BILLING_SUB_FAMILY_ONE_MONTH_PRODUCT_ID,
        PlaystoreOffersCallback(onPurchaseError, promo, context, onGetOfferDetails)
    )
}
