// Stand-in for Google Play Billing (com.android.billingclient.api): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.android.billingclient.api;

/**
 * Details of a product the store offers (the stand-in offers every product asked for).
 */
public class SkuDetails {

    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
