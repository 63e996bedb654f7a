// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases;

import android.content.Context;

/**
 * Settings for Purchases.configure; the stand-in needs none of them.
 */
public class PurchasesConfiguration {

    private PurchasesConfiguration() {
    }

    public static class Builder {

        public Builder(Context context, String apiKey) {
        }

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration();
        }
    }
}
