/*
 * Immutable detailed child record where only id and name are required and every other field,
 * status included, may be null, unlike EnrollmentChild, whose status is non-null.
 */
package com.ralmelor.bc.business.childcares.model

import org.threeten.bp.LocalDate

data class EnrollmentDetailedChild(
    val id: String,
    val name: String,
    val dateOfBirth: LocalDate?,
    val startDate: LocalDate?,
    val status: EnrollmentStatus?,
    val gender: Gender?,
    val bloodType: BloodType?,
    val mealType: MealType?,
    val address1: String?,
    val address2: String?,
    val address3: String?,
    val allergies: String?,
    val fullLegalName: String?,
    val notes: String?
)
