/*
 * Groups admission inputs; only start date, classroom id and invitation flag are required.
 */
package com.ralmelor.bc.repository.enrollment.dto

data class AdmitChildDto(
    val childIdInFamily: String?,
    val familyId: Long?,
    val startDate: String,
    val classroomId: Long,
    val billingProgramId: Long?,
    val sendInvitation: Int
)
