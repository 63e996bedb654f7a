/*
 * Shows a promotional subscription offer and runs its purchase through the RevenueCat Purchases
 * SDK. onCreate picks the promo from the active user's special promo or plain promo code, loads
 * the matching offering, fills the texts through updatePromoText and only then enables the
 * subscribe button. Tapping the button sends guests to account creation first and everyone else to
 * purchase(). That method wraps the static purchase(), which aligns the store user with the active
 * user, buys the package and records the resulting subscription code on the server. While the
 * screen is resumed and there is no special promo, a handler loop refreshes the expiry countdown.
 */
package com.ralmelor.bc.ui.purchases;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.LogInCallback;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.StoreTransaction;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.login.CreateAccountActivity;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribePromoActivity extends BCActivity {
    /**
     * Self-reposting countdown task, kept in a field so that onPause can remove it from the
     * handler.
     */
    private Runnable runnable;
    Button subscribeButton;
    Button viewAllPlansButton;
    com.revenuecat.purchases.Package promoPackage;
    Offering promoOffering;
    private BCUser user;
    private String promoCode;
    private TextView title;
    private TextView descText;
    private TextView offerExpire;
    private TextView offerText;
    private TextView offerTitle;
    private ProgressDialog waitDialog;
    private ActivityResultLauncher<Void> createAccountAction;
    /**
     * Null unless the active user has a special promo; its null check decides the title, the
     * message, the countdown and whether the expiry text is visible.
     */
    private JSONObject specialPromo;
    /**
     * Created with the constructing thread's looper, which is the main thread for an activity, so
     * the countdown updates views on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Countdown refresh period in milliseconds.
     */
    private int delay = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_promo_subscribe);

        user = BCUser.getActiveUser();

        // A special promo supplies its own code, title and message; otherwise the user's plain
        // promo code is used with the default label texts.
        if (user.hasSpecialPromo()) {
            specialPromo = user.getSpecialPromo();
            promoCode = specialPromo.optString("code");
        } else {
            promoCode = user.promoCode;
        }

        title = findViewById(R.id.subscribeTitle);
        String titleText = specialPromo == null ? BCUtils.getLabel(R.string.promo_title) : specialPromo.optString("title");
        title.setText(titleText);
        ImageButton back = findViewById(R.id.backButton);
        back.setOnClickListener(v -> finish());

        descText = findViewById(R.id.subscribeDesc);
        String descString = specialPromo == null ? BCUtils.getLabel(R.string.promo_desc) : specialPromo.optString("message");
        descText.setText(descString);

        offerExpire = findViewById(R.id.offerExpire);
        if (specialPromo != null) {
            // Special promos get no countdown, matching onResume, which skips the timer in that
            // case.
            offerExpire.setVisibility(View.GONE);
        }

        offerText = findViewById(R.id.offerText);

        offerTitle = findViewById(R.id.offerTitle);

        subscribeButton = findViewById(R.id.buttonSubscribe);
        // Stays disabled until the offerings callback has resolved promoPackage, so
        // checkCanSubscribe cannot run before a package is chosen.
        subscribeButton.setEnabled(false);
        subscribeButton.setOnClickListener(view -> checkCanSubscribe());

        viewAllPlansButton = findViewById(R.id.buttonViewAllPlans);
        viewAllPlansButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(getBaseContext(), BCPreferences.getSubscribeActivity(false, false)));
            }
        });

        BCUser activeUser = BCUser.getActiveUser();
        if (activeUser != null) {
            // Identifies the store customer by the numeric user id as a string; the static
            // purchase() checks the same id again before buying.
            Purchases.getSharedInstance().logIn(String.valueOf(activeUser.userId), new LogInCallback() {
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

        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onError(PurchasesError error) {
                BCUtils.log(Level.INFO, "Purchases.getOfferings.onError");
                BCUtils.showError(SubscribePromoActivity.this, error.getMessage());
            }

            @Override
            public void onReceived(Offerings offerings) {
                BCUtils.log(Level.INFO, "Purchases.getOfferings.onReceived: ");
                String offeringCode = promoCode;
                // The promo code is used directly as the offering identifier; an unknown code
                // yields null and sends the user to the full plans screen instead.
                promoOffering = offerings.getOffering(offeringCode);
                if (promoOffering != null) {
                    // Only the first available package of the offering is offered.
                    promoPackage = promoOffering.getAvailablePackages().get(0);
                    // no package: fall back on the full list of plans
                    if (promoPackage != null) {
                        updatePromoText();
                    } else {
                        startActivity(new Intent(getBaseContext(), BCPreferences.getSubscribeActivity(false, false)));
                        finish();
                    }
                } else  {
                    startActivity(new Intent(getBaseContext(), BCPreferences.getSubscribeActivity(false, false)));
                    finish();
                }

                // Enabled after a successful lookup; on the redirect paths the activity is already
                // finishing.
                subscribeButton.setEnabled(true);
            }
        });

        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started. The contract carries no data either way: whatever
        // CreateAccountActivity returns, the active user is re-read and the purchase goes ahead
        // only if they are no longer a guest.
        createAccountAction = registerForActivityResult(new ActivityResultContract<Void, Void>() {
            @Override
            public Intent createIntent(Context context, Void unused) {
                return new Intent(SubscribePromoActivity.this, CreateAccountActivity.class);
            }

            @Override
            public Void parseResult(int resultCode, Intent intent) {
                return null;
            }
        }, o -> {
            user = BCUser.getActiveUser();
            if (!user.isGuest()) {
                purchase();
            }
        });
    }

    private void checkCanSubscribe() {
        // Guests must create an account first; the launcher callback then resumes the purchase.
        if (user.isGuest()) {
            createAccountAction.launch(null);
        } else {
           purchase();
        }
    }

    private void purchase() {
        // Indeterminate dialog shown for the whole store flow; each of the three callbacks below
        // dismisses it if it is still showing.
        waitDialog = ProgressDialog.show(SubscribePromoActivity.this, "", BCUtils.getLabel(R.string.pleaseWait), true);

        purchase(SubscribePromoActivity.this, promoPackage, new BCConnectAsynchResult() {
            @Override
            public void redirectToLogin() {
                if (waitDialog.isShowing())
                    waitDialog.dismiss();

                startActivity(new Intent(SubscribePromoActivity.this, LoginActivity.class));
            }

            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                if (waitDialog.isShowing())
                    waitDialog.dismiss();

                // A null response means the subscription was already on the account, so nothing is
                // saved before closing.
                if (response != null) {
                    BCUser.setAndSaveActiveUser(response);
                }
                finish();
            }

            @Override
            public void onError(String error, int errorCode) {
                if (waitDialog.isShowing())
                    waitDialog.dismiss();

                BCUtils.showError(SubscribePromoActivity.this, error);
            }
        });
    }

    private void updatePromoText() {
        Currency currency = Currency.getInstance(promoPackage.getProduct().getPrice().getCurrencyCode());
        String price = "";
        // Prices are shown per month, so each total is divided by the package's month count.
        int nbMonths = getNbMonths();
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
        numberFormat.setCurrency(currency);

        String intro;
        try {
            // Micros are divided by the month count at two decimals, then scaled to units and
            // truncated to the currency's digits. For example, 59,990,000 micros on an annual
            // package gives 4,999,166.67, then 4.99916667, then 4.99 for a two-digit currency.
            price = numberFormat.format(new BigDecimal(promoPackage.getProduct().getPrice().getAmountMicros())
                    .divide(new BigDecimal(nbMonths), 2, RoundingMode.HALF_DOWN)
                    .divide(new BigDecimal(1_000_000))
                    .setScale(currency.getDefaultFractionDigits(), RoundingMode.DOWN));

            // Uses the intro phase price when the product has one; otherwise the intro figure is
            // the same monthly regular price.
            if (promoPackage.getProduct().getSubscriptionOptions() != null
                    && promoPackage.getProduct().getSubscriptionOptions().getIntroOffer() != null
                    && promoPackage.getProduct().getSubscriptionOptions().getIntroOffer().getIntroPhase() != null) {
                Price introPrice = promoPackage.getProduct().getSubscriptionOptions().getIntroOffer().getIntroPhase().getPrice();

                intro = numberFormat.format(new BigDecimal(introPrice.getAmountMicros())
                        .divide(new BigDecimal(nbMonths), 2, RoundingMode.HALF_DOWN)
                        .divide(new BigDecimal(1_000_000))
                        .setScale(currency.getDefaultFractionDigits(), RoundingMode.DOWN));
            } else {
                intro = numberFormat.format(new BigDecimal(promoPackage.getProduct().getPrice().getAmountMicros())
                        .divide(new BigDecimal(nbMonths), 2, RoundingMode.HALF_DOWN)
                        .divide(new BigDecimal(1_000_000))
                        .setScale(currency.getDefaultFractionDigits(), RoundingMode.DOWN));
            }
        } catch (Exception e) {
            // If formatting fails, the store's preformatted total price is shown, and price may
            // still be empty.
            intro = promoPackage.getProduct().getPrice().getFormatted();
        }

        // promo_price takes the monthly intro price, the month count and the monthly regular
        // price, in that order.
        offerText.setText(String.format(BCUtils.getLabel(R.string.promo_price), intro, nbMonths, price));
        offerTitle.setText(String.format(BCUtils.getLabel(R.string.promo_image_text), nbMonths));
    }

    private int getNbMonths() {
        // Package types other than the four listed, including monthly, count as one month.
        switch (promoPackage.getPackageType()) {
            case ANNUAL: return 12;
            case SIX_MONTH: return 6;
            case THREE_MONTH: return 3;
            case TWO_MONTH: return 2;
            default: return 1;
        }
    }

    @Override
    protected void onResume() {
        if (specialPromo == null) { // we don't show countdown if we have a special promo
            // The task reposts itself before updating, so the countdown ticks every delay
            // milliseconds until onPause removes it.
            handler.postDelayed(runnable = new Runnable() {
                public void run() {
                    handler.postDelayed(runnable, delay);
                    updateExpireText();
                }
            }, delay);
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stops the countdown while the activity is not in the foreground.
        handler.removeCallbacks(runnable);
        super.onPause();
    }

    /**
     * Static, so it can be used with any activity and package. Results are reported only through
     * resultHandler, which may be null.
     */
    public static void purchase(final Activity activity, com.revenuecat.purchases.Package promoPackage, BCConnectAsynchResult resultHandler) {
        String revenuecatUserId = Purchases.getSharedInstance().getAppUserID();
        String userId = String.valueOf(BCUser.getActiveUser().userId);

        // The store user id must equal the active user's id, compared ignoring case. Otherwise
        // logIn runs and the method calls itself again from its callback, so the check is repeated
        // before buying.
        if (revenuecatUserId == null || !revenuecatUserId.equalsIgnoreCase(userId)) {
            // the purchase is retried once the store user matches the active user
            Purchases.getSharedInstance().logIn(userId, new LogInCallback() {
                @Override
                public void onReceived(CustomerInfo customerInfo, boolean created) {
                    BCUtils.log(Level.INFO, "Purchases.identify.onReceived");
                    purchase(activity, promoPackage, resultHandler);
                }

                @Override
                public void onError(PurchasesError error) {
                    BCUtils.log(Level.INFO, "Purchases.identify.onError");
                    // The error code passed on is the ordinal of the SDK's error code enum.
                    if (resultHandler != null)
                        resultHandler.onError(error.getMessage(), error.getCode().ordinal());
                }
            });
            return;
        }

        Purchases.getSharedInstance().purchasePackage(activity, promoPackage, new PurchaseCallback() {
            @Override
            public void onCompleted(StoreTransaction purchase, CustomerInfo customerInfo) {
                // Builds the subscription code: PF for a family sku and PP otherwise, then 6 or 12
                // from the first sku's term. For example, a sku containing family and .12m gives
                // PF12, and a sku with neither term marker gives PP.
                String sub = purchase.getSkus().get(0).contains("family") ? "PF" : "PP";

                List<String> skus = purchase.getSkus();
                String defaultSku = (skus == null || skus.size() == 0) ? null : skus.get(0);
                if (defaultSku != null && defaultSku.contains(".6m")) {
                    sub += "6";
                } else if (defaultSku != null && defaultSku.contains(".12m")) {
                    sub += "12";
                }

                // The comparison ignores case; a match skips the server call and reports success
                // with a null response.
                if (sub.equalsIgnoreCase(BCUser.getActiveUser().getSub())) {
                    // subscription already set on the account
                    if (resultHandler != null) {
                        try {
                            resultHandler.onSuccess(null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // UserSetInfo records the subscription code, the subSc flag and the product
                    // sku; the server's response goes to resultHandler.
                    Map<String, String> params = new HashMap<>();
                    params.put("sub", sub);
                    params.put("subSc", "1");
                    params.put("subProduct", promoPackage.getProduct().getSku());
                    BCConnect.asynchCommandRequest(activity, R.string.pleaseWait, "UserSetInfo", resultHandler, params);
                }
            }

            @Override
            public void onError(PurchasesError error, boolean userCancelled) {
                if (resultHandler != null)
                    resultHandler.onError(error.getMessage(), error.getCode().ordinal());
            }

        });
    }

    private void updateExpireText() {
        // Milliseconds left until the user's promo expiry; the value becomes negative once that
        // time has passed.
        long delta = user.promoCodeExpire - new Date().getTime();
        offerExpire.setText(String.format(BCUtils.getLabel(R.string.promo_expire), BCDateUtils.formatTimer(delta)));
    }

}
