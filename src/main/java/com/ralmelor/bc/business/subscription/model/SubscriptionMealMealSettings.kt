/*
 * Describes one default meal of a subscription: its kind, a display label and a time of day.
 */
package com.ralmelor.bc.business.subscription.model

import org.threeten.bp.LocalTime

class SubscriptionMealMealSettings(
    val type: MealType,
    val label: String,
    val time: LocalTime
)
