package com.ralmelor.bc.business.offercodes.giftcards

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.LogInCallback

/**
 * Goes on once the store knows the user; a failed login ends with no gift cards.
 */
class GetGiftCardProductsLoginCallback(
    private val callback: (GetGiftCardProductsResult) -> Unit,
    private val onLoggedIn: () -> Unit,
) : LogInCallback {
    override fun onReceived(customerInfo: CustomerInfo, created: Boolean) = onLoggedIn()

    override fun onError(error: PurchasesError) = callback(GetGiftCardProductsResultKo)
}
