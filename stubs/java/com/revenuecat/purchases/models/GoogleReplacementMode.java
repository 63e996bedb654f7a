// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases.models;

/**
 * How a new subscription replaces the current one.
 */
public enum GoogleReplacementMode {
    WITHOUT_PRORATION
}
