// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases.models;

/**
 * One phase of a subscription option: its price per billing period, and how many periods it
 * lasts (null when it recurs until cancelled).
 */
public class PricingPhase {

    private final Period billingPeriod;
    private final Price price;
    private final Integer billingCycleCount;

    PricingPhase(Period billingPeriod, Price price, Integer billingCycleCount) {
        this.billingPeriod = billingPeriod;
        this.price = price;
        this.billingCycleCount = billingCycleCount;
    }

    public Period getBillingPeriod() {
        return billingPeriod;
    }

    public Price getPrice() {
        return price;
    }

    public Integer getBillingCycleCount() {
        return billingCycleCount;
    }
}
