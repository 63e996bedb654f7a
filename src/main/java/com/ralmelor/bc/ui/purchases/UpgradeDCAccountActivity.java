/*
 * Sells one one-time in-app product through Google Play Billing and records it on the user's
 * server account. onCreate builds a BillingClient with this activity as the purchase listener,
 * connects behind a wait dialog, queries the product's details and reveals the subscribe button
 * only when those details arrive. Clicking the button launches the billing flow, and Play then
 * calls onPurchasesUpdated, which passes each matching purchase to savePurchaseOnUser. That method
 * asks the server to record the extension unless the user already has it, then consumes the
 * purchase through completePurchase and closes the screen, after a success alert in the server
 * case.
 */
package com.ralmelor.bc.ui.purchases;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeDCAccountActivity extends BCActivity implements PurchasesUpdatedListener {

    /**
     * The only product ID queried, and the only SKU accepted in onPurchasesUpdated.
     */
    private static final String SKU_DAILYCONNECT_IN_APP_PURCHASE = "com.ralmelor.dc.ext";
    private BillingClient billingClient;
    /**
     * Stays null until the details query returns a product; the subscribe button stays hidden
     * while it is null, so the click handler only runs once it has been loaded.
     */
    SkuDetails skuExtension;

    private ProgressDialog waitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_dc_upgradeaccount);

        findViewById(R.id.upgradeAccountButtonCancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Instantiate BillingClient
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();

        // Connect to BillingClient
        waitDialog = ProgressDialog.show(this, "", BCUtils.getLabel(R.string.pleaseWait), true);

        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                BCUtils.log(Level.INFO, "onBillingSetupFinished: " + (billingResult.getResponseCode()));
                // The dialog is dismissed whatever the setup result, so a failed connection does
                // not leave it on screen.
                waitDialog.dismiss();
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    BCUtils.showError(UpgradeDCAccountActivity.this, billingResult.getDebugMessage());
                } else {
                    List<String> skuList = new ArrayList<>();
                    skuList.add(SKU_DAILYCONNECT_IN_APP_PURCHASE);
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    // INAPP queries a one-time product, not a subscription.
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            // Only the first entry is used; a null or empty list leaves
                            // skuExtension null and the button hidden.
                            skuExtension = (skuDetailsList != null && skuDetailsList.size() > 0 ?
                                    skuDetailsList.get(0) : null);
                            BCUtils.log(Level.INFO, "onSkuDetailsResponse: " + (skuExtension == null ? "(null)" : skuExtension.getSku()));
                            if (skuExtension != null) {
                                findViewById(R.id.upgradeAccountButtonSubscribe).setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                BCUtils.log(Level.INFO, "onBillingServiceDisconnected");
                waitDialog.dismiss();
            }
        });

        findViewById(R.id.upgradeAccountButtonSubscribe).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuExtension).build();
                BillingResult br = billingClient.launchBillingFlow(UpgradeDCAccountActivity.this, purchaseParams);
                BCUtils.log(Level.INFO, "launchBillingFlow: " + br.getResponseCode());
            }
        });
    }

    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        BCUtils.log(Level.INFO, "onPurchasesUpdated: " + (billingResult.getResponseCode()));

        // Only an OK result with a non-null list is processed, and purchases of other SKUs are
        // ignored. USER_CANCELED shows nothing, while any other code shows a generic error.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                String sku = purchase.getSku();
                if (sku.equals(SKU_DAILYCONNECT_IN_APP_PURCHASE)) {
                    savePurchaseOnUser(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // do nothing
        } else {
            // Handle any other error codes.
            BCUtils.showError(UpgradeDCAccountActivity.this, R.string.UpgradeAccountSubscribeErrorText);
        }
    }

    /**
     * Consuming the purchase token finishes the one-time purchase on Play's side, so the product
     * can be bought again.
     */
    public void completePurchase(Purchase purchase) {
        BCUtils.log(Level.INFO, "completePurchase");

        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                int responseCode = billingResult.getResponseCode();
            }
        });
    }

    public void savePurchaseOnUser(final Purchase purchase) {
        BCUtils.log(Level.INFO, "savePurchaseOnUser");

        // The server-side flag decides the path: if the user has no extension yet, the server is
        // asked to record it; otherwise the purchase is just consumed and the screen closes.
        if (!BCUser.getActiveUser().hasPurchasedExtension()) {

            BCConnectAsynchResult resultHandler = new BCConnectAsynchResult() {
                @Override
                public void redirectToLogin() {
                    Intent i = new Intent(UpgradeDCAccountActivity.this, LoginActivity.class);
                    startActivity(i);
                }

                @Override
                public void onSuccess(JSONObject result) throws JSONException {
                    // The returned user is saved before consuming, so the purchase is consumed
                    // only after the server has accepted it.
                    BCUser.setAndSaveActiveUser(result);
                    if (purchase != null) {
                        completePurchase(purchase);
                    }
                    BCUtils.showAlert(UpgradeDCAccountActivity.this, BCUtils.getLabel(R.string.UpgradeAccountSubscribeSuccesText), BCUtils.getLabel(R.string.UpgradeAccountSubscribeSuccesTitle), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }

                @Override
                public void onError(String message, int code) {

                }
            };

            // Sends the command with no extra parameters, showing the savingPleaseWait label while
            // it runs.
            BCConnect.asynchCommandRequest(
                    this,
                    R.string.savingPleaseWait,
                    "UserSetInfo&app=exta",
                    resultHandler,
                    null
            );

        } else {
            // purchase already done!
            if (purchase != null) {
                // The purchase is consumed here too, so it does not stay open on Play when the
                // server already knows about the extension.
                completePurchase(purchase);
            }
            finish();
        }
    }
}
