/*
 * Maps lowercase text labels to ingredient quantity units.
 */
package com.ralmelor.bc.business.menus.model

/**
 * Unités pour les quantités d'ingrédients
 */
enum class IngredientUnit(val label: String) {
    FLOZ("fl_oz"),
    CUP("cup"),
    OZ("oz"),
    GRAM("gram"),
    OZ_EQUIVALENT("oz_equivalent"),
    PIECE("piece"),
    LITER("liter"),
    MILLILITER("milliliter");

    companion object {
        fun fromLabel(label: String): IngredientUnit? {
            // The match is exact and case-sensitive, so "Cup" or any unknown label returns null,
            // which callers must handle.
            return values().find { it.label == label }
        }
    }
}
