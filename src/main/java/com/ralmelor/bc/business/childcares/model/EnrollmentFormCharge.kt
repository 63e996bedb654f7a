package com.ralmelor.bc.business.childcares.model

/**
 * Represents a charge form.
 */
data class EnrollmentFormCharge(
    override val id: Long,
    override val name: String
) : EnrollmentForm
