// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases;

import java.util.Set;

/**
 * What the customer has bought. The stand-in's customer never has an active subscription.
 */
public class CustomerInfo {

    private final Set<String> activeSubscriptions;

    CustomerInfo(Set<String> activeSubscriptions) {
        this.activeSubscriptions = activeSubscriptions;
    }

    public Set<String> getActiveSubscriptions() {
        return activeSubscriptions;
    }
}
