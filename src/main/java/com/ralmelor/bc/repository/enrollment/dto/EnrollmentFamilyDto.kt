/*
 * One enrollment family, identified by a Long id, with its parents and children each wrapped in
 * ApiList and an optional note.
 */
package com.ralmelor.bc.repository.enrollment.dto

import com.ralmelor.bc.repository.childcares.dto.ApiList

data class EnrollmentFamilyDto(
    val id: Long,
    val parents: ApiList<EnrollmentFamilyParentDto>,
    val children: ApiList<EnrollmentFamilyChildDto>,
    val note: String?
)
