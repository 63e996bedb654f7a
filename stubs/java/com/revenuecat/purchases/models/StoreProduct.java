// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases.models;

/**
 * A product of the store.
 */
public interface StoreProduct {

    /** The product's id within the app (for a subscription, with its base plan). */
    String getId();

    /** The store's product id. */
    String getSku();

    Price getPrice();

    /** The price's display text. */
    String getOriginalPrice();

    /** Null for a product that is not a subscription. */
    SubscriptionOptions getSubscriptionOptions();
}
