// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases;

import android.app.Activity;

import com.revenuecat.purchases.models.GoogleReplacementMode;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.SubscriptionOption;

/**
 * What to buy: a package, a product or a subscription option, optionally replacing an older
 * product. The stand-in keeps only the store product id (of an option, the product it was read
 * from is not known: its id is kept).
 */
public class PurchaseParams {

    final String productId;

    public PurchaseParams(Builder builder) {
        productId = builder.productId;
    }

    public static class Builder {

        private final String productId;

        public Builder(Activity activity, Package packageToPurchase) {
            this(activity, packageToPurchase.getProduct());
        }

        public Builder(Activity activity, StoreProduct storeProduct) {
            productId = storeProduct.getSku();
        }

        public Builder(Activity activity, SubscriptionOption subscriptionOption) {
            productId = subscriptionOption.getId();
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
