package com.ralmelor.bc.business.menus.model

/**
 * Choix pour un ingrédient
 */
data class IngredientChoice(
    val id: String,
    val label: String,
    val selected: Boolean,
    val isDefault: Boolean
)
