/*
 * Shows the subscription offer screen: the user picks the family or professional plan and a
 * monthly, six-month or annual term, sees prices from the Purchases SDK offerings, and buys the
 * chosen package. onCreate wires the views, logs the active user into the SDK, fetches offerings
 * asynchronously and registers the create-account launcher. Every selection change flows through
 * rebuildSubscriptionButtons or onClick into recalcSubscriptionDisplay, which redraws prices and
 * labels from the shared fields isFamilySubscription and subscriptionType and from the two
 * offerings. A tap on subscribe goes checkCanSubscribe, then purchase(), then purchase(Activity,
 * Package, handler), which logs in if needed, buys through the SDK and reports the new
 * subscription code to the server with UserSetInfo; guests go to account creation first and the
 * purchase resumes when they return.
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
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.LogInCallback;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.GoogleReplacementMode;
import com.revenuecat.purchases.models.StoreTransaction;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.FirebaseConfig;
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
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click listener only for the family and professional segmented buttons; the term buttons
 * and the subscribe button use lambdas.
 */
public class SubscribeBC2Activity extends BCActivity implements View.OnClickListener {

    /**
     * Values of subscriptionType; they pick which package of an offering getFamilyPackage and
     * getProfessionalPackage return and which label the subscribe button shows.
     */
    private static final int MONTHLY = 0;
    private static final int SIXMONTHS = 1;
    private static final int ANNUAL = 2;

    /**
     * Set once in onCreate from the launching intent's data: true only when its query parameter
     * trial equals 1, e.g. a link ending in ?trial=1. It selects the trial offerings and the trial
     * wording.
     */
    public boolean sevenDaysTrial;

    /**
     * Substituted for %NUMBER% in the trial title and in the trial subscribe button label.
     */
    public static String TRIAL_NR_OF_DAYS = "7";

    private BCUser user;
    private ProgressDialog waitDialog;
    /**
     * Defaults to family and six months; onCreate replaces both from the user's current
     * subscription code when there is one.
     */
    public boolean isFamilySubscription = true;
    public int subscriptionType = SIXMONTHS;
    private TextView subscriptionText;

    SegmentedButtonView familyButton;
    SegmentedButtonView professionalButton;
    Button subscribeButton;

    /**
     * Stay null until the offerings callback arrives, or for good if it fails or has no offering
     * by that name; recalcSubscriptionDisplay hides the subscribe button while the selected one is
     * null.
     */
    Offering familyOffering;
    Offering professionalOffering;
    private SubscribeButtonView monthlyButton;
    private SubscribeButtonView sixMonthsButton;
    private SubscribeButtonView annualButton;
    private TextView title;
    /**
     * Opens account creation for guests; its result is ignored and the callback re-reads the
     * active user instead.
     */
    private ActivityResultLauncher<Void> createAccountAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // May be null; the SDK login and the preselection from the user's subscription below are
        // skipped in that case.
        user = BCUser.getActiveUser();
        Intent intent = getIntent();
        Uri data = null;
        if(intent != null) {
            data = intent.getData();
        }
        sevenDaysTrial = (data != null && data.getQueryParameter("trial") != null && data.getQueryParameter("trial").equals("1"));

        setContentView(R.layout.purchase_bc_subscribe2);
        title = (TextView) findViewById(R.id.subscribeTitle);
        String titleText = sevenDaysTrial ? BCUtils.getLabel(R.string.BC_Subscription_7days_free).replace("%NUMBER%", TRIAL_NR_OF_DAYS) : BCUtils.getLabel(R.string.BC_Subscription_FreeTrialEnded);
        title.setText(titleText);
        CreateOrUpgradeAccountViaQRCodeButtonKt.prepareViewUpgradeAccountFromQrCode(this, R.id.upgrade_account_with_qr_code_section);

        monthlyButton = (SubscribeButtonView) findViewById(R.id.monthlyButton);
        monthlyButton.setOnClickListener(v -> {
            subscriptionType = MONTHLY;
            rebuildSubscriptionButtons();
        });

        sixMonthsButton = (SubscribeButtonView) findViewById(R.id.sixMonthsButton);
        sixMonthsButton.setOnClickListener(v -> {
            subscriptionType = SIXMONTHS;
            rebuildSubscriptionButtons();
        });

        annualButton = (SubscribeButtonView) findViewById(R.id.annualButton);
        annualButton.setOnClickListener(v -> {
            subscriptionType = ANNUAL;
            rebuildSubscriptionButtons();
        });

        ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
        backButton.setOnClickListener(v -> finish());

        subscribeButton = (Button) findViewById(R.id.upgradeAccountButtonSubscribe);
        // Stays disabled until offerings have loaded, so a tap cannot reach getPackage before
        // then; the offerings error callback leaves it disabled.
        subscribeButton.setEnabled(false);
        subscribeButton.setOnClickListener(v -> checkCanSubscribe());

        // Placeholder with the price marker removed; recalcSubscriptionDisplay replaces it once
        // the offering for the selected plan is present.
        subscribeButton.setText(BCUtils.getLabel(R.string.Subscribe_Button).replace("%PRICE%", ""));

        familyButton = (SegmentedButtonView) findViewById(R.id.familyButton);
        familyButton.setMainText(BCUtils.getLabel(R.string.Family));
        familyButton.setOnClickListener(this);
        professionalButton = (SegmentedButtonView) findViewById(R.id.professionalButton);
        professionalButton.setMainText(BCUtils.getLabel(R.string.Professional));
        professionalButton.setOnClickListener(this);

        familyButton.setSelected(isFamilySubscription);
        professionalButton.setSelected(!isFamilySubscription);

        subscriptionText = findViewById(R.id.subscriptionText);

        ((TextView) findViewById(R.id.subscriptionDesc1)).setText("• " + BCUtils.getLabel(R.string.BC_Subscription_Desc1));
        ((TextView) findViewById(R.id.subscriptionDesc2)).setText("• " + BCUtils.getLabel(R.string.BC_Subscription_Desc2));
        ((TextView) findViewById(R.id.subscriptionDesc3)).setText("• " + BCUtils.getLabel(R.string.BC_Subscription_Desc3));
        ((TextView) findViewById(R.id.subscriptionDesc4)).setText("• " + BCUtils.getLabel(R.string.BC_Subscription_Desc4));
        ((TextView) findViewById(R.id.subscriptionDesc5)).setText("• " + BCUtils.getLabel(R.string.BC_Subscription_Desc5));
        ((TextView) findViewById(R.id.subscriptionDesc6)).setText("• " + BCUtils.getLabel(R.string.BC_Subscription_Desc6));

        ((TextView) findViewById(R.id.familyDesc)).setText(BCUtils.getLabel(R.string.Up_to_xx_children).replace("%d", "5"));
        ((TextView) findViewById(R.id.professionalDesc)).setText(BCUtils.getLabel(R.string.Up_to_xx_children).replace("%d", "15"));

        if (user != null) {
            // Identifies the SDK customer by the app's numeric user ID early; the result is only
            // logged, and purchase(Activity, Package, handler) repeats the login if the IDs still
            // differ.
            Purchases.getSharedInstance().logIn(String.valueOf(user.userId), new LogInCallback() {
                @Override
                public void onReceived(@NonNull CustomerInfo customerInfo, boolean created) {
                    BCUtils.log(Level.INFO, "Purchases.identify.onReceived");
                }

                @Override
                public void onError(@NonNull PurchasesError error) {
                    BCUtils.log(Level.INFO, "Purchases.identify.onError");
                }
            });
        }

        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(@NonNull Offerings offerings) {
                BCUtils.log(Level.INFO, "Purchases.getOfferings.onReceived: ");
                // Trial and regular products live in differently named offerings, so
                // sevenDaysTrial decides which ones this screen prices and sells.
                familyOffering = offerings.getOffering(sevenDaysTrial ? "Premium Family (trial)" : "Premium Family");
                professionalOffering = offerings.getOffering(sevenDaysTrial ? "Premium Professional (trial)" : "Premium Professional");
                subscribeButton.setEnabled(true);
                recalcSubscriptionDisplay();
            }

            @Override
            public void onError(@NonNull PurchasesError error) {
                BCUtils.log(Level.INFO, "Purchases.getOfferings.onError");
                BCUtils.showError(SubscribeBC2Activity.this, error.getMessage());
                // Still redraws so the subscribe button stays hidden when no offering could be
                // loaded.
                recalcSubscriptionDisplay();
            }
        });

        // Preselects the user's current plan and term from the subscription code, e.g. PF6 gives
        // family and SIXMONTHS, PP12 gives professional and ANNUAL, and a code with neither digit
        // gives MONTHLY. The 6 test runs first, so a code containing both digits counts as six
        // months. Users with no code instead trigger the A/B report.
        if (user != null && user.getSub() != null) {
            isFamilySubscription = isFamily(user.getSub());
            subscriptionType = user.getSub().contains("6") ? SIXMONTHS : user.getSub().contains("12") ? ANNUAL : MONTHLY;
        } else {
            sendABTestToServer();
        }
        // Usually runs before offerings arrive, so here it mostly marks the selected term and
        // hides the subscribe button.
        rebuildSubscriptionButtons();

        // Registered during onCreate because AndroidX result launchers must be registered before
        // the activity is started.
        createAccountAction = registerForActivityResult(new ActivityResultContract<Void, Void>() {

            @NonNull
            @Override
            public Intent createIntent(@NonNull Context context, Void input) {
                return new Intent(SubscribeBC2Activity.this, CreateAccountActivity.class);
            }

            @Override
            public Void parseResult(int resultCode, @Nullable Intent intent) {
                return null;
            }
        }, (ActivityResultCallback<Void>) o -> {
            // The active user may have changed in CreateAccountActivity; the purchase resumes only
            // if that user is no longer a guest, otherwise nothing happens.
            user = BCUser.getActiveUser();
            if (!user.isGuest()) {
                purchase();
            }
        });
    }

    /**
     * Guests cannot buy directly: they go through account creation first, and the launcher
     * callback continues into purchase().
     */
    private void checkCanSubscribe() {
        if (user.isGuest()) {
            createAccountAction.launch(null);
        } else {
            purchase();
        }
    }

    /**
     * Shows a modal wait dialog and buys the selected package; every handler outcome dismisses it
     * first. On success a non-null result is the server's user JSON and is saved as the active
     * user, while a null result means the subscription code was unchanged and nothing is saved;
     * either way the screen closes.
     */
    private void purchase() {
        waitDialog = ProgressDialog.show(this, "", BCUtils.getLabel(R.string.pleaseWait), true);
        purchase(SubscribeBC2Activity.this, getPackage(), new BCConnectAsynchResult() {
            @Override
            public void redirectToLogin() {
                if (waitDialog.isShowing()) waitDialog.dismiss();
                Intent intent = new Intent(SubscribeBC2Activity.this, LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                if (waitDialog.isShowing()) waitDialog.dismiss();
                if (result != null) {
                    BCUser.setAndSaveActiveUser(result);
                }
                finish();
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                if (waitDialog.isShowing()) waitDialog.dismiss();
                BCUtils.showError(SubscribeBC2Activity.this, errorMessage);
            }
        });
    }

    /**
     * Redraws everything that depends on the selected plan and term. The three term buttons get
     * prices from the selected offering, each measured against that offering's monthly package,
     * and the subscribe button is shown only when that offering is loaded.
     */
    public void recalcSubscriptionDisplay() {
        familyButton.setSelected(isFamilySubscription);
        professionalButton.setSelected(!isFamilySubscription);

        if (isFamilySubscription && familyOffering != null) {
            subscribeButton.setVisibility(View.VISIBLE);

            updateButton(monthlyButton, familyOffering.getMonthly(), 1, familyOffering.getMonthly());
            updateButton(sixMonthsButton, familyOffering.getSixMonth(), 6, familyOffering.getMonthly());
            updateButton(annualButton, familyOffering.getAnnual(), 12, familyOffering.getMonthly());
        } else if (!isFamilySubscription && professionalOffering != null) {
            subscribeButton.setVisibility(View.VISIBLE);

            updateButton(monthlyButton, professionalOffering.getMonthly(), 1, professionalOffering.getMonthly());
            updateButton(sixMonthsButton, professionalOffering.getSixMonth(), 6, professionalOffering.getMonthly());
            updateButton(annualButton, professionalOffering.getAnnual(), 12, professionalOffering.getMonthly());
        } else {
            subscribeButton.setVisibility(View.INVISIBLE);
        }
        // The trial label wins over the term label whenever sevenDaysTrial is set.
        if (subscribeButton.getVisibility() == View.VISIBLE) {
            if (sevenDaysTrial) {
                subscribeButton.setText(BCUtils.getLabel(R.string.BC_Subscription_Start_free).replace("%NUMBER%", TRIAL_NR_OF_DAYS));
            } else {
                switch (subscriptionType) {
                    case SIXMONTHS:
                        subscribeButton.setText(BCUtils.getLabel(R.string.BC_Subscription_get_x_month).replace("%NUMBER%", "6"));
                        break;
                    case ANNUAL:
                        subscribeButton.setText(BCUtils.getLabel(R.string.BC_Subscription_get_x_month).replace("%NUMBER%", "12"));
                        break;
                    default:
                        subscribeButton.setText(BCUtils.getLabel(R.string.BC_Subscription_get_1_month));
                        break;
                }
            }
        }

        String period = getMonthLabel();

        if (sevenDaysTrial) {
            // The selected offering may not be loaded yet
            if (subscribeButton.getVisibility() == View.VISIBLE) {
                // Trial text needs the real price of the selected package, e.g. the formatted
                // six-month price followed by the period word.
                String formatted = getPackage().getProduct().getPrice().getFormatted();
                subscriptionText.setText(String.format(BCUtils.getLabel(R.string.subscriptionDescTrial), formatted, period));
            }
        } else {
            // Non-trial text needs only the period word, so it is set even when no offering is
            // loaded.
            subscriptionText.setText(String.format(BCUtils.getLabel(R.string.subscriptionDescNoTrial), period));
        }
    }

    /**
     * Maps subscriptionType to the localized period word; any value other than SIXMONTHS or ANNUAL
     * falls back to month.
     */
    @NonNull
    private String getMonthLabel() {
        String period;
        switch (subscriptionType) {
            case SIXMONTHS:
                period = BCUtils.getLabel(R.string.sixmonth);
                break;
            case ANNUAL:
                period = BCUtils.getLabel(R.string.year);
                break;
            default:
                period = BCUtils.getLabel(R.string.month);
                break;
        }
        return period;
    }

    /**
     * Fills one term button with the package's full formatted price, a per-month price and, when a
     * monthly package is given, the saving against paying monthly for nbMonth months.
     */
    public void updateButton(SubscribeButtonView button, Package pack, int nbMonth, @Nullable Package monthly) {
        Currency currency = Currency.getInstance(pack.getProduct().getPrice().getCurrencyCode());
        String price = pack.getProduct().getPrice().getFormatted();
        String saveNPercent = null;
        if (monthly != null) {
            // Micros are cut to hundredths with long division before comparing. Example: monthly
            // 4.99 is 4990000 micros, giving 499; six months at 23.99 gives 2399; 1 - 2399 / (499
            // * 6) is about 0.199, so the label shows 20. The monthly button compares with itself
            // and shows 0.
            long savePercent = Math.round((1.0 - pack.getProduct().getPrice().getAmountMicros() / 10000L / ((float) (monthly.getProduct().getPrice().getAmountMicros() / 10000L) * nbMonth)) * 100.0);
            saveNPercent = String.format(BCUtils.getLabel(R.string.BC_Save_x_percent), savePercent);
        }
        String priceNMonth;
        try {
            // Per-month price: micros divided by the month count at scale 2, then by one million,
            // then cut down to the currency's usual decimals. Example: 23990000 / 6 is 3998333.33,
            // which becomes 3.99833333 and then 3.99 for a currency with two decimals.
            BigDecimal amount = new BigDecimal(pack.getProduct().getPrice().getAmountMicros());
            amount = amount.divide(new BigDecimal(nbMonth), 2, RoundingMode.HALF_DOWN).divide(new BigDecimal(1000000));
            amount = amount.setScale(currency.getDefaultFractionDigits(), RoundingMode.DOWN);
            // Uses the device locale's currency format but the package's currency, so symbol and
            // decimals follow the store price.
            NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
            numberFormat.setCurrency(currency);
            priceNMonth = String.format("%s/%s", numberFormat.format(amount), BCUtils.getLabel(R.string.month));
        } catch (Exception e) {
            priceNMonth = pack.getProduct().getPrice().getFormatted();
        }
        button.setPackage(nbMonth, priceNMonth, saveNPercent, price);
    }

    /**
     * Switching plan keeps the selected term and only redraws prices and labels; clicks from other
     * views are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.familyButton) {
            isFamilySubscription = true;
            recalcSubscriptionDisplay();
        } else if (id == R.id.professionalButton) {
            isFamilySubscription = false;
            recalcSubscriptionDisplay();
        }
    }


    /**
     * Buys the package as the SDK customer matching the active user. If the SDK's app user ID is
     * null or differs from the user ID, ignoring case, it logs in and then calls itself again with
     * the same arguments; a login failure reaches the handler with the error code's ordinal.
     */
    public void purchase(final Activity activity, @NonNull final Package selectedPackage, @Nullable final BCConnectAsynchResult resultHandler) {
        String appUserID = Purchases.getSharedInstance().getAppUserID();
        String userIdStr = String.valueOf(user.userId);
        if (appUserID == null || !appUserID.equalsIgnoreCase(userIdStr)) {
            // Log in first; the purchase is retried once the login succeeds
            Purchases.getSharedInstance().logIn(userIdStr, new LogInCallback() {
                @Override
                public void onReceived(@NonNull CustomerInfo customerInfo, boolean created) {
                    BCUtils.log(Level.INFO, "Purchases.identify.onReceived");
                    purchase(activity, selectedPackage, resultHandler);
                }

                @Override
                public void onError(@NonNull PurchasesError error) {
                    BCUtils.log(Level.INFO, "Purchases.identify.onError");
                    if (resultHandler != null) {
                        resultHandler.onError(error.getMessage(), error.getCode().ordinal());
                    }
                }
            });
            return;
        }
        // When the user's stored product is one of the loaded packages, the new purchase replaces
        // it without proration instead of adding a second subscription; isAndroidSubscription
        // reads both offerings, so they must be loaded.
        PurchaseParams.Builder builder = new PurchaseParams.Builder(activity, selectedPackage);
        if (user.subProduct != null && !user.subProduct.trim().isEmpty() && isAndroidSubscription(user.subProduct)) {
            builder.oldProductId(user.subProduct);
            builder.googleReplacementMode(GoogleReplacementMode.WITHOUT_PRORATION);
        }
        Purchases.getSharedInstance().purchase(builder.build(), new PurchaseCallback() {
            @Override
            public void onCompleted(@NonNull StoreTransaction storeTransaction, @NonNull CustomerInfo customerInfo) {
                // Rebuilds the server's subscription code from the first purchased SKU: family
                // gives PF, otherwise PP, with 6 or 12 appended for .6m or .12m SKUs. Example: an
                // SKU containing family and .12m gives PF12.
                String subscription = storeTransaction.getSkus().get(0).contains("family") ? "PF" : "PP";
                List<String> skus = storeTransaction.getSkus();
                String sku = skus != null && skus.size() != 0 ? skus.get(0) : null;
                if (sku != null && sku.contains(".6m")) {
                    subscription = subscription.concat("6");
                } else if (sku != null && sku.contains(".12m")) {
                    subscription = subscription.concat("12");
                }
                String currentSubscription;
                user = BCUser.getActiveUser();
                currentSubscription = user.getSub();
                // If the code matches the one the active user already has, the server is not
                // updated and the handler gets a null result.
                if (subscription.equalsIgnoreCase(currentSubscription)) {
                    if (resultHandler != null) {
                        try {
                            resultHandler.onSuccess(null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Otherwise the purchase is logged to analytics and the new code, the subSc
                    // flag and the bought product ID are sent with UserSetInfo; the handler
                    // receives that request's outcome.
                    SubscribeBCActivity.sendEventToFirebase(sku);
                    HashMap<String, String> args = new HashMap<String, String>();
                    args.put("sub", subscription);
                    args.put("subSc", "1");
                    args.put("subProduct", selectedPackage.getProduct().getSku());
                    BCConnect.asynchCommandRequest(activity, R.string.pleaseWait, "UserSetInfo", resultHandler, args);
                }
            }

            @Override
            public void onError(@NonNull PurchasesError error, boolean userCancelled) {
                if (resultHandler != null) {
                    resultHandler.onError(error.getMessage(), error.getCode().ordinal());
                }
            }
        });
    }

    /**
     * Marks the one term button matching subscriptionType as selected and then redraws prices and
     * labels; every term button click goes through here.
     */
    public void rebuildSubscriptionButtons() {
        monthlyButton.setSelected(subscriptionType == MONTHLY);
        sixMonthsButton.setSelected(subscriptionType == SIXMONTHS);
        annualButton.setSelected(subscriptionType == ANNUAL);
        recalcSubscriptionDisplay();
    }

    /**
     * Returns the package for the current plan and term; the matching offering must already be
     * loaded.
     */
    public Package getPackage() {
        if (isFamilySubscription) {
            return getFamilyPackage();
        }
        return getProfessionalPackage();
    }

    /**
     * Any subscriptionType other than SIXMONTHS or ANNUAL yields the monthly package.
     */
    public Package getFamilyPackage() {
        Package pack;
        switch (subscriptionType) {
            case SIXMONTHS:
                pack = familyOffering.getSixMonth();
                break;
            case ANNUAL:
                pack = familyOffering.getAnnual();
                break;
            default:
                pack = familyOffering.getMonthly();
                break;
        }
        return pack;
    }

    /**
     * Same term mapping as getFamilyPackage, applied to the professional offering.
     */
    public Package getProfessionalPackage() {
        Package pack;
        switch (subscriptionType) {
            case SIXMONTHS:
                pack = professionalOffering.getSixMonth();
                break;
            case ANNUAL:
                pack = professionalOffering.getAnnual();
                break;
            default:
                pack = professionalOffering.getMonthly();
                break;
        }
        return pack;
    }

    /**
     * True when the product ID equals the SKU of any package in either offering, family checked
     * first.
     */
    public boolean isAndroidSubscription(String product) {
        for (Package sub : familyOffering.getAvailablePackages()) {
            if (sub.getProduct().getSku().equals(product))
                return true;
        }
        for (Package sub : professionalOffering.getAvailablePackages()) {
            if (sub.getProduct().getSku().equals(product))
                return true;
        }
        return false;
    }


    /**
     * Reports which subscription timeline variant the remote config assigned, together with
     * show_sub 2, through UserSetInfo with no progress label and no result handler. onCreate calls
     * it only when there is no user or the user has no subscription code.
     */
    private void sendABTestToServer() {
        HashMap<String, String> args = new HashMap<>();
        args.put("bc_subscription_page_shown", FirebaseConfig.getInstance().getRemoteConfigValue("bc_subscription_timeline"));
        args.put("show_sub", "2");
        BCConnect.asynchCommandRequest(this, 0, "UserSetInfo", null, args);
    }

    /**
     * Classifies a subscription code by substring, and the order of the tests decides overlapping
     * codes: P1P and then PP are checked before the broader P1 or PF test, and any remaining code
     * containing P, F or E counts as professional. Examples: PF6 is family, PP12 and P2 are
     * professional, and a code with none of these letters, including an empty one, is family.
     */
    public boolean isFamily(String subscription) {
        if (subscription.contains("P1P")) {
            return true;
        } else if (subscription.contains("PP")) {
            return false;
        } else if (subscription.contains("P1") || subscription.contains("PF")) {
            return true;
        } else if (subscription.contains("F2")) {
            return false;
        } else if (subscription.contains("P2")) {
            return false;
        } else if (subscription.contains("P")) {
            return false;
        } else if (subscription.contains("F")) {
            return false;
        } else if (subscription.contains("E")) {
            return false;
        }
        return true;
    }
}
