package com.ralmelor.bc.business.purchases

/**
 * A gift card sold in the store, worth duration months of subscription.
 */
abstract class GiftCardProduct : BillingProduct() {
    abstract val duration: Int
}
