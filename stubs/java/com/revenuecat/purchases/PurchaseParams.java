// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases;

import android.app.Activity;

import com.revenuecat.purchases.models.GoogleReplacementMode;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.SubscriptionOption;

/**
 * What to buy: a package, a product or a subscription option, optionally replacing an older
 * product. The stand-in never buys, so it keeps none of it.
 */
public class PurchaseParams {

    public PurchaseParams(Builder builder) {
    }

    public static class Builder {

        public Builder(Activity activity, Package packageToPurchase) {
        }

        public Builder(Activity activity, StoreProduct storeProduct) {
        }

        public Builder(Activity activity, SubscriptionOption subscriptionOption) {
        }

        public Builder oldProductId(String oldProductId) {
            return this;
        }

        public Builder googleReplacementMode(GoogleReplacementMode googleReplacementMode) {
            return this;
        }

        public PurchaseParams build() {
            return new PurchaseParams(this);
        }
    }
}
