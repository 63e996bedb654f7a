/*
 * Holds an address as three text lines, any of which may be null.
 */
package com.ralmelor.bc.repository.enrollment.dto

data class EnrollmentFamilyAddressDto(
    val lineOne: String?,
    val lineTwo: String?,
    val lineThree: String?
)
