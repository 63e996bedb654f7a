/*
 * Wraps a single waitlist child object under a field named body.
 */
package com.ralmelor.bc.repository.enrollment.dto

data class EnrollmentChildrenWrapperDto(
    val body: EnrollmentWaitlistChildDto
)
