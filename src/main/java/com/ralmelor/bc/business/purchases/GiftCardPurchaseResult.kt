package com.ralmelor.bc.business.purchases

/**
 * How buying a gift card ended: GiftCardPurchaseOk or GiftCardPurchaseKo.
 */
sealed interface GiftCardPurchaseResult
