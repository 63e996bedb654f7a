// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases;

/**
 * Older form of CustomerInfo; the app reads nothing from it.
 */
public class PurchaserInfo {

    PurchaserInfo() {
    }
}
