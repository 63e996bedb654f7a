package com.ralmelor.bc.business.menus.model

/**
 * Modèle représentant un ingrédient dans un repas
 */
data class Ingredient(
    val id: String,
    val name: String,
    val quantity: IngredientQuantity?,
    val category: IngredientCategory,
    val wholeGrain: Boolean,
    val choices: List<IngredientChoice>
)
