/*
 * Gson-parsed meal of a menu; the JSON key ingredients maps to lstIngredient, which may be null.
 */
package com.ralmelor.bc.repository.meal.dto

import com.google.gson.annotations.SerializedName

data class MealDto (
    val id: Long,
    val menuId: Long,
    val title: String,
    val type: String,
    val typeLabel: String,
    @SerializedName("ingredients")
    val lstIngredient: List<IngredientDto>?,
    val note: String,
    val time: String
)
