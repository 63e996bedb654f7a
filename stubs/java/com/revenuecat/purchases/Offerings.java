// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases;

import java.util.Map;

/**
 * All offerings, by identifier. The stand-in never delivers any (getOfferings reports an error).
 */
public class Offerings {

    private final Map<String, Offering> all;

    Offerings(Map<String, Offering> all) {
        this.all = all;
    }

    /** Null when there is no offering with this identifier. */
    public Offering getOffering(String identifier) {
        return all.get(identifier);
    }

    public Map<String, Offering> getAll() {
        return all;
    }
}
