/*
 * Holds one family child's fields for Gson JSON mapping, and only the id is required.
 */
package com.ralmelor.bc.repository.enrollment.dto

import com.google.gson.annotations.SerializedName

/**
 * Unlike the edition DTO, name and status may be null here, and birthday uses the JSON key
 * dateOfBirth.
 */
data class EnrollmentFamilyChildDto(
    val id: String,
    val name: String?,
    @SerializedName("dateOfBirth")
    val birthday: String?,
    val startDate: String?,
    val status: String?,
    val gender: String?,
    val bloodType: String?,
    val mealType: String?,
    val address: EnrollmentFamilyAddressDto?,
    val allergies: String?,
    val fullLegalName: String?,
    val notes: String?
)
