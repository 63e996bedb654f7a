package com.ralmelor.bc.business.menus.model

/**
 * Quantité d'ingrédient
 */
data class IngredientQuantity(
    val quantity: Float,
    val unit: IngredientUnit
)
