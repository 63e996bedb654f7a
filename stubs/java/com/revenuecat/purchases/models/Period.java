// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases.models;

/**
 * A billing period, as an ISO 8601 duration such as "P1M".
 */
public class Period {

    private final String iso8601;

    Period(String iso8601) {
        this.iso8601 = iso8601;
    }

    public String getIso8601() {
        return iso8601;
    }
}
