/*
 * Subscription settings root: an id plus optional meal settings, as cached locally.
 */
package com.ralmelor.bc.repository.subscription.dto

data class SubscriptionSettingsDto (
    val id: Long,
    val meals: SubscriptionMealSettingsDto?
)
