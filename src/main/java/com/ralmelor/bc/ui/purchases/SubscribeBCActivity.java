/*
 * Shows a two-plan subscription screen and buys the monthly package of the chosen plan through the
 * RevenueCat Purchases SDK. onCreate reads a trial flag from the launch URI, wires the buttons,
 * identifies the active user with RevenueCat and then fetches offerings. When the offerings
 * arrive, the subscribe button is enabled and recalcSubscriptionDisplay fills in prices. onClick
 * flips isFamilySubscription and redraws the screen. The static purchase method first makes the
 * RevenueCat app user ID match the active user, re-running itself after identify, then buys the
 * package and records the plan on the server with a "UserSetInfo" command unless the user already
 * holds that plan.
 */
package com.ralmelor.bc.ui.purchases;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.thirdpartyservices.Firebase;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.widgets.SegmentedButtonView;

import java.util.HashMap;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeBCActivity extends BCActivity implements View.OnClickListener {

    /**
     * Substituted for %NUMBER% in the trial title and button label; it is kept as a string because
     * it is only ever used in text replacement.
     */
    public static String TRIAL_NR_OF_DAYS = "7";
    /**
     * True only when the launch URI has trial=1; it selects the "(trial)" offerings and the trial
     * layout.
     */
    public boolean sevenDaysTrial;

    SegmentedButtonView familyButton;
    SegmentedButtonView professionalButton;
    Button subscribeButton;
    /**
     * Starts on the family plan; read by the subscribe click, by recalcSubscriptionDisplay and
     * when choosing which offering to buy.
     */
    public boolean isFamilySubscription = true;

    /**
     * Both offerings stay null until getOfferings reports success, so the price display skips them
     * until then.
     */
    Offering familyOffering;
    Offering professionalOffering;

    /**
     * A field so that the subscribe click and each of its callbacks can reach and dismiss the same
     * dialog.
     */
    private ProgressDialog waitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent startIntent = getIntent();
        // Example: data ending in "?trial=1" gives true, while "trial=0", a missing parameter or
        // an intent without data all give false.
        Uri uri = startIntent != null ? startIntent.getData() : null;
        String showTrialStr = uri == null ? null : uri.getQueryParameter("trial");
        sevenDaysTrial = showTrialStr != null && showTrialStr.equals("1");

        setContentView(R.layout.purchase_bc_subscribe);

        subscribeButton = findViewById(R.id.upgradeAccountButtonSubscribe);
        // Stays disabled until getOfferings succeeds, because that is the only place
        // familyOffering and professionalOffering, which the click handler reads, are assigned.
        subscribeButton.setEnabled(false);
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                waitDialog = ProgressDialog.show(SubscribeBCActivity.this, "", BCUtils.getLabel(R.string.pleaseWait), true);

                // Only the monthly package of the selected plan's offering is bought.
                Offering offeringToPurchase = isFamilySubscription ? familyOffering : professionalOffering;
                purchase(SubscribeBCActivity.this, offeringToPurchase.getMonthly(), new BCConnectAsynchResult() {
                    @Override
                    public void redirectToLogin() {
                        if (waitDialog.isShowing()) {
                            waitDialog.dismiss();
                        }
                        Intent i = new Intent(SubscribeBCActivity.this, LoginActivity.class);
                        startActivity(i);
                    }

                    @Override
                    public void onSuccess(JSONObject result) throws JSONException {
                        if (waitDialog.isShowing()) {
                            waitDialog.dismiss();
                        }
                        // purchase passes null when the user already has this plan, so the saved
                        // user is kept as it is.
                        if (result != null) {
                            BCUser.setAndSaveActiveUser(result);
                        }
                        finish();
                    }

                    @Override
                    public void onError(String message, int code) {
                        if (waitDialog.isShowing()) {
                            waitDialog.dismiss();
                        }
                        BCUtils.showError(SubscribeBCActivity.this, message);
                    }
                });
            }
        });
        // The price placeholder is emptied for now; recalcSubscriptionDisplay puts in the real
        // price once offerings load, and in trial mode the label is replaced just below.
        subscribeButton.setText(BCUtils.getLabel(R.string.Subscribe_Button).replace("%PRICE%", ""));

        familyButton = findViewById(R.id.familyButton);
        familyButton.setMainText(BCUtils.getLabel(R.string.Family));
        familyButton.setOnClickListener(this);
        professionalButton = findViewById(R.id.professionalButton);
        professionalButton.setMainText(BCUtils.getLabel(R.string.Professional));
        professionalButton.setOnClickListener(this);

        familyButton.setSelected(isFamilySubscription);
        professionalButton.setSelected(!isFamilySubscription);

        // Trial mode shows the free-trial title and the price1 line, which later carries the price
        // after the trial, and relabels the button. The button then keeps this label because the
        // non-trial branches of recalcSubscriptionDisplay are skipped.
        if (sevenDaysTrial) {
            TextView freeTrialTitle = findViewById(R.id.FreeTrialTitle);
            freeTrialTitle.setVisibility(View.VISIBLE);
            freeTrialTitle.setText(BCUtils.getLabel(R.string.Get_your_first_7_days_free).replace("%NUMBER%", TRIAL_NR_OF_DAYS));
            findViewById(R.id.price1).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.NoCommitmentLabel)).setTextSize(14);
            ((TextView) findViewById(R.id.NoCommitmentLabel)).setTypeface(null, Typeface.NORMAL);
            subscribeButton.setText(BCUtils.getLabel(R.string.Start_free_7_days).replace("%NUMBER%", TRIAL_NR_OF_DAYS));
        }

        ((TextView) findViewById(R.id.subscriptionDesc1)).setText("\u2022 " + BCUtils.getLabel(R.string.Upgrade_BC_Desc1));
        ((TextView) findViewById(R.id.subscriptionDesc2)).setText("\u2022 " + BCUtils.getLabel(R.string.Upgrade_BC_Desc2));
        ((TextView) findViewById(R.id.subscriptionDesc3)).setText("\u2022 " + BCUtils.getLabel(R.string.Upgrade_BC_Desc3));
        ((TextView) findViewById(R.id.subscriptionDesc4)).setText("\u2022 " + BCUtils.getLabel(R.string.Upgrade_BC_Desc4));
        ((TextView) findViewById(R.id.subscriptionDesc5)).setText("\u2022 " + BCUtils.getLabel(R.string.Upgrade_BC_Desc5));

        ((TextView) findViewById(R.id.familyDesc)).setText(BCUtils.getLabel(R.string.Up_to_xx_children).replace("%d", "5"));
        ((TextView) findViewById(R.id.professionalDesc)).setText(BCUtils.getLabel(R.string.Up_to_xx_children).replace("%d", "15"));

        BCUser user = BCUser.getActiveUser();
        // An early identify so RevenueCat knows this user; its results are only logged, and
        // purchase checks the ID again before buying.
        if (user != null) {
            Purchases.getSharedInstance().identify(String.valueOf(user.userId), new ReceivePurchaserInfoListener() {
                @Override
                public void onReceived(PurchaserInfo purchaserInfo) {
                    BCUtils.log(Level.INFO, "Purchases.identify.onReceived");
                }

                @Override
                public void onError(PurchasesError error) {
                    BCUtils.log(Level.INFO, "Purchases.identify.onError");
                }
            });
        }

        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
            @Override
            public void onReceived(Offerings offerings) {
                BCUtils.log(Level.INFO, "Purchases.getOfferings.onReceived: ");
                // The offering identifier depends on the trial flag, so trial and non-trial
                // screens buy different offerings.
                familyOffering = offerings.getOffering(sevenDaysTrial ? "Premium Family (trial)" : "Premium Family");
                professionalOffering = offerings.getOffering(sevenDaysTrial ? "Premium Professional (trial)" : "Premium Professional");
                subscribeButton.setEnabled(true);
                recalcSubscriptionDisplay();
            }

            @Override
            public void onError(PurchasesError error) {
                BCUtils.log(Level.INFO, "Purchases.getOfferings.onError");
                BCUtils.showError(SubscribeBCActivity.this, error.getMessage());
                // Still refreshes, so the plan buttons and description visibility are right, but
                // no price is shown because both offerings are still null.
                recalcSubscriptionDisplay();
            }
        });
    }

    /**
     * Syncs the segmented buttons with isFamilySubscription, shows subscriptionDesc5 only for the
     * professional plan, and shows the selected plan's monthly original price. In trial mode the
     * price goes into the price1 line; otherwise it goes into the button label. If the selected
     * offering is not loaded, only visibility is set.
     */
    public void recalcSubscriptionDisplay() {

        familyButton.setSelected(isFamilySubscription);
        professionalButton.setSelected(!isFamilySubscription);

        // INVISIBLE rather than GONE keeps the line's space, so the layout does not shift when the
        // plan is switched.
        findViewById(R.id.subscriptionDesc5).setVisibility(isFamilySubscription ? View.INVISIBLE : View.VISIBLE);

        if (isFamilySubscription && familyOffering != null) {
            subscribeButton.setVisibility(View.VISIBLE);
            String priceStr = familyOffering.getMonthly().getProduct().getOriginalPrice();
            if (sevenDaysTrial) {
                ((TextView) findViewById(R.id.price1)).setText(BCUtils.getLabel(R.string.Upgrade_BC_PriceAfterTrial).replace("%PRICE%", priceStr));
            } else {
                subscribeButton.setText(BCUtils.getLabel(R.string.Subscribe_Button).replace("%PRICE%", priceStr));
            }
        } else if (!isFamilySubscription && professionalOffering != null) {
            subscribeButton.setVisibility(View.VISIBLE);
            String priceStr = professionalOffering.getMonthly().getProduct().getOriginalPrice();
            if (sevenDaysTrial) {
                ((TextView) findViewById(R.id.price1)).setText(BCUtils.getLabel(R.string.Upgrade_BC_PriceAfterTrial).replace("%PRICE%", priceStr));
            } else {
                subscribeButton.setText(BCUtils.getLabel(R.string.Subscribe_Button).replace("%PRICE%", priceStr));
            }
        } else {
            subscribeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles only the two plan buttons; clicks from any other view id fall through and change
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.familyButton:
                isFamilySubscription = true;
                recalcSubscriptionDisplay();
                break;
            case R.id.professionalButton:
                isFamilySubscription = false;
                recalcSubscriptionDisplay();
                break;
        }
    }


    /**
     * Needs an active BCUser, since its userId is read straight away. resultHandler may be null,
     * and every callback checks it before use.
     */
    public static void purchase(Activity activity, com.revenuecat.purchases.Package packageToBuy, BCConnectAsynchResult resultHandler) {
        // First make sure we are identified
        String revCatUserId = Purchases.getSharedInstance().getAppUserID();
        String bcUserId = String.valueOf(BCUser.getActiveUser().userId);
        // The IDs are compared ignoring case, and a null RevenueCat ID counts as a mismatch. After
        // identify succeeds the method calls itself, so the check runs again before any purchase
        // is made.
        if (revCatUserId == null || !revCatUserId.equalsIgnoreCase(bcUserId)) {
            // Not identified correctly - let's identify and rerun purchase() method

            Purchases.getSharedInstance().identify(bcUserId, new ReceivePurchaserInfoListener() {
                @Override
                public void onReceived(PurchaserInfo purchaserInfo) {
                    BCUtils.log(Level.INFO, "Purchases.identify.onReceived");
                    purchase(activity, packageToBuy, resultHandler);
                }

                @Override
                public void onError(PurchasesError error) {
                    BCUtils.log(Level.INFO, "Purchases.identify.onError");
                    if (resultHandler != null) {
                        // The error code is passed on as the ordinal of the RevenueCat error-code
                        // enum.
                        resultHandler.onError(error.getMessage(), error.getCode().ordinal());
                    }
                }
            });
            return;
        }

        Purchases.getSharedInstance().purchasePackage(activity, packageToBuy, new MakePurchaseListener() {
            @Override
            public void onCompleted(Purchase purchase, PurchaserInfo purchaserInfo) {
                // Any SKU containing "family" maps to plan code "PF" and all others to "PP"; for
                // example, a SKU such as "x.family.monthly" gives "PF".
                String pf = purchase.getSku().contains("family") ? "PF" : "PP";
                String existingUserSub = BCUser.getActiveUser().getSub();
                // If the user's stored sub already equals the plan code, no server call is made
                // and onSuccess(null) tells the caller to keep the current user.
                if (pf.equalsIgnoreCase(existingUserSub)) {
                    // purchase already done!
                    if (resultHandler != null) {
                        try {
                            resultHandler.onSuccess(null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Update user with BC-subscription
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The plan code and subSc "1" are sent as the UserSetInfo parameters, and the
                    // caller's resultHandler is passed on to that request.
                    map.put("sub", pf);
                    map.put("subSc", "1");
                    BCConnect.asynchCommandRequest(activity, R.string.pleaseWait, "UserSetInfo", resultHandler, map);
                }
            }

            @Override
            public void onError(PurchasesError error, boolean userCancelled) {
                // Cancellation is not told apart from failure; both reach resultHandler.onError.
                if (resultHandler != null) {
                    resultHandler.onError(error.getMessage(), error.getCode().ordinal());
                }
            }
        });
    }

    /** Reports a completed purchase of sku to Firebase Analytics. */
    public static void sendEventToFirebase(String sku) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, sku);
        Firebase.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.PURCHASE, params);
    }
}
