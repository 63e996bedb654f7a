/*
 * Immutable child summary tied to a family id, with a required status and an optional birthday and
 * start date.
 */
package com.ralmelor.bc.business.childcares.model

import org.threeten.bp.LocalDate

data class EnrollmentChild(
    val id: String,
    val familyId: Long,
    val name: String,
    val parents: List<String>,
    val birthday: LocalDate?,
    val startDate: LocalDate?,
    val status: EnrollmentStatus
)
