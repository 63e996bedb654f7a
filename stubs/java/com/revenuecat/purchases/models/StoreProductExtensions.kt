// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
// Kotlin because the app uses googleProduct as an extension property.
package com.revenuecat.purchases.models

/**
 * The product as a Google Play product, or null when it is not one.
 */
val StoreProduct.googleProduct: GoogleStoreProduct?
    get() = this as? GoogleStoreProduct
