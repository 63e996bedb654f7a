package com.ralmelor.bc.business.childcares.model

/**
 * Represents an admission form.
 */
data class EnrollmentFormAdmission(
    override val id: Long,
    override val name: String
) : EnrollmentForm
