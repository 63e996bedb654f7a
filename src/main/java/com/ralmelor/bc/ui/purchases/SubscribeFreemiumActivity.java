/*
 * Shows a subscription screen where the user picks a tier (family or professional) and a billing
 * period (monthly, six months or annual), with prices taken from RevenueCat offerings. onCreate
 * reads a "trial" query parameter from the launching intent's data URI; it chooses which offerings
 * are fetched and makes closing show an alert instead of finishing. The selection lives in
 * isFamilySubscription and subscriptionType: click handlers change it and redraw, and getPackage
 * turns it into the package to buy. A purchase first makes the RevenueCat user id match the active
 * user's id, then buys, then reports the resulting sub code to the server with a UserSetInfo
 * command. Guests go through account creation first, and the purchase resumes when that screen
 * returns a non-guest user.
 */
package com.ralmelor.bc.ui.purchases;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.LogInCallback;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.StoreTransaction;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.login.CreateAccountActivity;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.ui.screens.createaccount.CreateOrUpgradeAccountViaQRCodeButtonKt;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.widgets.SegmentedButtonView;
import com.ralmelor.widgets.SubscribeButtonView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeFreemiumActivity extends BCActivity implements View.OnClickListener {

    /**
     * Period codes stored in subscriptionType. getFamilyPackage and getProfessionalPackage send
     * any value other than SIXMONTHS or ANNUAL to the monthly package.
     */
    private static final int MONTHLY = 0;
    private static final int SIXMONTHS = 1;
    private static final int ANNUAL = 2;

    private BCUser user;
    private ProgressDialog waitDialog;

    /**
     * Current tier and period. The defaults, family and six months, are what the first setSelected
     * calls and rebuildSubscriptionButtons show before the user taps anything.
     */
    public boolean isFamilySubscription = true;
    public int subscriptionType = SIXMONTHS;

    private SubscribeButtonView monthlyButton;
    private SubscribeButtonView sixMonthsButton;
    private SubscribeButtonView annualButton;
    private SegmentedButtonView familyButton;
    private SegmentedButtonView professionalButton;
    private ImageButton closeButton;

    private Button subscribeAllPlansButton;

    /**
     * Set once in onCreate. It picks the "(trial)" offerings and makes closeWithTrial show the
     * alert view instead of finishing.
     */
    private boolean sevenDaysTrial   = false;
    private ScrollView alertView;
    private TextView accessMessageTextView;
    private TextView day7TextView;

    /**
     * Both stay null until getOfferings succeeds; recalcSubscriptionDisplay draws no prices for a
     * tier whose offering is still null.
     */
    private Offering familyOffering;
    private Offering professionalOffering;

    /**
     * Registered in onCreate because registerForActivityResult has to be called before the
     * activity reaches the started state.
     */
    private ActivityResultLauncher<Void> createAccountAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.user       = BCUser.getActiveUser();
        setContentView(R.layout.purchase_bc_freemium);
        alertView = (ScrollView)findViewById(R.id.alert);

        // Trial mode is on only when the URI carries trial=1. A missing intent, URI or parameter,
        // or any other value, leaves it off.
        Intent i = getIntent();
        Uri uri  = null;
        if (i != null) {
            uri = i.getData();
        }
        String trial = null;
        if (uri != null) {
            trial = uri.getQueryParameter("trial");
        }
        this.sevenDaysTrial  = (trial != null) && trial.equals("1");

        CreateOrUpgradeAccountViaQRCodeButtonKt.prepareViewUpgradeAccountFromQrCode(this, R.id.upgrade_account_with_qr_code_section_free_trial_timeline);

        // sendEndOfTrial sends nothing if the user already has a trial end date.
        if (this.sevenDaysTrial) {
            sendEndOfTrial();
        }

        // The subscribe button goes through checkCanSubscribe, so guests create an account before
        // any purchase starts.
        subscribeAllPlansButton = (Button)findViewById(R.id.allPlanSubscribeButton);
        subscribeAllPlansButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                checkCanSubscribe();
            }
        });
        monthlyButton = (SubscribeButtonView)findViewById(R.id.monthlyButton);
        // Period buttons only record the chosen period and redraw; the tier choice is kept.
        monthlyButton.setOnClickListener((View v) -> {
            subscriptionType = MONTHLY;
            rebuildSubscriptionButtons();
        });
        sixMonthsButton = (SubscribeButtonView)findViewById(R.id.sixMonthsButton);
        sixMonthsButton.setOnClickListener((View v) -> {
            subscriptionType = SIXMONTHS ;
            rebuildSubscriptionButtons();
        });
        annualButton = (SubscribeButtonView)findViewById(R.id.annualButton);
        annualButton.setOnClickListener((View v) -> {
            subscriptionType = ANNUAL;
            rebuildSubscriptionButtons();
        });


        familyButton = (SegmentedButtonView)findViewById(R.id.familyButton);
        String productLabel = BCUtils.getLabel(R.string.Family);
        familyButton.setMainText(productLabel);
        familyButton.setOnClickListener(this);

        professionalButton = (SegmentedButtonView)findViewById(R.id.professionalButton);
        productLabel = BCUtils.getLabel(R.string.Professional);
        professionalButton.setMainText(productLabel);
        professionalButton.setOnClickListener(this);

        familyButton.setSelected(isFamilySubscription);
        professionalButton.setSelected(!isFamilySubscription);

        TextView familyDesc = findViewById(R.id.familyDesc);
        productLabel = BCUtils.getLabel(R.string.Up_to_xx_children);
        // The label's "%d" placeholder is filled by plain text replacement, not by String.format.
        familyDesc.setText(productLabel.replace("%d", "5")); //"Up to 5 children"

        TextView professionalDesc = findViewById(R.id.professionalDesc);
        productLabel = BCUtils.getLabel(R.string.Up_to_xx_children);
        professionalDesc.setText(productLabel.replace("%d", "15")); //"Up to 15 children"

        // Links the RevenueCat customer to this user id. The result is only logged; purchase()
        // checks the id again before buying, so a failure here does not block a later purchase.
        if (this.user != null) {
            Purchases.getSharedInstance().logIn(String.valueOf(this.user.userId), new LogInCallback() {
                @Override
                public void onReceived(CustomerInfo customerInfo, boolean created) {
                    BCUtils.log(Level.INFO, "Purchases.identify.onReceived");
                }

                @Override
                public void onError(PurchasesError error) {
                    BCUtils.log(Level.INFO, "Purchases.identify.onError");
                }
            });
        }
        // On success the two offerings are looked up by identifier (the trial variants in trial
        // mode) and the prices are redrawn. On failure the screen closes through closeWithTrial,
        // so trial users see the alert instead.
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(Offerings offerings) {
                BCUtils.log(Level.INFO,"Purchases.getOfferings.onReceived: ");
                // Handle offerings
                familyOffering = offerings.getOffering(sevenDaysTrial ? "Premium Family (trial)" : "Premium Family");
                professionalOffering = offerings.getOffering(sevenDaysTrial ? "Premium Professional (trial)" : "Premium Professional");

                recalcSubscriptionDisplay();
            }

            @Override
            public void onError(PurchasesError error) {
                BCUtils.log(Level.INFO, "Purchases.getOfferings.onError");
                SubscribeFreemiumActivity.this.closeWithTrial();
            }
        });

        // Runs before the offerings arrive, so at first only the selection state is shown; prices
        // appear when the getOfferings callback redraws.
        rebuildSubscriptionButtons();

        closeButton = (ImageButton)findViewById(R.id.allPlansBackButton);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SubscribeFreemiumActivity.this.closeWithTrial();
            }
        });

        // Outside trial mode the seven-day trial section is hidden and the subscribe button gets
        // the plain premium label.
        if (!this.sevenDaysTrial) {
            View sevenDayTrial = findViewById(R.id.sevenDayTrial);
            sevenDayTrial.setVisibility(View.GONE);

            subscribeAllPlansButton.setText(BCUtils.getLabel(R.string.subscribe_premium_access));
        }

        // The contract takes no input and returns nothing. Because parseResult ignores the result
        // code, the callback runs whenever the account screen returns. It re-reads the active
        // user, since account creation can replace it, and starts the purchase only if the user is
        // no longer a guest.
        createAccountAction = registerForActivityResult(new ActivityResultContract<Void, Void>() {
            @Override
            public Intent createIntent(Context context, Void input) {
                Intent intent = new Intent(SubscribeFreemiumActivity.this, CreateAccountActivity.class);
                return intent;
            }

            @Override
            public Void parseResult(int resultCode, Intent intent) {
                return null;
            }
        }, (result) -> {
            user = BCUser.getActiveUser();
            if (!user.isGuest()) {
                purchaseProduct(getPackage());
            }
        });

    }

    /**
     * In trial mode, closing shows the alert, whose continue button finishes the activity.
     * Otherwise the activity finishes at once.
     */
    public void closeWithTrial() {
        if (this.sevenDaysTrial) {
            viewAlert();
        }
        else {
            doClose();
        }
    }

    public void doClose() {
        finish();
    }

    /**
     * Hides the plan list and title, wires the continue button to doClose, and shows the alert in
     * their place.
     */
    public void viewAlert() {
        View allPlanContent = findViewById(R.id.allPlanContent);
        allPlanContent.setVisibility(View.GONE);

        View allPlansTitle = findViewById(R.id.allPlansTitle);
        allPlansTitle.setVisibility(View.GONE);

        View continueButton = findViewById(R.id.continueButton);
        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SubscribeFreemiumActivity.this.doClose();
            }
        });

        alertView.setVisibility(View.VISIBLE);
    }

    /**
     * Syncs the tier buttons, then fills all three period buttons from the selected tier's
     * offering. The monthly package is passed as the baseline for the savings label. Nothing is
     * redrawn while that tier's offering is null.
     */
    public void recalcSubscriptionDisplay() {
        familyButton.setSelected(isFamilySubscription);
        professionalButton.setSelected(!isFamilySubscription);

        if (isFamilySubscription && familyOffering != null) {

            updateButton(monthlyButton, familyOffering.getMonthly(), 1, familyOffering.getMonthly());
            updateButton(sixMonthsButton, familyOffering.getSixMonth(), 6, familyOffering.getMonthly());
            updateButton(annualButton, familyOffering.getAnnual(), 12, familyOffering.getMonthly());

        } else if (!isFamilySubscription && professionalOffering != null) {
            updateButton(monthlyButton, professionalOffering.getMonthly(), 1, professionalOffering.getMonthly());
            updateButton(sixMonthsButton, professionalOffering.getSixMonth(), 6, professionalOffering.getMonthly());
            updateButton(annualButton, professionalOffering.getAnnual(), 12, professionalOffering.getMonthly());
        }
    }

    /**
     * Sets one button's full price, per-month price and savings label. The per-month price falls
     * back to the full formatted price if the calculation throws.
     */
    public void updateButton(SubscribeButtonView button, Package productPackage, int durationInMonth, Package monthlyPackage) {
        Currency currency = Currency.getInstance(productPackage.getProduct().getPrice().getCurrencyCode());
        String price = productPackage.getProduct().getPrice().getFormatted();

        String savePercentLabel = null;
        if (monthlyPackage != null) {
            // Both amounts are cut to hundredths by integer division of micros by 10000. Example:
            // annual 59990000 micros gives 5999, monthly 9990000 gives 999, and 999 * 12 = 11988.
            // 1 - 5999/11988 is about 0.49958, times 100 rounds to 50. For the monthly button
            // itself the result is 0.
            long percentAmount = Math.round((1.0 - (productPackage.getProduct().getPrice().getAmountMicros() / 10000) / ((float)(monthlyPackage.getProduct().getPrice().getAmountMicros() / 10000) * durationInMonth)) * 100);
            savePercentLabel = String.format(BCUtils.getLabel(R.string.BC_Save_x_percent), percentAmount);
        }
        String pricePerMonthLabel;
        try {
            // The price in micros is divided by the months to 2 decimals (HALF_DOWN), scaled to
            // currency units, then cut down to the currency's usual decimals. Example: 59990000 /
            // 12 = 4999166.67, divided by 1000000 is 4.99916667, and truncating to 2 digits gives
            // 4.99.
            BigDecimal preciseMonthlyAmount = new BigDecimal(productPackage.getProduct().getPrice().getAmountMicros())
                    .divide(new BigDecimal(durationInMonth), 2, RoundingMode.HALF_DOWN)
                    .divide(new BigDecimal(1000000))
                    .setScale(currency.getDefaultFractionDigits(), RoundingMode.DOWN);
            // Uses the device's default locale for the layout, but the price's own currency for
            // the symbol.
            NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
            numberFormat.setCurrency(currency);
            pricePerMonthLabel = String.format("%s/%s", numberFormat.format(preciseMonthlyAmount), BCUtils.getLabel(R.string.month));
        } catch (Exception e) {
            pricePerMonthLabel = productPackage.getProduct().getPrice().getFormatted();
        }

        button.setPackage(durationInMonth, pricePerMonthLabel, savePercentLabel, price);
    }

    @Override
    public void onClick(View view) {
        // Handles only the two tier buttons, which use this activity as their listener; the period
        // buttons have their own lambdas.
        switch (view.getId()) {
            case R.id.familyButton:
                isFamilySubscription = true;
                recalcSubscriptionDisplay();
                break;

            case R.id.professionalButton:
                isFamilySubscription = false;
                recalcSubscriptionDisplay();
                break;
            default:
                break;
        }
    }

    /**
     * Guests are sent to account creation, and the createAccountAction callback continues the
     * purchase after it. Signed-in users buy the selected package at once.
     */
    private void checkCanSubscribe () {
        if (this.user.isGuest()) {
            createAccountAction.launch(null);
        } else {
            purchaseProduct(getPackage());
        }
    }

    /**
     * Shows a modal wait dialog, and each callback dismisses it. A server reply is saved as the
     * active user and the screen closes. A null reply, sent when the user already held the
     * purchased sub, only dismisses the dialog and the screen stays open.
     */
    public void purchaseProduct(Package productPackage) {
        this.waitDialog = ProgressDialog.show(this, "", BCUtils.getLabel(R.string.pleaseWait), true);

        this.purchase(this, productPackage, new BCConnectAsynchResult() {

            @Override
            public void redirectToLogin() {
                if ((waitDialog != null) && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                Intent i = new Intent(SubscribeFreemiumActivity.this, LoginActivity.class);
                startActivity(i);
            }

            @Override
            public void onSuccess(JSONObject params) throws JSONException {
                if ((waitDialog != null) && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                if (params != null) {
                    BCUser.setAndSaveActiveUser(params);

                    SubscribeFreemiumActivity.this.doClose();
                }
            }

            @Override
            public void onError(String error, int errorCode) {
                if ((waitDialog != null) && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                BCUtils.showError(SubscribeFreemiumActivity.this, error);
            }
        });
    }

    /**
     * If RevenueCat's app user id is missing or differs, ignoring case, from this user's id, it
     * logs in and calls itself again once the login succeeds. A failed login goes to
     * resultHandler.onError with the error code's ordinal.
     */
    public void purchase(Activity activity, Package productPackage, final BCConnectAsynchResult resultHandler) {

        String revenueCatId = Purchases.getSharedInstance().getAppUserID();
        String bcId = String.valueOf(this.user.userId);
        if (revenueCatId == null || !revenueCatId.equalsIgnoreCase(bcId)) {

            // Log in first; the purchase is retried once the login succeeds
            Purchases.getSharedInstance().logIn(bcId, new LogInCallback() {
                @Override
                public void onReceived(CustomerInfo customerInfo, boolean created) {
                    BCUtils.log(Level.INFO, "Purchases.identify.onReceived");
                    purchase(activity, productPackage, resultHandler);
                }

                @Override
                public void onError(PurchasesError error) {
                    BCUtils.log(Level.INFO, "Purchases.identify.onError");
                    if (resultHandler != null) {
                        resultHandler.onError(error.getMessage(), error.getCode().ordinal());
                    }
                }
            });
            return;
        }

        Purchases.getSharedInstance().purchasePackage(activity, productPackage, new PurchaseCallback() {
            @Override
            public void onCompleted(StoreTransaction storeTransaction, CustomerInfo customerInfo) {
                // Builds the sub code from the first product id: "PF" if it contains "family",
                // otherwise "PP". A ".6m" id adds "6" and a ".12m" id adds "12"; monthly gets no
                // suffix. For example, an id with "family" and ".12m" gives "PF12".
                String subFact = storeTransaction.getSkus().get(0).contains("family") ? "PF" : "PP";

                List<String> ids = storeTransaction.getSkus();
                String monthId = ids != null && ids.size() != 0 ? ids.get(0) : null;
                if (monthId != null && monthId.contains(".6m")) {
                    subFact += "6";
                }
                else if (monthId != null && monthId.contains(".12m")) {
                    subFact += "12";
                }
                // Re-reads the active user. If that user already has this sub code (ignoring
                // case), success is reported with null params and no server update is sent.
                SubscribeFreemiumActivity.this.user = BCUser.getActiveUser();
                if (subFact.equalsIgnoreCase(SubscribeFreemiumActivity.this.user.getSub())) {

                    if (resultHandler != null) {
                        try {
                            resultHandler.onSuccess(null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                // Otherwise it sends an analytics event for the product id and a UserSetInfo
                // command with the sub code, subSc "1" and the product id. The server's reply goes
                // to resultHandler.
                SubscribeBCActivity.sendEventToFirebase(monthId);
                HashMap<String, String> params = new HashMap<>();
                params.put("sub",  subFact);
                params.put("subSc", "1");
                params.put("subProduct", productPackage.getProduct().getSku());

                BCConnect.asynchCommandRequest(activity, R.string.pleaseWait, "UserSetInfo", resultHandler, params);
            }

            // A cancelled purchase is not told apart here; it reaches resultHandler.onError like
            // any other failure.
            @Override
            public void onError(PurchasesError error, boolean userCancelled) {
                if (resultHandler != null) {
                    resultHandler.onError(error.getMessage(), error.getCode().ordinal());
                }
            }
        });
    }

    /**
     * Marks only the chosen period's button selected, then redraws the prices for the current
     * tier.
     */
    public void rebuildSubscriptionButtons() {
        monthlyButton.setSelected(subscriptionType == MONTHLY);
        sixMonthsButton.setSelected(subscriptionType == SIXMONTHS);
        annualButton.setSelected(subscriptionType == ANNUAL);
        recalcSubscriptionDisplay();
    }

    /**
     * Reads familyOffering or professionalOffering, so the offerings have to be loaded before this
     * is called.
     */
    public Package getPackage() {
        return isFamilySubscription ? getFamilyPackage() : getProfessionalPackage();

    }

    /**
     * The default branch covers MONTHLY and any other value.
     */
    public Package getFamilyPackage() {
        switch (subscriptionType) {
            case SIXMONTHS:
                return familyOffering.getSixMonth();
            case ANNUAL:
                return familyOffering.getAnnual();
            default:
                return familyOffering.getMonthly();
        }
    }

    public Package getProfessionalPackage() {
        switch (subscriptionType) {
            case SIXMONTHS:
                return professionalOffering.getSixMonth();
            case ANNUAL:
                return professionalOffering.getAnnual();
            default:
                return professionalOffering.getMonthly();
        }
    }

    /**
     * Only for users with no trial end date stored (0). It sets the end to now plus seven days, in
     * milliseconds since the epoch, and sends it with the page marker and show_sub. The server's
     * reply is saved as the active user, and errors are ignored.
     */
    private void sendEndOfTrial() {
        if (user.trialEndDate == 0) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, 7);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("trialEndDate", String.valueOf(c.getTime().getTime()));
            params.put("bc_subscription_page_shown", "bc_subscription_freemium");
            params.put("show_sub", "2");
            BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "UserSetInfo", new BCConnectAsynchResult() {

                @Override
                public void redirectToLogin() {
                    Intent i = new Intent(SubscribeFreemiumActivity.this, LoginActivity.class);
                    startActivity(i);
                }

                @Override
                public void onSuccess(JSONObject params) throws JSONException {
                    BCUser.setAndSaveActiveUser(params);
                }

                @Override
                public void onError(String error, int errorCode) {

                }
            }, params);
        }
    }
}
