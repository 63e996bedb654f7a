/*
 * Describes one ingredient of a meal, and every field except id is nullable.
 */
package com.ralmelor.bc.repository.meal.dto

data class IngredientDto(
    val id: String,
    val name: String?,
    val quantity: IngredientQuantityDto?,
    val category: String?,
    val wholeGrain: Boolean?,
    val choices: List<IngredientChoiceDto>?,
)
