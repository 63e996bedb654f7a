/*
 * Holds a subscription's meal settings: an on/off switch, which childcare ids it covers, and the
 * default meals.
 */
package com.ralmelor.bc.business.subscription.model

class SubscriptionMealSettings(
    val active: Boolean,
    val activeOnAllChildcares: Boolean,
    val activeChildcares: List<Long>,
    val defaultMeals: List<SubscriptionMealMealSettings>)
