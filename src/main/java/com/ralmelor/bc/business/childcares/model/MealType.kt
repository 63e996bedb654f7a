package com.ralmelor.bc.business.childcares.model

/**
 * A child's meal programme status.
 */
enum class MealType {
    NOT_ENROLLED, FREE, REDUCED, PAID
}
