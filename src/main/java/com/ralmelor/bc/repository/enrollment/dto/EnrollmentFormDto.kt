/*
 * An enrollment form with a Long id, an Int type and a required name.
 */
package com.ralmelor.bc.repository.enrollment.dto

data class EnrollmentFormDto(
    val id: Long,
    val type: Int,
    val name: String
)
