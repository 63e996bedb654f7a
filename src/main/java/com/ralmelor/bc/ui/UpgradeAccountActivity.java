/*
 * Sells a one-off in-app extension through a BillingManager whose listener calls back into the
 * activity. A wait dialog stays up until billing setup finishes, and the Subscribe button then
 * starts the purchase flow. A returned extension purchase is consumed and recorded on the server
 * with a UserSetInfo command. On success, onSuccess stores the returned user and closes the screen
 * after an alert. If the active user already owns the extension when the screen resumes, an alert
 * is shown and confirming it leads to closing.
 */
package com.ralmelor.bc.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.billing.BillingManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeAccountActivity extends BCActivity implements BCConnectAsynchResult {

    private ProgressDialog waitDialog;

    private BillingManager mBillingManager;

    private boolean hasFullAcces;

    private static final String SKU_DAILYCONNECT_IN_APP_PURCHASE = "com.ralmelor.dc.ext";
    private static final String TAG = "UpgradeAccountActivity";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.upgradeaccountlayout);

        // The listener is an inner class, so its callbacks reach this activity's methods and its
        // mBillingManager.
        mBillingManager = new BillingManager(this, new UpdateListener());

        findViewById(R.id.upgradeAccountButtonCancel).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.upgradeAccountButtonSubscribe).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // "inapp" requests a one-time product rather than a subscription.
                mBillingManager.initiatePurchaseFlow(SKU_DAILYCONNECT_IN_APP_PURCHASE, "inapp");

            }
        });

        // Only onBillingManagerSetupFinished dismisses this dialog, so the screen waits on billing
        // setup.
        waitDialog = ProgressDialog.show(this, "", BCUtils.getLabel(R.string.pleaseWait), true);

    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, including the return from the purchase flow.
        if (BCUser.getActiveUser().hasPurchasedExtension()) {
            onItemAlreadyPurchased();
        }
    }

    void onBillingManagerSetupFinished() {
        waitDialog.dismiss();
    }



    public void onItemAlreadyPurchased() {
        BCUtils.showAlert(this, BCUtils.getLabel(R.string.UpgradeAccountSubscribeSuccesText),
                BCUtils.getLabel(R.string.UpgradeAccountSubscribeSuccesTitle), new DialogInterface.OnClickListener(){

                public void onClick(DialogInterface dialog, int which) {
                    // Because the user already has the flag, savePurchaseOnUser just finishes
                    // here.
                    savePurchaseOnUser();
                }
            });
    }

    public void savePurchaseOnUser() {
        // The request runs only when the user is not yet flagged. Its outcome arrives at onSuccess
        // or onError, because this activity is passed as the result handler.
        if (!BCUser.getActiveUser().hasPurchasedExtension()) {
            BCConnect.asynchCommandRequest(this, R.string.savingPleaseWait, "UserSetInfo&app=exta", UpgradeAccountActivity.this, null);
        } else {
            finish();
        }
    }

    private class UpdateListener implements BillingManager.BillingUpdatesListener {
        public void onBillingClientSetupFinished() {
            UpgradeAccountActivity.this.onBillingManagerSetupFinished();
        }

        public void onPurchasesUpdated(List<Purchase> purchases) {

            // Only the extension SKU is acted on. Other purchases in the list are ignored.
            for (Purchase purchase : purchases) {
                switch (purchase.getSku()) {
                    case SKU_DAILYCONNECT_IN_APP_PURCHASE:

                        // Consumption finishes asynchronously in onConsumeFinished, and the server
                        // save starts without waiting for it.
                        mBillingManager.consumeAsync(purchase.getPurchaseToken());
                        savePurchaseOnUser();
                        break;
                }
            }

        }

        public void onConsumeFinished(String token, int result) {
            Log.d(TAG, "Consumption finished. Result: " + result);
            // 0 is the billing library's OK response code. Any other code shows an error, although
            // the save request may already be under way.
            if (result == 0) {
                Log.d(TAG, "Consumption successful. Provisioning.");

            } else {

                BCUtils.showError(UpgradeAccountActivity.this, R.string.UpgradeAccountSubscribeErrorText);
            }

            Log.d(TAG, "End consumption flow.");
        }
    }

    @Override
    public void redirectToLogin() {
        // The login screen opens on top of this one without finishing it.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    public void onSuccess(JSONObject result) throws JSONException
    {
        // The server's JSON replaces the stored active user before the success alert is shown.
        BCUser.setAndSaveActiveUser(result);
        BCUtils.showAlert(this, BCUtils.getLabel(R.string.UpgradeAccountSubscribeSuccesText),
                BCUtils.getLabel(R.string.UpgradeAccountSubscribeSuccesTitle), new DialogInterface.OnClickListener(){

                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
    }

    @Override
    public void onError(String errorMessage, int httpCode) {

    }
}
