package com.ralmelor.bc.business.offercodes.referral

import android.content.Context
import com.revenuecat.purchases.Purchases
import com.ralmelor.bc.business.offercodes.GetOffersFromPlaystoreError
import com.ralmelor.bc.business.purchases.BillingProduct

/**
 * The store's referral offers (offering "Referral Offer"), through exactly one of the callbacks.
 */
class GetPlaystoreOffersForReferralsUseCase {
    operator fun invoke(
        context: Context,
        onError: (GetOffersFromPlaystoreError) -> Unit,
        onOffers: (List<BillingProduct>) -> Unit,
    ) = Purchases.sharedInstance.getOfferings(GetPlaystoreOffersForReferralsCallback(context, onError, onOffers))
}
