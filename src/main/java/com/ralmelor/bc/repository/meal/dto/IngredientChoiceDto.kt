/*
 * Holds one selectable option for an ingredient, with nullable display and state flags.
 */
package com.ralmelor.bc.repository.meal.dto

data class IngredientChoiceDto(
    val id: String,
    val label: String?,
    val selected: Boolean?,
    val isDefault: Boolean?,
)
