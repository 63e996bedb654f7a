/*
 * Holds one child's editable enrollment fields, which Gson maps to and from JSON.
 */
package com.ralmelor.bc.repository.enrollment.dto

import com.google.gson.annotations.SerializedName

/**
 * Only name and status are non-null, and birthday uses the JSON key dateOfBirth.
 */
data class EnrollmentChildEditionDto(
    val id: String?,
    val name: String,
    @SerializedName("dateOfBirth")
    val birthday: String?,
    val startDate: String?,
    val status: String,
    val gender: String?,
    val bloodType: String?,
    val fullLegalName: String?,
    val address: EnrollmentFamilyAddressDto?,
    val allergies: String?,
    val mealType: String?,
    val notes: String?
)
