/*
 * Names the option a childcare picked for an ingredient; setChoice sends it as the request body.
 */
package com.ralmelor.bc.repository.meal.dto

data class IngredientKitchenChoiceDto(
    val childcareId: Long,
    val choiceId: String,
    val ingredientId: String,
)
