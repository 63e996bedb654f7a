package com.ralmelor.bc.business.childcares.model

/**
 * Represents a custom form.
 */
data class EnrollmentFormCustom(
    override val id: Long,
    override val name: String
) : EnrollmentForm
