/*
 * Maps lowercase text labels to ingredient categories.
 */
package com.ralmelor.bc.business.menus.model

/**
 * Catégories d'ingrédients
 */
enum class IngredientCategory(val label: String) {
    MEAT("meat"),
    VEGETABLES("vegetables"),
    FRUITS("fruits"),
    MILK("milk"),
    GRAINS("grains"),
    OTHER("other");

    companion object {
        fun fromLabel(label: String?): IngredientCategory {
            // A null or unrecognised label, such as "fish", yields OTHER rather than null.
            return values().find { it.label == label } ?: OTHER
        }
    }
}
