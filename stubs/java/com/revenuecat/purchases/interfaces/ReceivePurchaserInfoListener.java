// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.PurchasesError;

/**
 * Older form of the customer info callback, still used by some screens.
 */
public interface ReceivePurchaserInfoListener {

    void onReceived(PurchaserInfo purchaserInfo);

    void onError(PurchasesError error);
}
