// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases.models;

import java.util.List;

/**
 * A completed purchase. The stand-in completes one only when a test asks it to.
 */
public class StoreTransaction {

    private final List<String> productIds;

    public StoreTransaction(List<String> productIds) {
        this.productIds = productIds;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    /** The store's token of this purchase. */
    public String getPurchaseToken() {
        return "stand-in-token-" + productIds.get(0);
    }

    /** The store's order id; the stand-in's purchases have none. */
    public String getOrderId() {
        return null;
    }

    /** Older name for getProductIds(). */
    public List<String> getSkus() {
        return productIds;
    }
}
