package com.ralmelor.bc.business.childcares.model

/**
 * A form of the enrollment store (admission, charge, contract or custom).
 */
interface EnrollmentForm {
    val id: Long
    val name: String
}
