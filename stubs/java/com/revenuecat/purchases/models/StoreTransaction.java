// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases.models;

import java.util.List;

/**
 * A completed purchase. The stand-in never completes a purchase, so it never makes one.
 */
public class StoreTransaction {

    private final List<String> productIds;

    StoreTransaction(List<String> productIds) {
        this.productIds = productIds;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    /** Older name for getProductIds(). */
    public List<String> getSkus() {
        return productIds;
    }
}
