/*
 * Pairs a subscription id with optional meal settings. Meals apply to a childcare only when
 * settings exist, are active, and cover all childcares or list that id.
 */
package com.ralmelor.bc.business.subscription.model

class SubscriptionSettings(
    val subscriptionId: Long,
    val meals: SubscriptionMealSettings?
) {
    fun isMealCacfpMealsActivatedForChildcare(childcareId:Long): Boolean {
        val meals = meals
        return meals != null && meals.active && (meals.activeOnAllChildcares || meals.activeChildcares.contains(childcareId))
    }
}
