// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases;

/**
 * Kind of store product; the app only names in-app products.
 */
public enum ProductType {
    INAPP
}
