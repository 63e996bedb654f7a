/*
 * Holds one enrollment child for Gson, with id, family id and status required.
 */
package com.ralmelor.bc.repository.enrollment.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson reads JSON keys parentsName and dateOfBirth into parents and birthday.
 */
data class EnrollmentChildDto(
    val id: String,
    val familyId: Long,
    val name: String?,
    @SerializedName("parentsName")
    val parents: List<String>?,
    @SerializedName("dateOfBirth")
    val birthday: String?,
    val startDate: String?,
    val status: String
)
