// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.interfaces.GetStoreProductsCallback;
import com.revenuecat.purchases.interfaces.LogInCallback;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import java.util.Collections;

/**
 * The store is not available here, so nothing is ever paid for. Logging in (or identifying)
 * records the user id and reports a customer with no active subscription. Offerings list the
 * products the app asks for (StandInCatalogue), with their prices, but every purchase reports a
 * STORE_NOT_AVAILABLE error (a purchase is reported as not cancelled by the user). Only a test may
 * let one purchase complete (completeNextPurchaseForTest). Callbacks run on the main thread.
 * Kotlin code reaches the shared instance through the sharedInstance field, Java code through
 * getSharedInstance(); configuring is not needed.
 */
public class Purchases {

    public static final Purchases sharedInstance = new Purchases();

    private String appUserID;
    private boolean completeNextPurchase;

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

    /**
     * For tests only (the app never calls it): the next purchase completes as if the store had
     * charged the user. The completed purchase's customer has that product active; the customer
     * read afterwards has none again, so nothing stays paid beyond that one answer.
     */
    public void completeNextPurchaseForTest() {
        completeNextPurchase = true;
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

    public void getCustomerInfo(final ReceiveCustomerInfoCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onReceived(unpaidCustomer());
            }
        });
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
                callback.onReceived(StandInCatalogue.offerings());
            }
        });
    }

    public void getOfferings(final ReceiveOfferingsListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onReceived(StandInCatalogue.offerings());
            }
        });
    }

    /** The catalogue's products with these store ids. */
    public void getProducts(final java.util.List<String> productIds, final GetStoreProductsCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onReceived(StandInCatalogue.products(productIds));
            }
        });
    }

    public void purchase(PurchaseParams purchaseParams, final PurchaseCallback callback) {
        final String productId = purchaseParams.productId;
        final boolean paid = completeNextPurchase;
        completeNextPurchase = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (paid)
                    callback.onCompleted(new com.revenuecat.purchases.models.StoreTransaction(
                            Collections.singletonList(productId)), new CustomerInfo(Collections.singleton(productId)));
                else
                    callback.onError(notAvailable(), false);
            }
        });
    }

    public void purchasePackage(Activity activity, Package packageToPurchase, final PurchaseCallback callback) {
        purchase(new PurchaseParams.Builder(activity, packageToPurchase).build(), callback);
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
