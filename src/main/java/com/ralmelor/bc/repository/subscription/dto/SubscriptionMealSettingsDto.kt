package com.ralmelor.bc.repository.subscription.dto

/**
 * Meal settings: whether they are active, which childcare ids they apply to and the default meals,
 * all nullable.
 */
data class SubscriptionMealSettingsDto (
    val active: Boolean?,
    val activeOnAllChildcares : Boolean?,
    val activeChildcares: List<Long>?,
    val defaultMeals : List<SubscriptionMealMealSettingsDto>?
)
