/*
 * Pairs an optional amount with an optional unit for an ingredient.
 */
package com.ralmelor.bc.repository.meal.dto

data class IngredientQuantityDto(val quantity: Float?, val unit: String?)
