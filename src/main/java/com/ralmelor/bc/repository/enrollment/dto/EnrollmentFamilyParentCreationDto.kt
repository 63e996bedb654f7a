/*
 * Parent fields used for creation: the same fields as EnrollmentFamilyParentDto but with no id,
 * and all of them nullable.
 */
package com.ralmelor.bc.repository.enrollment.dto

data class EnrollmentFamilyParentCreationDto(
    val name: String?,
    val email: String?,
    val phone: String?
)
