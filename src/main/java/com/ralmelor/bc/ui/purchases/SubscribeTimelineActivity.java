/*
 * Runs a trial subscription screen that loads two RevenueCat offerings, shows per-month prices and
 * savings for each plan, and buys the chosen package. onCreate wires the buttons, records a
 * seven-day trial end on the server if none is set, and fetches the offerings, whose callback
 * fills the texts and switches to the content panel. Two mutable fields, isFamilySubscription and
 * subscriptionType, are shared by the tier toggles, the duration buttons, the button refresh and
 * getPackage, so they jointly decide which package a purchase uses. A purchase first makes sure
 * the SDK user matches the active app user, then maps the bought SKU to a short subscription code
 * that is sent to the server through UserSetInfo.
 */
package com.ralmelor.bc.ui.purchases;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.ralmelor.bc.app.FirebaseConfig;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeTimelineActivity extends BCActivity implements View.OnClickListener {

    /**
     * Values of subscriptionType; they pick which duration button is selected and which package
     * getFamilyPackage or getProfessionalPackage returns.
     */
    private static final int MONTHLY = 0;
    private static final int SIXMONTHS = 1;
    private static final int ANNUAL = 2;

    public boolean isFamilySubscription = true;
    /**
     * Starts at SIXMONTHS, so the six-month plan is preselected when the screen opens.
     */
    public int subscriptionType = 1;

    private ProgressDialog waitDialog;

    private ScrollView contentView;
    private ScrollView allPlansView;
    private ScrollView alertView;
    private TextView day7TextView;
    private TextView accessMessageTextView;
    private TextView alertMessageTextView;
    private Button subscribeContentButton;
    private Button subscribeAllPlansButton;

    private SegmentedButtonView familyButton;
    private SubscribeButtonView monthlyButton;
    private SubscribeButtonView sixMonthsButton;
    private SubscribeButtonView annualButton;
    private SegmentedButtonView professionalButton;

    /**
     * Both stay null until getOfferings answers, and also when the offering name is not found;
     * recalcSubscriptionDisplay skips the price refresh while the current tier's offering is null.
     */
    private Offering familyOffering;
    private Offering professionalOffering;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_bc_timeline);

        contentView = findViewById(R.id.content);
        allPlansView = findViewById(R.id.allPlans);
        alertView = findViewById(R.id.alert);
        day7TextView = findViewById(R.id.day7TextView);
        accessMessageTextView = findViewById(R.id.accessMessageTextView);
        alertMessageTextView = findViewById(R.id.alertMessage);

        // Sets up the QR code upgrade section inside this layout.
        CreateOrUpgradeAccountViaQRCodeButtonKt.prepareViewUpgradeAccountFromQrCode(this, R.id.upgrade_account_with_qr_code_section_free_trial_timeline);

        // Runs before the offerings request, so the trial end date is sent whatever happens with
        // the store.
        sendEndOfTrial();

        Button viewAllPlansButton = findViewById(R.id.viewAllPlansButton);
        viewAllPlansButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                viewAllPlans();
            }
        });

        ImageButton allPlansBackButton = findViewById(R.id.allPlansBackButton);
        allPlansBackButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                viewContent();
            }
        });

        // The content back button does not finish; it swaps to the alert panel with the trial
        // message, and closing happens from there through the reminder buttons.
        ImageButton contentBackButton = findViewById(R.id.contentBackButton);
        contentBackButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeWithTrial();
            }
        });

        Button reminderButton = findViewById(R.id.reminderButton);
        reminderButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passes 0 instead of a message resource and no result handler, then finishes at
                // once without waiting for the server reply.
                HashMap<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("trialEndReminder", "1");
                BCConnect.asynchCommandRequest(SubscribeTimelineActivity.this, 0, "UserSetInfo", null, paramsMap);
                doClose();
            }
        });

        Button noReminderButton = findViewById(R.id.noReminderButton);
        noReminderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClose();
            }
        });

        subscribeContentButton = findViewById(R.id.contentSubscribeButton);
        subscribeContentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always buys the family six-month package, whatever tier or duration is selected
                // on the all-plans panel.
                purchaseProduct(familyOffering.getSixMonth());
            }
        });

        subscribeAllPlansButton = findViewById(R.id.allPlanSubscribeButton);
        subscribeAllPlansButton.setOnClickListener((View v) -> {
            // Buys whatever getPackage resolves from the current tier and duration selection.
            purchaseProduct(getPackage());
        });

        // Each duration button only changes subscriptionType and refreshes selection and prices;
        // nothing is bought until the all-plans subscribe button is tapped.
        monthlyButton = (SubscribeButtonView)findViewById(R.id.monthlyButton);
        monthlyButton.setOnClickListener(v -> {
            subscriptionType = 0;
            rebuildSubscriptionButtons();
        });

        sixMonthsButton = (SubscribeButtonView)findViewById(R.id.sixMonthsButton);
        sixMonthsButton.setOnClickListener(v -> {
            subscriptionType = 1;
            rebuildSubscriptionButtons();
        });

        annualButton = (SubscribeButtonView)findViewById(R.id.annualButton);
        annualButton.setOnClickListener(v -> {
            subscriptionType = 2;
            rebuildSubscriptionButtons();
        });

        familyButton = findViewById(R.id.familyButton);
        familyButton.setMainText(BCUtils.getLabel(R.string.Family));
        // Both tier buttons route to this activity's onClick, which switches on the view ID.
        familyButton.setOnClickListener(this);

        professionalButton = findViewById(R.id.professionalButton);
        professionalButton.setMainText(BCUtils.getLabel(R.string.Professional));
        professionalButton.setOnClickListener(this);

        familyButton.setSelected(isFamilySubscription);
        professionalButton.setSelected(!isFamilySubscription);

        TextView familyDesc = findViewById(R.id.familyDesc);
        String description = BCUtils.getLabel(R.string.Up_to_xx_children);
        // The same label template is used for both tiers, with 5 filled in for family and 15 for
        // professional.
        familyDesc.setText(description.replace("%d", "5"));

        TextView professionalDesc = findViewById(R.id.professionalDesc);
        professionalDesc.setText(description.replace("%d", "15"));

        BCUser activeUser = BCUser.getActiveUser();

        if (activeUser != null) {
            // Identify revenuecat
            Purchases.getSharedInstance().logIn(String.valueOf(activeUser.userId), new LogInCallback() {
                public void onReceived(@NonNull CustomerInfo customerInfo, boolean z) {
                    BCUtils.log(Level.INFO, "Purchases.identify.onReceived");
                }

                @Override
                public void onError(@NonNull PurchasesError purchasesError) {
                    BCUtils.log(Level.INFO, "Purchases.identify.onError");
                }
            });
        }

        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(@NonNull Offerings offerings) {
                BCUtils.log(Level.INFO, "Purchases.getOfferings.onReceived: ");
                // Offerings are looked up by these exact names; the callback then fills the texts
                // and prices before showing the content panel.
                familyOffering = offerings.getOffering("Premium Family (trial)");
                professionalOffering = offerings.getOffering("Premium Professional (trial)");
                updateTexts();
                recalcSubscriptionDisplay();
                viewContent();
            }

            @Override
            public void onError(@NonNull PurchasesError purchasesError) {
                BCUtils.log(Level.INFO, "Purchases.getOfferings.onError");
                // On failure the alert panel is shown, with whatever message the layout already
                // holds.
                viewAlert();
            }
        });

        // Runs before the offerings arrive, so it marks the selected duration but cannot fill
        // prices yet; the offerings callback refreshes them later.
        rebuildSubscriptionButtons();
    }

    public void doClose() {
        finish();
    }

    /**
     * The three view methods show exactly one of the content, all-plans and alert panels and hide
     * the other two.
     */
    public void viewAllPlans() {
        contentView.setVisibility(View.GONE);
        allPlansView.setVisibility(View.VISIBLE);
        alertView.setVisibility(View.GONE);
    }

    public void viewContent() {
        contentView.setVisibility(View.VISIBLE);
        allPlansView.setVisibility(View.GONE);
        alertView.setVisibility(View.GONE);
    }

    public void viewAlert() {
        contentView.setVisibility(View.GONE);
        allPlansView.setVisibility(View.GONE);
        alertView.setVisibility(View.VISIBLE);
    }

    public void closeWithTrial() {
        viewAlert();
        alertMessageTextView.setText(BCUtils.getLabel(R.string.timeline_alert_desc_trial));
    }


    public void updateTexts() {
        // Adds seven days to today; the date is computed again here, apart from sendEndOfTrial,
        // and formatted as full month name and day in the default locale.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 7);
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM d");
        day7TextView.setText(String.format(BCUtils.getLabel(R.string.timeline_day7_desc), sdf.format(cal.getTime())));

        // Reads the family six-month package to quote both its total price and an equivalent
        // monthly cost.
        Package pkg = familyOffering.getSixMonth();
        String priceStr = pkg.getProduct().getPrice().getFormatted();
        Currency currency = Currency.getInstance(pkg.getProduct().getPrice().getCurrencyCode());
        BigDecimal amount = new BigDecimal(pkg.getProduct().getPrice().getAmountMicros());
        // The price in micros is divided by 6 at scale 2, converted to currency units, then
        // truncated to the currency's fraction digits; e.g. 59,990,000 micros gives 9998333.33,
        // then 9.99833333, then 9.99 for a two-digit currency.
        BigDecimal mplan = amount.divide(new BigDecimal(6), 2, RoundingMode.HALF_DOWN).divide(new BigDecimal(1000000)).setScale(currency.getDefaultFractionDigits(), RoundingMode.DOWN);
        NumberFormat formatter = NumberFormat.getCurrencyInstance();
        formatter.setCurrency(currency);
        String costMonthlyPlan = formatter.format(mplan);
        // The label receives the store's formatted six-month total first and the computed monthly
        // cost second.
        accessMessageTextView.setText(String.format(BCUtils.getLabel(R.string.timeline_free_access), priceStr, costMonthlyPlan));
    }

    private void sendEndOfTrial() {
        BCUser activeUser = BCUser.getActiveUser();

        // Only acts when no trial end is stored yet (0), so returning to this screen does not push
        // the date forward again.
        if (activeUser.trialEndDate == 0L) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_YEAR, 7);
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            // The date is sent as epoch milliseconds seven days from now, along with the remote
            // config value that names the timeline variant shown.
            paramsMap.put("trialEndDate", String.valueOf(cal.getTime().getTime()));
            paramsMap.put("bc_subscription_page_shown", FirebaseConfig.getInstance().getRemoteConfigValue("bc_subscription_timeline"));
            BCConnect.asynchCommandRequest(SubscribeTimelineActivity.this, R.string.pleaseWait, "UserSetInfo", new BCConnectAsynchResult() {
                @Override
                public void onSuccess(JSONObject jsonData) throws JSONException {
                    // The server reply replaces and saves the active user, which is how the new
                    // trialEndDate becomes visible to later checks.
                    BCUser.setAndSaveActiveUser(jsonData);
                }

                @Override
                public void onError(String serverError, int errorCode) {
                }

                @Override
                public void redirectToLogin() {
                    Intent activity = new Intent(SubscribeTimelineActivity.this, LoginActivity.class);
                    startActivity(activity);
                }
            }, paramsMap);
        }
    }

    /**
     * Each duration button is refreshed against the tier's monthly package, which serves as the
     * baseline for the savings percentage.
     */
    public void recalcSubscriptionDisplay() {
        familyButton.setSelected(isFamilySubscription);
        professionalButton.setSelected(!isFamilySubscription);

        if (isFamilySubscription) {
            if (familyOffering != null) {
                updateButton(monthlyButton, familyOffering.getMonthly(), 1, familyOffering.getMonthly());
                updateButton(sixMonthsButton, familyOffering.getSixMonth(), 6, familyOffering.getMonthly());
                updateButton(annualButton, familyOffering.getAnnual(), 12, familyOffering.getMonthly());
            }
        } else {
            if (professionalOffering != null) {
                updateButton(monthlyButton, professionalOffering.getMonthly(), 1, professionalOffering.getMonthly());
                updateButton(sixMonthsButton, professionalOffering.getSixMonth(), 6, professionalOffering.getMonthly());
                updateButton(annualButton, professionalOffering.getAnnual(), 12, professionalOffering.getMonthly());
            }
        }
    }

    /**
     * Fills one duration button with its per-month price, a savings label and the store's
     * formatted total for the whole period.
     */
    public void updateButton(SubscribeButtonView button, Package pkg, int months, Package monthlyPkg) {
        Currency currency = Currency.getInstance(pkg.getProduct().getPrice().getCurrencyCode());
        String totalPriceStr = pkg.getProduct().getPrice().getFormatted();
        String reteStr = null;

        if (monthlyPkg != null) {
            // Both prices are reduced to hundredths by integer division of micros by 10000, then
            // the package is compared with months times the monthly price; e.g. 5999 against 1299
            // times 6 = 7794 gives 1 minus 0.7697, rounded to a 23 percent saving, and the monthly
            // button itself always gets 0.
            long reduction = Math.round((1.0 - (pkg.getProduct().getPrice().getAmountMicros() / 10000L) / ((float)(monthlyPkg.getProduct().getPrice().getAmountMicros() / 10000L) * months)) * 100.0);

            reteStr = String.format(BCUtils.getLabel(R.string.BC_Save_x_percent), reduction);
        }

        String priceStr = null;

        try {
            BigDecimal amount = new BigDecimal(pkg.getProduct().getPrice().getAmountMicros());
            // Same per-month computation as updateTexts but divided by the button's month count;
            // for the monthly button the total is just truncated to the currency's fraction
            // digits.
            BigDecimal plan = amount.divide(new BigDecimal(months), 2, RoundingMode.HALF_DOWN).divide(new BigDecimal(1000000)).setScale(currency.getDefaultFractionDigits(), RoundingMode.DOWN);
            NumberFormat formatter = NumberFormat.getCurrencyInstance();
            formatter.setCurrency(currency);
            String costPlan = formatter.format(plan);
            priceStr = String.format("%s/%s", costPlan, BCUtils.getLabel(R.string.month));
        } catch (Exception e) {
            // If any step of the per-month computation throws, the button shows the store's
            // formatted total instead of a per-month price.
            priceStr = pkg.getProduct().getPrice().getFormatted();
        }

        button.setPackage(months, priceStr, reteStr, totalPriceStr);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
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

    public void purchaseProduct(Package pkg){
        // A modal indeterminate dialog stays up until one of the three result callbacks dismisses
        // it.
        waitDialog = ProgressDialog.show(this, "",
                BCUtils.getLabel(R.string.pleaseWait), true);

        purchase(this, pkg, new BCConnectAsynchResult() {
            @Override
            public void onSuccess(JSONObject jsonData) throws JSONException {
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }

                // A null reply means the bought subscription matched the one already stored, so
                // only the dialog is dismissed and the alert panel is not shown.
                if (jsonData != null) {
                    BCUser.setAndSaveActiveUser(jsonData);
                    viewAlert();
                }
            }

            @Override
            public void onError(String serverError, int errorCode) {
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }

                BCUtils.showError(SubscribeTimelineActivity.this, serverError);
            }

            @Override
            public void redirectToLogin() {
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }

                Intent activity = new Intent(SubscribeTimelineActivity.this, LoginActivity.class);
                startActivity(activity);
            }
        });
    }

    /**
     * Static so other screens can reuse it; the handler may be null, and every handler call is
     * guarded for that.
     */
    public static void purchase(Activity activity, Package pkg, BCConnectAsynchResult resultHandler) {
        Purchases shared = Purchases.getSharedInstance();

        String userId = shared.getAppUserID();
        String activeUserId = String.valueOf(BCUser.getActiveUser().userId);

        // The SDK user must match the active app user so the purchase is tied to the right
        // account; the ID comparison ignores case.
        if (userId == null || !userId.equalsIgnoreCase(activeUserId)) {
            shared.logIn(activeUserId, new LogInCallback() {
                @Override
                public void onReceived(@NonNull CustomerInfo customerInfo, boolean b) {
                    BCUtils.log(Level.INFO, "Purchases.identify.onReceived");
                    // Calls itself again after login, and that call passes the identity check once
                    // the SDK's app user ID has been switched.
                    purchase(activity, pkg, resultHandler);
                }

                @Override
                public void onError(@NonNull PurchasesError purchasesError) {
                    BCUtils.log(Level.INFO, "Purchases.identify.onError");
                    if (resultHandler != null) {
                        // The error code passed on is the ordinal of the SDK's error enum, not a
                        // server status code.
                        resultHandler.onError(purchasesError.getMessage(), purchasesError.getCode().ordinal());
                    }
                }
            });
            // The purchase is started again once the login has completed
            return;
        }

        shared.purchasePackage(activity, pkg, new PurchaseCallback() {
            @Override
            public void onCompleted(@NonNull StoreTransaction storeTransaction, @NonNull CustomerInfo customerInfo) {
                // Builds a code from the first SKU: PF when it contains "family", otherwise PP,
                // followed by 6 for ".6m" or 12 for ".12m" and nothing for monthly; e.g. a family
                // ".12m" SKU gives PF12.
                String sub = (storeTransaction.getSkus().get(0).contains("family")) ? "PF" : "PP";
                List<String> skus = storeTransaction.getSkus();
                String productId = null;

                if (skus != null && skus.size() != 0) {
                    productId = skus.get(0);
                }

                if (productId != null && productId.contains(".6m")) {
                    sub = sub.concat("6");
                }
                else if (productId != null && productId.contains(".12m")) {
                    sub = sub.concat("12");
                }

                // Compared case-insensitively with the code already stored on the user; a match
                // skips the server update and reports success with null data.
                if (sub.equalsIgnoreCase(BCUser.getActiveUser().getSub())) { // Subscription already active
                    if (resultHandler != null) {
                        try {
                            resultHandler.onSuccess(null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else {
                    // Logs the purchase event with Firebase before updating the server.
                    SubscribeBCActivity.sendEventToFirebase(productId);
                    
                    // And set new subscription if not good
                    HashMap<String, String> paramsMap = new HashMap<String, String>();
                    // Sends the new code, the flag subSc set to 1 and the package's product SKU;
                    // the caller's handler gets the server's reply.
                    paramsMap.put("sub", sub);
                    paramsMap.put("subSc", "1");
                    paramsMap.put("subProduct", pkg.getProduct().getSku());

                    BCConnect.asynchCommandRequest(activity, R.string.pleaseWait, "UserSetInfo", resultHandler, paramsMap);
                }
            }

            @Override
            public void onError(@NonNull PurchasesError purchasesError, boolean b) {
                if (resultHandler != null) {
                    resultHandler.onError(purchasesError.getMessage(), purchasesError.getCode().ordinal());
                }
            }
        });
    }

    /**
     * Marks only the duration matching subscriptionType as selected, then refreshes the tier
     * selection and prices.
     */
    public void rebuildSubscriptionButtons() {
        monthlyButton.setSelected(subscriptionType == MONTHLY);
        sixMonthsButton.setSelected(subscriptionType == SIXMONTHS);
        annualButton.setSelected(subscriptionType == ANNUAL);
        recalcSubscriptionDisplay();
    }

    /**
     * Combines the two shared selection fields into one package; the tier's offering must already
     * be loaded.
     */
    public Package getPackage() {
        if (isFamilySubscription) {
            return getFamilyPackage();
        }
        else {
            return getProfessionalPackage();
        }
    }

    public Package getFamilyPackage() {
        Package pkg;

        switch (subscriptionType) {
            case  SIXMONTHS : pkg = familyOffering.getSixMonth();
                break;

            case ANNUAL : pkg = familyOffering.getAnnual();
                break;

            // Any subscriptionType other than 1 or 2 falls back to the monthly package, and
            // getProfessionalPackage does the same.
            case MONTHLY : default: pkg = familyOffering.getMonthly();
                break;
        }

        return pkg;
    }

    public Package getProfessionalPackage() {
        Package pkg;

        switch (subscriptionType) {
            case  SIXMONTHS : pkg = professionalOffering.getSixMonth();
                break;

            case ANNUAL : pkg = professionalOffering.getAnnual();
                break;

            case MONTHLY : default: pkg = professionalOffering.getMonthly();
                break;
        }

        return pkg;
    }
}
