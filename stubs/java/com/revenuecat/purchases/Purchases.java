// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.interfaces.LogInCallback;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import java.util.Collections;

/**
 * The store is not available here, so nothing is ever paid for. Logging in (or identifying)
 * records the user id and reports a customer with no active subscription. Asking for offerings
 * and every purchase report a STORE_NOT_AVAILABLE error (a purchase is reported as not cancelled
 * by the user). Callbacks run on the main thread. Kotlin code reaches the shared instance through
 * the sharedInstance field, Java code through getSharedInstance(); configuring is not needed.
 */
public class Purchases {

    public static final Purchases sharedInstance = new Purchases();

    private String appUserID;

    private Purchases() {
    }

    public static Purchases getSharedInstance() {
        return sharedInstance;
    }

    public static void configure(Context context, String apiKey) {
    }

    public static void configure(PurchasesConfiguration configuration) {
    }

    /** Null until a user logs in. */
    public String getAppUserID() {
        return appUserID;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static PurchasesError notAvailable() {
        return new PurchasesError(PurchasesErrorCode.STORE_NOT_AVAILABLE,
                PurchasesErrorCode.STORE_NOT_AVAILABLE.getDescription());
    }

    private static CustomerInfo unpaidCustomer() {
        return new CustomerInfo(Collections.<String>emptySet());
    }

    public void logIn(String appUserID, final LogInCallback callback) {
        this.appUserID = appUserID;
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onReceived(unpaidCustomer(), false);
                }
            });
        }
    }

    public void identify(String appUserID, final ReceivePurchaserInfoListener listener) {
        this.appUserID = appUserID;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onReceived(new PurchaserInfo());
            }
        });
    }

    public void getOfferings(final ReceiveOfferingsCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(notAvailable());
            }
        });
    }

    public void getOfferings(final ReceiveOfferingsListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(notAvailable());
            }
        });
    }

    public void purchase(PurchaseParams purchaseParams, final PurchaseCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(notAvailable(), false);
            }
        });
    }

    public void purchasePackage(Activity activity, Package packageToPurchase, final PurchaseCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(notAvailable(), false);
            }
        });
    }

    public void purchasePackage(Activity activity, Package packageToPurchase, final MakePurchaseListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(notAvailable(), false);
            }
        });
    }
}
