/*
 * Bundles parent and child lists with an optional note into one family-creation payload.
 */
package com.ralmelor.bc.repository.enrollment.dto

import com.ralmelor.bc.repository.childcares.dto.ApiList

data class EnrollmentFamilyCreationDto(
    val parents: ApiList<EnrollmentFamilyParentDto>,
    val children: ApiList<EnrollmentChildEditionDto>,
    val note: String?
)
