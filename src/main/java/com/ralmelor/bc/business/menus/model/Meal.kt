package com.ralmelor.bc.business.menus.model

import org.threeten.bp.LocalTime

/**
 * Modèle représentant un repas
 */
data class Meal(
    val id: Long,
    val menuId: Long,
    val title: String,
    val type: MealType,
    val typeLabel: String,
    val lstIngredient: List<Ingredient>,
    val note: String,
    val time: LocalTime
)
