/*
 * Creating an instance starts connecting at once, and the listener's onBillingClientSetupFinished
 * marks the end of that setup; purchase and consume calls go through the same client afterwards. A
 * purchase runs in two steps: initiatePurchaseFlow looks up the product, the store screen opens,
 * and the finished purchases come back through the listener set on the client. consumeAsync then
 * takes a purchase's token and reports the store's answer.
 */
package com.ralmelor.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.Collections;
import java.util.List;

/**
 * Google Play in-app purchases of one screen: connects on creation, buys a product by its id and
 * consumes a bought purchase, reporting each step to its listener on the main thread.
 */
public class BillingManager {

    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onPurchasesUpdated(List<Purchase> purchases);

        void onConsumeFinished(String token, int result);
    }

    private final Activity activity;
    private final BillingUpdatesListener listener;
    private final BillingClient billingClient;

    public BillingManager(Activity activity, BillingUpdatesListener listener) {
        this.activity = activity;
        this.listener = listener;
        billingClient = BillingClient.newBuilder(activity)
                .setListener((result, purchases) -> {
                    // Only purchases the store reports as done are handed on.
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null)
                        listener.onPurchasesUpdated(purchases);
                })
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Called whatever the response code, so it marks the end of setup rather than a
                // working connection.
                listener.onBillingClientSetupFinished();
            }

            // Nothing is done on disconnection and the listener is not told.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /** Opens the store's purchase of the product skuId of type skuType ("inapp"). */
    public void initiatePurchaseFlow(String skuId, String skuType) {
        // The product details are fetched first because launchBillingFlow takes SkuDetails, not a
        // product id.
        billingClient.querySkuDetailsAsync(
                com.android.billingclient.api.SkuDetailsParams.newBuilder()
                        .setSkusList(Collections.singletonList(skuId)).setType(skuType).build(),
                (result, details) -> {
                    // A failed lookup or missing details ends here without any call to the
                    // listener.
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details == null)
                        return;
                    for (SkuDetails d : details)
                        if (d.getSku().equals(skuId))
                            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(d).build());
                });
    }

    public void consumeAsync(String purchaseToken) {
        // The listener receives the token and the raw response code, for example
        // BillingResponseCode.OK on success.
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(),
                (result, token) -> listener.onConsumeFinished(token, result.getResponseCode()));
    }
}
