// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases.models;

import java.util.List;

/**
 * One way to buy a subscription: a base plan (id "basePlanId") or an offer on it (id
 * "basePlanId:offerId"), with its pricing phases in order. The intro phase is the first phase
 * of an option that has more than one.
 */
public class SubscriptionOption {

    private final String id;
    private final List<PricingPhase> pricingPhases;

    SubscriptionOption(String id, List<PricingPhase> pricingPhases) {
        this.id = id;
        this.pricingPhases = pricingPhases;
    }

    public String getId() {
        return id;
    }

    public boolean isBasePlan() {
        return !id.contains(":");
    }

    public List<PricingPhase> getPricingPhases() {
        return pricingPhases;
    }

    /** Null when the option has a single phase. */
    public PricingPhase getIntroPhase() {
        return pricingPhases.size() > 1 ? pricingPhases.get(0) : null;
    }
}
