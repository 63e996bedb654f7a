// Stand-in for Google Play Billing (com.android.billingclient.api): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details of a product, read from its JSON description (the app's previews make one through
 * reflection). The billing stand-in never returns any.
 */
public class ProductDetails {

    private final String productId;

    ProductDetails(String json) throws JSONException {
        productId = new JSONObject(json).getString("productId");
    }

    public String getProductId() {
        return productId;
    }
}
