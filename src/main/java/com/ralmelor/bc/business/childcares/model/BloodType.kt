package com.ralmelor.bc.business.childcares.model

/**
 * A child's blood group.
 */
enum class BloodType {
    A_PLUS, A_MINUS, B_PLUS, B_MINUS, AB_PLUS, AB_MINUS, O_PLUS, O_MINUS
}
