/*
 * Maps each domain EnrollmentStatus to the UI status value with the same meaning; since this when
 * has no else branch, an added status fails to compile until it is mapped.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.data

import com.ralmelor.bc.business.childcares.model.EnrollmentStatus

fun EnrollmentStatus.toEnrollmentStatusData() = when (this) {
    EnrollmentStatus.PROSPECT -> EnrollmentStatusData.PROSPECT
    EnrollmentStatus.TOURED -> EnrollmentStatusData.TOURED
    EnrollmentStatus.ENROLLING -> EnrollmentStatusData.ENROLLING
    // The domain's WAITLIST is spelled WAITLISTED on the UI side.
    EnrollmentStatus.WAITLIST -> EnrollmentStatusData.WAITLISTED
    EnrollmentStatus.APPLIED -> EnrollmentStatusData.APPLIED
    EnrollmentStatus.ADMITTED -> EnrollmentStatusData.ADMITTED
    EnrollmentStatus.ARCHIVED -> EnrollmentStatusData.ARCHIVED
}
