/*
 * One default meal slot with a type, a display label and a time, all optional.
 */
package com.ralmelor.bc.repository.subscription.dto

data class SubscriptionMealMealSettingsDto (
    val type: String?,
    val label: String?,
    val time: String?
)
