/*
 * Successful gift card purchase, carrying the store transaction, the customer info and the gift
 * card code.
 */
package com.ralmelor.bc.business.purchases

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction

data class GiftCardPurchaseOk(
        val storeTransaction: StoreTransaction,
        val customerInfo: CustomerInfo,
        val giftCardCode: String) : GiftCardPurchaseResult
