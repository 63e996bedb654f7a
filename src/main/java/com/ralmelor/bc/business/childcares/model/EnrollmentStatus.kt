package com.ralmelor.bc.business.childcares.model

/**
 * The step of a child in the enrollment pipeline.
 */
enum class EnrollmentStatus {
    PROSPECT, TOURED, APPLIED, WAITLIST, ENROLLING, ADMITTED, ARCHIVED
}
