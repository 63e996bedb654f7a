// Stand-in for Google Play Billing (com.android.billingclient.api): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
