// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases.interfaces;

import com.android.billingclient.api.Purchase;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.PurchasesError;

/**
 * Older form of PurchaseCallback, still used by some screens.
 */
public interface MakePurchaseListener {

    void onCompleted(Purchase purchase, PurchaserInfo purchaserInfo);

    void onError(PurchasesError error, boolean userCancelled);
}
