/*
 * A family parent with a required String id, while name, email and phone may each be null.
 */
package com.ralmelor.bc.repository.enrollment.dto

data class EnrollmentFamilyParentDto(
    val id: String,
    val name: String?,
    val email: String?,
    val phone: String?
)
