// Stand-in for Google Play Billing (com.android.billingclient.api): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.android.billingclient.api;

/**
 * What a purchase flow is for: one product.
 */
public class BillingFlowParams {

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
