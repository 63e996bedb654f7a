package com.ralmelor.bc.business.childcares.model

/**
 * Represents a contract form.
 */
data class EnrollmentFormContract(
    override val id: Long,
    override val name: String
) : EnrollmentForm
