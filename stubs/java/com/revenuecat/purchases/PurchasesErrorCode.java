// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases;

/**
 * Kinds of error. The stand-in only ever reports that the store is not available.
 */
public enum PurchasesErrorCode {
    STORE_NOT_AVAILABLE(1, "The store is not available.");

    private final int code;
    private final String description;

    PurchasesErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
