/*
 * Lists the meal kinds, each with a lowercase label; fromLabel turns any label that matches none
 * of them into BREAKFAST.
 */
package com.ralmelor.bc.business.subscription.model

enum class MealType(val label:String) {
    BREAKFAST("breakfast"),
    LUNCH("lunch"),
    SNACK("snack"),
    DINNER("dinner");

    companion object {
        @JvmStatic
        fun fromLabel(label:String) = values().firstOrNull { it.label == label } ?: BREAKFAST
    }
}
