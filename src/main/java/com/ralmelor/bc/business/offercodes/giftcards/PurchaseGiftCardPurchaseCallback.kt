/*
 * Turns the store's answer to a gift card purchase into a single GiftCardPurchaseResult; after a
 * completed purchase, the server's answer decides between Ok and Ko.
 */
package com.ralmelor.bc.business.offercodes.giftcards

import androidx.lifecycle.lifecycleScope
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction
import com.ralmelor.bc.business.purchases.GiftCardPurchaseKo
import com.ralmelor.bc.business.purchases.GiftCardPurchaseOk
import com.ralmelor.bc.business.purchases.GiftCardPurchaseResult
import com.ralmelor.bc.repository.http.HttpOk
import com.ralmelor.bc.ui.BCActivity
import kotlinx.coroutines.launch

/**
 * Once the store has charged the gift card, the server makes the card (with the purchase token)
 * and its code is handed back; a refused or cancelled purchase makes none.
 */
class PurchaseGiftCardPurchaseCallback(
    private val activity: BCActivity,
    private val giftedTo: String,
    private val message: String,
    private val email: String,
    private val duration: Int,
    private val support: String,
    private val callback: (GiftCardPurchaseResult) -> Unit,
) : PurchaseCallback {
    override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
        // createGiftCard suspends, so it runs in the activity's lifecycleScope; if the activity is
        // destroyed first, the coroutine is cancelled and callback is never called.
        activity.lifecycleScope.launch {
            // A null orderId is sent as an empty string; any answer other than HttpOk becomes Ko
            // with no PurchasesError and userCancelled false.
            when (val card = GiftCardActions.createGiftCard(
                giftedTo, message, email, duration, support,
                storeTransaction.purchaseToken, storeTransaction.orderId ?: ""
            )) {
                is HttpOk -> callback(GiftCardPurchaseOk(storeTransaction, customerInfo, card.body.code))
                else -> callback(GiftCardPurchaseKo(null, false))
            }
        }
    }

    /**
     * userCancelled is passed on, so callers can tell a user cancel from a store error.
     */
    override fun onError(error: PurchasesError, userCancelled: Boolean) =
        callback(GiftCardPurchaseKo(error, userCancelled))
}
