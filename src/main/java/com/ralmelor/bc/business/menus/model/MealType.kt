/*
 * Maps lowercase text labels to meal types.
 */
package com.ralmelor.bc.business.menus.model

/**
 * Types de repas
 */
enum class MealType(val label: String) {
    BREAKFAST("breakfast"),
    LUNCH("lunch"),
    SNACK("snack"),
    DINNER("dinner");

    companion object {
        fun fromLabel(label: String): MealType? {
            // The match is exact and case-sensitive, so "Lunch" or any unknown label returns null.
            return values().find { it.label == label }
        }
    }
}
