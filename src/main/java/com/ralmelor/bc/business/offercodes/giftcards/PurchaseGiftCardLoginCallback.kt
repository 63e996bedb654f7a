package com.ralmelor.bc.business.offercodes.giftcards

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.LogInCallback
import com.ralmelor.bc.business.purchases.GiftCardPurchaseKo
import com.ralmelor.bc.business.purchases.GiftCardPurchaseResult

/**
 * Goes on once the store knows the user; a failed login ends the purchase with its error.
 */
class PurchaseGiftCardLoginCallback(
    private val callback: (GiftCardPurchaseResult) -> Unit,
    private val onLoggedIn: () -> Unit,
) : LogInCallback {
    override fun onReceived(customerInfo: CustomerInfo, created: Boolean) = onLoggedIn()

    override fun onError(error: PurchasesError) = callback(GiftCardPurchaseKo(error, false))
}
