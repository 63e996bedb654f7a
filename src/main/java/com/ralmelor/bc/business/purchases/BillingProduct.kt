package com.ralmelor.bc.business.purchases

import com.revenuecat.purchases.models.StoreProduct

/**
 * A store product the app offers: its id and the store's details.
 */
abstract class BillingProduct {
    abstract val productId: String
    abstract val details: StoreProduct
}
