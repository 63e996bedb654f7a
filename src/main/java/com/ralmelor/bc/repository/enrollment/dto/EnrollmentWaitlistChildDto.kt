/*
 * Wraps an ApiList of EnrollmentChildDto entries in a single children field.
 */
package com.ralmelor.bc.repository.enrollment.dto

import com.ralmelor.bc.repository.childcares.dto.ApiList

data class EnrollmentWaitlistChildDto(
    val children: ApiList<EnrollmentChildDto>
)
