package com.ralmelor.bc.business.childcares.model

/**
 * A child's gender.
 */
enum class Gender {
    MALE, FEMALE
}
