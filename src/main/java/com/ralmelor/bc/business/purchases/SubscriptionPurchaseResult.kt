package com.ralmelor.bc.business.purchases

/**
 * How buying a subscription ended: SubscriptionPurchaseOk or SubscriptionPurchaseKo.
 */
sealed interface SubscriptionPurchaseResult
